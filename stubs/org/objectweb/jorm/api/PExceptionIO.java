// Stand-in for JORM's PExceptionIO, written for this project: an input/output failure of the
// persistence layer (SQL, query or naming problem while reading or writing).
package org.objectweb.jorm.api;

public class PExceptionIO extends PException {
    public PExceptionIO(String msg) {
        super(msg);
    }

    public PExceptionIO(Exception nested, String msg) {
        super(nested, msg);
    }
}
