// Stand-in for MEDOR's type space, written for this project: the type of a name-valued parameter.
package org.objectweb.medor.type.lib;

import org.objectweb.jorm.type.api.PType;
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.jorm.type.lib.BasicPType;

public class PTypeSpaceMedor {
    public static final PType PNAME = new BasicPType("pname", PTypeSpace.TYPECODE_REFERENCE);
}
