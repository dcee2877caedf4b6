// Stand-in for the application server's base of generated remote homes, written for this project.
// The remote view runs in this JVM: there is no RMI transport.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jonas_ejb.lib.EJBInvocation;

public abstract class JEntityHome implements EJBHome {
    protected JEntityFactory bf;

    public JEntityHome(EntityDesc dd, JEntityFactory bf) {
        this.bf = bf;
    }

    public RequestCtx preInvoke(int txAttr) {
        return JContainer.preInvoke();
    }

    /** A failure to store what the call changed reaches the remote caller as RemoteException. */
    public void postInvoke(RequestCtx rctx) throws RemoteException {
        try {
            JContainer.postInvoke(rctx);
        } catch (EJBException e) {
            throw new RemoteException("Cannot store the changes", e);
        }
    }

    /** The beans declare no method permissions, so every call is allowed. */
    public void checkSecurity(EJBInvocation inv) {
    }

    public abstract JEntityRemote createRemoteObject();

    public HomeHandle getHomeHandle() {
        return new JHomeHandle(bf.getContainer().getId(), bf.getEJBName());
    }

    /** Every key here is an Integer (the naming contexts code Integer keys). */
    public EJBMetaData getEJBMetaData() {
        final JEntityHome home = this;
        return new EJBMetaData() {
            public EJBHome getEJBHome() {
                return home;
            }

            public Class getHomeInterfaceClass() {
                return interfaceOf(home.getClass(), EJBHome.class);
            }

            public Class getRemoteInterfaceClass() {
                return interfaceOf(home.createRemoteObject().getClass(), EJBObject.class);
            }

            public Class getPrimaryKeyClass() {
                return Integer.class;
            }

            public boolean isSession() {
                return false;
            }

            public boolean isStatelessSession() {
                return false;
            }
        };
    }

    private static Class interfaceOf(Class c, Class base) {
        for (Class i : c.getInterfaces())
            if (base.isAssignableFrom(i) && i != base)
                return i;
        return base;
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        remove(handle.getEJBObject().getPrimaryKey());
    }
}
