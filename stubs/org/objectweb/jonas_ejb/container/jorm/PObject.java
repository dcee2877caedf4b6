// Stand-in for the application server's persistent object view, written for this project: a local
// or remote object that knows the name of its entity.
package org.objectweb.jonas_ejb.container.jorm;

import org.objectweb.jorm.naming.api.PName;

public interface PObject {
    PName getPName();
}
