// Stand-in for the application server's entity context, written for this project: holds one bean
// instance, the switch of the entity it is bound to, and its dirty flag. There is no security
// service and no transaction here, and the context answers accordingly.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;
import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;

public class JEntityContext implements EntityContext {
    private final JEntityFactory bf;
    private final EntityBean instance;
    private JEntitySwitch es;
    private boolean dirty;
    private boolean removed;

    JEntityContext(JEntityFactory bf, EntityBean instance) {
        this.bf = bf;
        this.instance = instance;
        try {
            instance.setEntityContext(this);
        } catch (RemoteException e) {
            throw new EJBException(e);
        }
    }

    public EntityBean getInstance() throws RemoteException {
        return instance;
    }

    public JEntityFactory getEntityFactory() {
        return bf;
    }

    public void setEntitySwitch(JEntitySwitch es) {
        this.es = es;
    }

    public JEntitySwitch getEntitySwitch() {
        return es;
    }

    /**
     * 2: bound to an identity; 4: serving a finder, with no identity. Nothing here depends on it:
     * a context is bound when its switch takes it.
     */
    public void setState(int state) {
    }

    /** The entity was just created: the running request stores it at its end, with no load. */
    public void setNewInstance() {
        JContainer.touch(this, false);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Removes the entity: the bean's ejbRemove deletes it, then its key is freed. */
    public void setRemoved() throws RemoteException, RemoveException {
        instance.ejbRemove();
        removed = true;
        es.removed();
    }

    void load() {
        try {
            instance.ejbLoad();
        } catch (RemoteException e) {
            throw new EJBException(e);
        }
    }

    void store() {
        if (removed || es == null)
            return;
        try {
            instance.ejbStore();
        } catch (RemoteException e) {
            throw new EJBException(e);
        }
    }

    /**
     * The entity's local object. The bean asks for it while it changes a relationship, so the
     * running request also stores this entity at its end.
     */
    public EJBLocalObject get2EJBLocalObject() {
        JContainer.touch(this, false);
        return es.getLocal();
    }

    public EJBLocalObject getEJBLocalObject() {
        return es.getLocal();
    }

    public EJBObject getEJBObject() {
        if (bf.getHome() == null)
            throw new IllegalStateException(bf.getEJBName() + " has no remote view");
        return es.getRemote();
    }

    public Object getPrimaryKey() {
        try {
            return ((Coder) bf.getLocalHome()).encode((PName) es.getPrimaryKey());
        } catch (PException e) {
            throw new EJBException(e);
        }
    }

    public EJBHome getEJBHome() {
        return bf.getHome();
    }

    public EJBLocalHome getEJBLocalHome() {
        return bf.getLocalHome();
    }

    public Properties getEnvironment() {
        return new Properties();
    }

    public Identity getCallerIdentity() {
        throw new IllegalStateException("No security service");
    }

    public Principal getCallerPrincipal() {
        throw new IllegalStateException("No security service");
    }

    /**
     * Both isCallerInRole forms ignore the role and answer false in this stub, where the EJB
     * specification has the container answer whether the caller holds that role.
     */
    public boolean isCallerInRole(Identity role) {
        return false;
    }

    public boolean isCallerInRole(String role) {
        return false;
    }

    public UserTransaction getUserTransaction() {
        throw new IllegalStateException("An entity bean has no user transaction");
    }

    public void setRollbackOnly() {
        throw new IllegalStateException("No transaction");
    }

    public boolean getRollbackOnly() {
        throw new IllegalStateException("No transaction");
    }

    public TimerService getTimerService() {
        throw new IllegalStateException("No timer service");
    }
}
