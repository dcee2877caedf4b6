// Stand-in for the application server's base of generated local homes, written for this project.
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBLocalHome;

import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jonas_ejb.lib.EJBInvocation;

public abstract class JEntityLocalHome implements EJBLocalHome {
    protected JEntityFactory bf;

    public JEntityLocalHome(EntityDesc dd, JEntityFactory bf) {
        this.bf = bf;
    }

    public RequestCtx preInvoke(int txAttr) {
        return JContainer.preInvoke();
    }

    public void postInvoke(RequestCtx rctx) {
        JContainer.postInvoke(rctx);
    }

    /** The beans declare no method permissions, so every call is allowed. */
    public void checkSecurity(EJBInvocation inv) {
    }

    public abstract JEntityLocal createLocalObject();
}
