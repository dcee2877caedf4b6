// Stand-in written for this project for JORM's type space: makes the reference types of classes
// and collections.
package org.objectweb.jorm.type.lib;

import org.objectweb.jorm.type.api.PType;
import org.objectweb.jorm.type.api.PTypeSpace;

public class BasicPTypeSpace implements PTypeSpace {
    public PType createPType(String className, String[][] superClassNames) {
        return new BasicPType(className, TYPECODE_REFERENCE);
    }

    public PType createPType(String[] interfaces, String elementClassName, String[][] superClassNames) {
        return new BasicPType(interfaces[0] + "<" + elementClassName + ">", TYPECODE_REFERENCE);
    }
}
