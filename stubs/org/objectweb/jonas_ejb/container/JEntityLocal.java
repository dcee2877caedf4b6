// Stand-in for the application server's base of generated local objects, written for this project.
// A local object stands for one entity (its switch); each generated method runs a request and
// calls the bound bean instance.
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;

public abstract class JEntityLocal implements EJBLocalObject, PObject {
    protected JEntityFactory bf;
    protected JEntitySwitch bs;

    public JEntityLocal(JEntityFactory bf) {
        this.bf = bf;
    }

    protected RequestCtx preInvoke(int txAttr) {
        return JContainer.preInvoke();
    }

    protected void postInvoke(RequestCtx rctx) {
        JContainer.postInvoke(rctx);
    }

    public PName getPName() {
        return (PName) bs.getPrimaryKey();
    }

    public EJBLocalHome getEJBLocalHome() {
        return bf.getLocalHome();
    }

    public Object getPrimaryKey() {
        try {
            return ((Coder) bf.getLocalHome()).encode(getPName());
        } catch (PException e) {
            throw new EJBException(e);
        }
    }

    public void remove() throws RemoveException {
        if (bs.isRemoved())
            throw new NoSuchObjectLocalException("The entity " + bs.getPrimaryKey() + " was removed");
        bf.getLocalHome().remove(getPrimaryKey());
    }

    public boolean isIdentical(EJBLocalObject obj) {
        // Compares references; the EJB contract calls two entity objects identical when they share
        // a home and a primary key.
        return obj == this;
    }

    public String toString() {
        return bf.getEJBName() + "[" + bs.getPrimaryKey() + "]";
    }
}
