// Stand-in for JORM's PBinding, written for this project: links a memory instance to its stored
// state under a name. write inserts after export, updates after bind and deletes after unexport.
package org.objectweb.jorm.api;

import org.objectweb.jorm.naming.api.PName;

public interface PBinding {
    void init(PClassMapping pcm) throws PException;

    void bind(PName pn) throws PException;

    void unbind() throws PException;

    PName getPName();

    PName export(Object conn, Object hints) throws PException;

    void unexport(Object conn) throws PException;

    boolean exist(Object conn) throws PException;

    void read(Object conn, PAccessor pa, Object tx) throws PException;

    void write(Object conn, PAccessor pa) throws PException;
}
