// Stand-in for the application server's base of generated entity handles, written for this
// project: a serializable reference to an entity through its home's handle and its key.
package org.objectweb.jonas_ejb.container;

import javax.ejb.Handle;
import javax.ejb.HomeHandle;

public abstract class JEntityHandle implements Handle {
    private static final long serialVersionUID = 1L;
    protected Object pk;
    protected HomeHandle homehandle;

    public JEntityHandle(JEntityRemote obj) {
        try {
            homehandle = obj.getEJBHome().getHomeHandle();
        } catch (java.rmi.RemoteException e) {
            homehandle = null;
        }
    }
}
