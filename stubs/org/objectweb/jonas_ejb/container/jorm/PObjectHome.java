// Stand-in for the application server's PObjectHome, written for this project: a home that gives
// the object of a persistent name. The generated homes implement it.
package org.objectweb.jonas_ejb.container.jorm;

import org.objectweb.jorm.naming.api.PName;

public interface PObjectHome {
    PObject getPObject(PName pn);
}
