// Stand-in for JORM's PExceptionNaming, written for this project: a name could not be made.
package org.objectweb.jorm.naming.api;

import org.objectweb.jorm.api.PException;

public class PExceptionNaming extends PException {
    public PExceptionNaming(String msg) {
        super(msg);
    }
}
