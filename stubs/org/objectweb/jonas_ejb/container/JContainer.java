// Stand-in for the application server's EJB container, written for this project. It deploys entity
// beans in this JVM on one JDBC database and runs their calls. There are no transactions: a call
// on a home or an entity is a request; an entity called in it is loaded (ejbLoad) on its first
// call there, and every entity the request reached (called, created, or changed by a relationship)
// is stored (ejbStore, which writes only what changed) when the outermost call ends.
package org.objectweb.jonas_ejb.container;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;

import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.mapper.rdb.lib.RdbMapper;
import org.objectweb.jorm.mapper.rdb.lib.RdbPMappingStructuresManager;
import org.objectweb.jorm.util.api.Loggable;

public class JContainer {
    private static final List<WeakReference<JContainer>> containers = new ArrayList<>();
    private static int depth;
    private static final List<JEntityContext> touched = new ArrayList<>();

    private final int id;
    private final RdbMapper mapper;
    private final Map<String, JEntityFactory> factories = new LinkedHashMap<>();

    public JContainer(String jdbcUrl) throws PException {
        mapper = new RdbMapper(jdbcUrl);
        synchronized (containers) {
            id = containers.size();
            containers.add(new WeakReference<>(this));
        }
    }

    /** Makes each bean's mapping, configures and initialises it (declaring its tables), then its homes. */
    public void deploy(EntityDesc[] descs) throws Exception {
        List<JEntityFactory> deployed = new ArrayList<>();
        for (EntityDesc dd : descs) {
            JEntityFactory f = (JEntityFactory) dd.getMappingClass().getDeclaredConstructor().newInstance();
            f.container = this;
            f.dd = dd;
            factories.put(dd.getEjbName(), f);
            mapper.map((PClassMapping) f);
            deployed.add(f);
        }
        for (JEntityFactory f : deployed) {
            ((PClassMapping) f).configureRefFields(mapper);
            ((Loggable) f).setLogger(TraceEjb.logger);
        }
        for (JEntityFactory f : deployed)
            ((PClassMapping) f).init(mapper, null);
        for (JEntityFactory f : deployed) {
            f.localHome = (JEntityLocalHome) newHome(f.dd.getLocalHomeClass(), f);
            f.home = (JEntityHome) newHome(f.dd.getHomeClass(), f);
        }
    }

    private static Object newHome(Class c, JEntityFactory f) throws Exception {
        if (c == null)
            return null;
        Constructor ctor = c.getConstructor(EntityDesc.class, JEntityFactory.class);
        return ctor.newInstance(f.dd, f);
    }

    public JEntityFactory getBeanFactory(String ejbName) {
        return factories.get(ejbName);
    }

    public EJBLocalHome getLocalHome(String ejbName) {
        return factories.get(ejbName).getLocalHome();
    }

    public EJBHome getHome(String ejbName) {
        return factories.get(ejbName).getHome();
    }

    /** The names of the beans deployed, in order. */
    public List<String> getEjbNames() {
        return new ArrayList<>(factories.keySet());
    }

    /** The tables that deploying created. */
    public List<String> getCreatedTables() {
        return ((RdbPMappingStructuresManager) mapper.getPMappingStructuresManager()).getCreatedTables();
    }

    int getId() {
        return id;
    }

    static JContainer get(int id) {
        synchronized (containers) {
            return containers.get(id).get();
        }
    }

    /** Starts a request, or joins the one running. */
    public static RequestCtx preInvoke() {
        depth++;
        return new RequestCtx();
    }

    /** Ends a request; the outermost end stores every entity the request reached. */
    public static void postInvoke(RequestCtx rctx) {
        if (depth > 1) {
            depth--;
            return;
        }
        try {
            while (!touched.isEmpty())
                touched.remove(0).store();
        } finally {
            touched.clear();
            depth--;
        }
    }

    /** Stores every entity the running request reached so far; they stay enrolled in it. */
    static void flush() {
        for (JEntityContext ctx : new ArrayList<>(touched))
            ctx.store();
    }

    /** Enrols an entity in the running request if not yet enrolled, then loads it when asked. */
    static void touch(JEntityContext ctx, boolean load) {
        if (touched.contains(ctx))
            return;
        touched.add(ctx);
        if (load)
            ctx.load();
    }
}
