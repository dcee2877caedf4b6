// Stand-in for the application server's base of generated remote objects, written for this project:
// stands for one entity (its switch), in this JVM.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;

public abstract class JEntityRemote implements EJBObject, PObject {
    protected JEntityFactory bf;
    protected JEntitySwitch bs;

    public JEntityRemote(JEntityFactory bf) {
        this.bf = bf;
    }

    protected RequestCtx preInvoke(int txAttr) {
        return JContainer.preInvoke();
    }

    /** A failure to store what the call changed reaches the remote caller as RemoteException. */
    protected void postInvoke(RequestCtx rctx) throws RemoteException {
        try {
            JContainer.postInvoke(rctx);
        } catch (EJBException e) {
            throw new RemoteException("Cannot store the changes", e);
        }
    }

    public PName getPName() {
        return (PName) bs.getPrimaryKey();
    }

    public EJBHome getEJBHome() {
        return bf.getHome();
    }

    public Object getPrimaryKey() throws RemoteException {
        try {
            return ((Coder) bf.getHome()).encode((PName) bs.getPrimaryKey());
        } catch (PException e) {
            throw new RemoteException("Cannot encode the key " + bs.getPrimaryKey(), e);
        }
    }

    public void remove() throws RemoteException, RemoveException {
        bf.getHome().remove(getPrimaryKey());
    }

    public boolean isIdentical(EJBObject obj) {
        // Compares references; the EJB contract calls two entity objects identical when they share
        // a home and a primary key.
        return obj == this;
    }
}
