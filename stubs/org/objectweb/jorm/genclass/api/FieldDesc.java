// Stand-in for JORM's FieldDesc, written for this project: describes one field of a generic class
// (a relationship collection).
package org.objectweb.jorm.genclass.api;

import org.objectweb.jorm.type.api.PType;

public class FieldDesc {
    public String name;
    public String compositeName;
    public PType type;

    public FieldDesc(String name, String compositeName, PType type) {
        this.name = name;
        this.compositeName = compositeName;
        this.type = type;
    }
}
