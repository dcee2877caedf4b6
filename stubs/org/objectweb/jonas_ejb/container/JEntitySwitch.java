// Stand-in for the application server's entity switch, written for this project: the identity of
// one entity. It holds the entity's key, the context bound to it and its local and remote objects.
// The generated bindings of the class mappings extend it.
package org.objectweb.jonas_ejb.container;

import javax.ejb.NoSuchObjectLocalException;
import javax.transaction.Transaction;

public abstract class JEntitySwitch {
    JEntityFactory bf;
    private Object pk;
    private JEntityContext ictx;
    private JEntityLocal local;
    private JEntityRemote remote;
    private boolean removed;

    public Object getPrimaryKey() {
        return pk;
    }

    void setPrimaryKey(Object pk) {
        this.pk = pk;
    }

    /** Takes the context of a just-created entity. */
    public void bindICtx(Transaction tx, JEntityContext ctx) {
        ictx = ctx;
        ctx.setEntitySwitch(this);
    }

    /** Takes a finder's context if no context is bound yet; true if it did. */
    public boolean tryBindICtx(Transaction tx, JEntityContext ctx) {
        if (ictx != null)
            return false;
        bindICtx(tx, ctx);
        return true;
    }

    /**
     * The bound context, enrolled in the running request (loaded on its first use there). bctx is
     * bound when there is none yet, and released otherwise.
     */
    public JEntityContext getICtx(Transaction tx, JEntityContext bctx) {
        if (removed)
            throw new NoSuchObjectLocalException("The entity " + pk + " was removed");
        if (ictx == null)
            bindICtx(tx, bctx != null ? bctx : bf.getJContext(this));
        else if (bctx != null && bctx != ictx)
            bf.releaseJContext(bctx);
        JContainer.touch(ictx, true);
        return ictx;
    }

    public JEntityLocal getLocal() {
        if (local == null && bf.getLocalHome() != null) {
            local = bf.getLocalHome().createLocalObject();
            local.bs = this;
        }
        return local;
    }

    public JEntityRemote getRemote() {
        if (remote == null && bf.getHome() != null) {
            remote = bf.getHome().createRemoteObject();
            remote.bs = this;
        }
        return remote;
    }

    boolean isRemoved() {
        return removed;
    }

    boolean isBound() {
        return ictx != null;
    }

    void removed() {
        removed = true;
        ictx = null;
        bf.removeEJB(pk);
    }
}
