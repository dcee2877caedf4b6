// Stand-in for JORM's MultiplePNameIterator, written for this project: goes through the names of a
// class and then through those of each of its subclasses.
package org.objectweb.jorm.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PNameIterator;

public class MultiplePNameIterator implements PNameIterator {
    private final PClassMapping[] subClasses;
    private final Object conn;
    private int next;
    private Iterator current;

    public MultiplePNameIterator(PClassMapping[] subClasses, Iterator first, Object conn, boolean prefetch,
                                 Object context) throws PException {
        this.subClasses = subClasses;
        this.conn = conn;
        current = first;
    }

    public MultiplePNameIterator(PClassMapping[] subClasses, Object conn, boolean prefetch, Object context)
        throws PException {
        this(subClasses, null, conn, prefetch, context);
    }

    public boolean hasNext() {
        try {
            while ((current == null || !current.hasNext()) && next < subClasses.length) {
                close(current);
                current = subClasses[next++].getPNameIterator(conn);
            }
        } catch (PException e) {
            throw new IllegalStateException(e);
        }
        return current != null && current.hasNext();
    }

    public Object next() {
        if (!hasNext())
            throw new NoSuchElementException();
        return current.next();
    }

    public void close() throws PException {
        close(current);
    }

    private static void close(Iterator it) throws PException {
        if (it instanceof PNameIterator)
            ((PNameIterator) it).close();
    }
}
