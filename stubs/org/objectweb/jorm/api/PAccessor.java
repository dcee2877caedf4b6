// Stand-in for JORM's PAccessor, written for this project: the object whose pa* accessors a
// binding reads and writes.
package org.objectweb.jorm.api;

public interface PAccessor {
    Object getMemoryInstance();
}
