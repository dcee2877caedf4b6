// Stand-in for JORM's PBinder, written for this project: the naming context of a class, which
// knows the class mapping it names the instances of.
package org.objectweb.jorm.naming.api;

import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.type.api.PType;

public interface PBinder extends PNameCoder {
    PClassMapping getBinderClassMapping();

    PType getPType();
}
