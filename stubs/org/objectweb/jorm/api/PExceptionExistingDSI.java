// Stand-in for JORM's PExceptionExistingDSI, written for this project: the data store already
// holds the instance being exported.
package org.objectweb.jorm.api;

public class PExceptionExistingDSI extends PExceptionIO {
    public PExceptionExistingDSI(String msg) {
        super(msg);
    }
}
