// Stand-in written for this project for the application server's home handles: finds a remote home
// again by its container and EJB name, in this JVM.
package org.objectweb.jonas_ejb.container;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

public class JHomeHandle implements HomeHandle {
    private static final long serialVersionUID = 1L;
    private final int containerId;
    private final String ejbName;

    JHomeHandle(int containerId, String ejbName) {
        this.containerId = containerId;
        this.ejbName = ejbName;
    }

    public EJBHome getEJBHome() {
        return JContainer.get(containerId).getHome(ejbName);
    }
}
