// Stand-in for the application server's key coder, written for this project: converts between a
// bean's primary key and its persistent name. The generated homes implement it.
package org.objectweb.jonas_ejb.container.jorm;

import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;

public interface Coder {
    PName decode(Object key) throws PException, UnsupportedOperationException;

    Object encode(PName pn) throws PException, UnsupportedOperationException;
}
