// Stand-in for JORM's PType, written for this project: a field or class type.
package org.objectweb.jorm.type.api;

public interface PType {
    int getTypeCode();

    String getJormName();

    PType[] getDirectSubTypes();
}
