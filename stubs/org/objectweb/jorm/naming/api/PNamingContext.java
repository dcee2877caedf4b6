// Stand-in for JORM's PNamingContext, written for this project: a coder that also makes names,
// such as the name of a relationship collection from its owner's name.
package org.objectweb.jorm.naming.api;

import org.objectweb.jorm.api.PException;

public interface PNamingContext extends PNameCoder {
    PName export(Object conn, Object binding, Object hints) throws PException;
}
