/*
 * Deploys eight entity beans on a database named by a JDBC URL. main then prints each bound EJB
 * name with its home classes, and each table the container reports as created. Each EntityDesc
 * pairs an EJB name with a bean class, a local home class, an optional remote home class and a
 * mapping class. deploy must run before any lookup by name, and the same container holds both the
 * bindings and the created-table list.
 */
package com.bratedex;

import com.bratedex.address.JOnASAddressEJB_863499619Bean;
import com.bratedex.address.JOnASAddressEJB_863499619LocalHome;
import com.bratedex.cabin.JOnASCabinEJB33428339Bean;
import com.bratedex.cabin.JOnASCabinEJB33428339LocalHome;
import com.bratedex.cruise.JOnASCruiseEJB_940348627Bean;
import com.bratedex.cruise.JOnASCruiseEJB_940348627LocalHome;
import com.bratedex.customer.JOnASCreditCardEJB_1670261715Bean;
import com.bratedex.customer.JOnASCreditCardEJB_1670261715LocalHome;
import com.bratedex.customer.JOnASCustomerEJB_936877869Bean;
import com.bratedex.customer.JOnASCustomerEJB_936877869Home;
import com.bratedex.customer.JOnASCustomerEJB_936877869LocalHome;
import com.bratedex.phone.JOnASPhoneEJB_277714135Bean;
import com.bratedex.phone.JOnASPhoneEJB_277714135LocalHome;
import com.bratedex.reservation.JOnASReservationEJB_632073491Bean;
import com.bratedex.reservation.JOnASReservationEJB_632073491LocalHome;
import com.bratedex.ship.JOnASShipEJB2105524173Bean;
import com.bratedex.ship.JOnASShipEJB2105524173LocalHome;

import jorm.rdb.JE2_AddressMapping;
import jorm.rdb.JE2_CabinMapping;
import jorm.rdb.JE2_CreditCardMapping;
import jorm.rdb.JE2_CruiseMapping;
import jorm.rdb.JE2_CustomerMapping;
import jorm.rdb.JE2_PhoneMapping;
import jorm.rdb.JE2_ReservationMapping;
import jorm.rdb.JE2_ShipMapping;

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
        // The URL decides which database the mapping classes are deployed on; main passes
        // DEFAULT_URL when no argument is given.
        JContainer container = new JContainer(jdbcUrl);
        // The eight descriptors go in one array, in alphabetical order of EJB name; only
        // CustomerEJB passes a remote home class, and the other seven pass null in that slot.
        container.deploy(new EntityDesc[] {
            new EntityDesc("AddressEJB", JOnASAddressEJB_863499619Bean.class,
                           JOnASAddressEJB_863499619LocalHome.class, null, JE2_AddressMapping.class),
            new EntityDesc("CabinEJB", JOnASCabinEJB33428339Bean.class,
                           JOnASCabinEJB33428339LocalHome.class, null, JE2_CabinMapping.class),
            new EntityDesc("CreditCardEJB", JOnASCreditCardEJB_1670261715Bean.class,
                           JOnASCreditCardEJB_1670261715LocalHome.class, null, JE2_CreditCardMapping.class),
            new EntityDesc("CruiseEJB", JOnASCruiseEJB_940348627Bean.class,
                           JOnASCruiseEJB_940348627LocalHome.class, null, JE2_CruiseMapping.class),
            new EntityDesc("CustomerEJB", JOnASCustomerEJB_936877869Bean.class,
                           JOnASCustomerEJB_936877869LocalHome.class, JOnASCustomerEJB_936877869Home.class,
                           JE2_CustomerMapping.class),
            new EntityDesc("PhoneEJB", JOnASPhoneEJB_277714135Bean.class,
                           JOnASPhoneEJB_277714135LocalHome.class, null, JE2_PhoneMapping.class),
            new EntityDesc("ReservationEJB", JOnASReservationEJB_632073491Bean.class,
                           JOnASReservationEJB_632073491LocalHome.class, null, JE2_ReservationMapping.class),
            new EntityDesc("ShipEJB", JOnASShipEJB2105524173Bean.class,
                           JOnASShipEJB2105524173LocalHome.class, null, JE2_ShipMapping.class),
        });
        // Returned only after deploy has returned, so callers can look up homes by name at once.
        return container;
    }

    public static void main(String[] args) throws Exception {
        // With no argument, args[0] is not read and the in-memory default is used; a first
        // argument replaces it, and any further ones are ignored.
        JContainer container = deploy(args.length > 0 ? args[0] : DEFAULT_URL);
        // Each line names the runtime class of the local home; when getHome returns non-null, ",
        // remote " and that class are appended, otherwise nothing is added, and getHome is called
        // twice in that case.
        for (String ejbName : container.getEjbNames())
            System.out.println("bound " + ejbName + ": " + container.getLocalHome(ejbName).getClass().getName()
                               + (container.getHome(ejbName) == null ? "" : ", remote " + container.getHome(ejbName).getClass().getName()));
        // Printed after all bindings, one line per table name the container lists.
        for (String table : container.getCreatedTables())
            System.out.println("created table " + table);
    }
}
