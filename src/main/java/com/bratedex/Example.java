package com.bratedex;

import com.bratedex.customer.JOnASCustomerEJB_936877869Bean;
import com.bratedex.customer.JOnASCustomerEJB_936877869LocalHome;

import jorm.rdb.JE2_CustomerMapping;

import org.objectweb.jonas_ejb.container.JContainer;
import org.objectweb.jonas_ejb.deployment.api.EntityDesc;

/**
 * Deploys the entity beans on the container, on the database of a JDBC URL, and prints the homes
 * it bound and the tables it created.
 */
public class Example {

    /** The database used when no URL is given: HSQLDB in memory. */
    public static final String DEFAULT_URL = "jdbc:hsqldb:mem:bratedex";

    /** Deploys the beans on jdbcUrl; their homes are then reached by EJB name. */
    public static JContainer deploy(String jdbcUrl) throws Exception {
        JContainer container = new JContainer(jdbcUrl);
        container.deploy(new EntityDesc[] {
            new EntityDesc("CustomerEJB", JOnASCustomerEJB_936877869Bean.class,
                           JOnASCustomerEJB_936877869LocalHome.class, null, JE2_CustomerMapping.class),
        });
        return container;
    }

    public static void main(String[] args) throws Exception {
        JContainer container = deploy(args.length > 0 ? args[0] : DEFAULT_URL);
        for (String ejbName : container.getEjbNames())
            System.out.println("bound " + ejbName + ": " + container.getLocalHome(ejbName).getClass().getName()
                               + (container.getHome(ejbName) == null ? "" : ", remote " + container.getHome(ejbName).getClass().getName()));
        for (String table : container.getCreatedTables())
            System.out.println("created table " + table);
    }
}
