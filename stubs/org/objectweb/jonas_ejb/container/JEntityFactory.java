// Stand-in for the application server's entity factory, written for this project. The factory of a
// bean is its generated class mapping; it keeps one switch per primary key, a pool of free contexts
// and the bean's homes.
package org.objectweb.jonas_ejb.container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.transaction.Transaction;

import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;

public class JEntityFactory {
    JContainer container;
    EntityDesc dd;
    JEntityLocalHome localHome;
    JEntityHome home;
    private final Map<Object, JEntitySwitch> switches = new HashMap<>();
    private final List<JEntityContext> pool = new ArrayList<>();

    public JContainer getContainer() {
        return container;
    }

    public String getEJBName() {
        return dd.getEjbName();
    }

    public JEntityLocalHome getLocalHome() {
        return localHome;
    }

    public JEntityHome getHome() {
        return home;
    }

    /** A new switch, not yet registered: a new binding of the class mapping. */
    public JEntitySwitch getJEntitySwitch() {
        try {
            JEntitySwitch es = (JEntitySwitch) ((PClassMapping) this).createPBinding();
            es.bf = this;
            return es;
        } catch (PException e) {
            throw new EJBException(e);
        }
    }

    /** A free context, given a new bean instance when the pool is empty, attached to es. */
    public JEntityContext getJContext(JEntitySwitch es) {
        JEntityContext ctx;
        if (pool.isEmpty()) {
            try {
                ctx = new JEntityContext(this, (EntityBean) dd.getBeanClass().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new EJBException("Cannot make an instance of " + dd.getBeanClass(), e);
            }
        } else {
            ctx = pool.remove(pool.size() - 1);
        }
        ctx.setEntitySwitch(es);
        return ctx;
    }

    public void releaseJContext(JEntityContext ctx) {
        JEntitySwitch es = ctx.getEntitySwitch();
        // A call that failed before binding this context, such as the remove of a missing key,
        // leaves the switch it registered with no context: it goes too, so a later find checks
        // the table.
        if (es != null && !es.isBound() && switches.get(es.getPrimaryKey()) == es)
            switches.remove(es.getPrimaryKey());
        ctx.setEntitySwitch(null);
        ctx.setDirty(false);
        pool.add(ctx);
    }

    /** Registers the switch of ctx under a newly created key; true if no switch had that key. */
    public boolean rebindEJB(Transaction tx, JEntityContext ctx, Object pk) {
        JEntitySwitch es = ctx.getEntitySwitch();
        es.setPrimaryKey(pk);
        return switches.put(pk, es) == null;
    }

    public void removeEJB(Object pk) {
        switches.remove(pk);
    }

    public JEntitySwitch existEJB(Object pk) {
        return switches.get(pk);
    }

    public void bindEJB(Object pk, JEntitySwitch es) {
        es.setPrimaryKey(pk);
        switches.put(pk, es);
    }

    /** The switch of the key, registered on first use. */
    public JEntitySwitch getEJB(Object pk) {
        JEntitySwitch es = switches.get(pk);
        if (es == null) {
            es = getJEntitySwitch();
            bindEJB(pk, es);
        }
        return es;
    }

    /** Stores what the running request changed, so that a finder sees it. */
    public void syncForFind(Transaction tx) {
        JContainer.flush();
    }

    /** The generated homes set this flag before remove's lookup; nothing in this stand-in reads it. */
    public void dummyFinderException(boolean dummy) {
    }
}
