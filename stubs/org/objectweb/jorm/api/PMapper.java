// Stand-in for JORM's PMapper, written for this project: the data store a set of class mappings
// lives in.
package org.objectweb.jorm.api;

import org.objectweb.jorm.type.api.PTypeSpace;

public interface PMapper {
    PTypeSpace getPTypeSpace();

    PMappingStructuresManager getPMappingStructuresManager();

    PClassMapping lookup(String jormClassName);

    /** A connection to the data store; there is one per mapper, kept open. */
    Object getConnection() throws PException;
}
