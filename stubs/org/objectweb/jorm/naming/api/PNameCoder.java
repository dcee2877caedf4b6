// Stand-in for JORM's PNameCoder, written for this project: converts between Integer keys and
// names of one class.
package org.objectweb.jorm.naming.api;

import org.objectweb.jorm.type.api.PType;

public interface PNameCoder extends PNameManager {
    PName getNull();

    PName decodeOint(Integer key);

    /** The key of a name, or null for a null name. */
    Integer encodeOint(PName pn);

    void setPType(PType type);
}
