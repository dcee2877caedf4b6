// Stand-in for JORM's PExceptionExistingName, written for this project: the name is already taken.
package org.objectweb.jorm.naming.api;

public class PExceptionExistingName extends PExceptionNaming {
    public PExceptionExistingName(String msg) {
        super(msg);
    }
}
