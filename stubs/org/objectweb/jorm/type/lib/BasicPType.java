// Stand-in written for this project for JORM's type objects: a named type with a code and, as no
// persistent class here has subclasses, no subtypes.
package org.objectweb.jorm.type.lib;

import org.objectweb.jorm.type.api.PType;

public class BasicPType implements PType {
    private final String jormName;
    private final int typeCode;

    public BasicPType(String jormName, int typeCode) {
        this.jormName = jormName;
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getJormName() {
        return jormName;
    }

    public PType[] getDirectSubTypes() {
        return new PType[0];
    }

    public String toString() {
        return jormName;
    }
}
