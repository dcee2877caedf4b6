// Stand-in written for this project: how a generic class (a relationship collection) exchanges its
// elements with its binding. read hands each stored element to paAdd; write takes the elements
// added and removed since the last read or write.
package org.objectweb.jorm.api;

import java.util.Collection;

import org.objectweb.jorm.naming.api.PName;

public interface PGenClassAccessor extends PAccessor {
    void paAdd(PName element) throws PException;

    Collection paGetAdded();

    Collection paGetRemoved();
}
