// Stand-in for the application server's collection element, written for this project: a local
// object in a relationship collection and its persistent name.
package org.objectweb.jonas_ejb.container.jorm;

import org.objectweb.jorm.naming.api.PName;

public class GenClassElement {
    public Object value;
    public PName pname;
}
