// Stand-in for JORM's RdbAdapterException, written for this project: the adapter cannot map a type.
package org.objectweb.jorm.mapper.rdb.adapter.api;

public class RdbAdapterException extends Exception {
    public RdbAdapterException(String msg) {
        super(msg);
    }
}
