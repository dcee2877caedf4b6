// Stand-in for JORM's PTypeSpace, written for this project: the basic types the mappings use and
// the making of class and collection types.
package org.objectweb.jorm.type.api;

import org.objectweb.jorm.type.lib.BasicPType;

/**
 * Declares the basic types, each a BasicPType with its own code, and two factories for class and
 * collection reference types.
 */
public interface PTypeSpace {
    int TYPECODE_BOOLEAN = 0;
    int TYPECODE_BYTE = 1;
    int TYPECODE_INT = 2;
    int TYPECODE_DOUBLE = 3;
    int TYPECODE_OBJINT = 4;
    int TYPECODE_OBJDOUBLE = 5;
    int TYPECODE_STRING = 6;
    int TYPECODE_DATE = 7;
    int TYPECODE_REFERENCE = 8;

    PType BOOLEAN = new BasicPType("boolean", TYPECODE_BOOLEAN);
    PType BYTE = new BasicPType("byte", TYPECODE_BYTE);
    PType INT = new BasicPType("int", TYPECODE_INT);
    PType DOUBLE = new BasicPType("double", TYPECODE_DOUBLE);
    PType OBJINT = new BasicPType("java.lang.Integer", TYPECODE_OBJINT);
    PType OBJDOUBLE = new BasicPType("java.lang.Double", TYPECODE_OBJDOUBLE);
    PType STRING = new BasicPType("java.lang.String", TYPECODE_STRING);
    PType DATE = new BasicPType("java.util.Date", TYPECODE_DATE);
    PType REFTOP = new BasicPType("reference", TYPECODE_REFERENCE);

    PType createPType(String className, String[][] superClassNames);

    PType createPType(String[] interfaces, String elementClassName, String[][] superClassNames);
}
