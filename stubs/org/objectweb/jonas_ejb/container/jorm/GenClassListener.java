// Stand-in for the application server's collection listener, written for this project: told of each
// element a caller adds to or removes from a relationship collection, to update the other side.
package org.objectweb.jonas_ejb.container.jorm;

public interface GenClassListener {
    void isLegalElement(GenClassElement gce) throws IllegalArgumentException;

    void gcAdd(GenClassElement gce);

    void gcRemove(GenClassElement gce, boolean all);
}
