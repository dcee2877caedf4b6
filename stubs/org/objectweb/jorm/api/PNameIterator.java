// Stand-in for JORM's PNameIterator, written for this project: an iterator over the names of a
// class extent that holds data-store resources until closed.
package org.objectweb.jorm.api;

import java.util.Iterator;

public interface PNameIterator extends Iterator {
    void close() throws PException;
}
