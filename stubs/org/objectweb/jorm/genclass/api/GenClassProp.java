// Stand-in for JORM's GenClassProp, written for this project: the properties of a generic class
// (a relationship collection) that its owner's mapping sets.
package org.objectweb.jorm.genclass.api;

import org.objectweb.jorm.type.api.PType;

public interface GenClassProp {
    void setIdentifierDesc(FieldDesc[] fds);

    void setIndexDesc(FieldDesc[] fds);

    void setElemDesc(FieldDesc[] fds);

    void setPType(PType type);
}
