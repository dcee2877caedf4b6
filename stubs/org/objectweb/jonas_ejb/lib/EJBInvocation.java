// Stand-in for the application server's invocation descriptor, written for this project: the call
// whose method permission is checked.
package org.objectweb.jonas_ejb.lib;

public class EJBInvocation {
    public String methodPermissionSignature;
    public Object[] arguments;
    public Object bean;
}
