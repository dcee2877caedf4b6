// Stand-in for JORM's PName, written for this project: the persistent name of an instance, here
// an Integer key under the naming context that made it, or that context's null name.
package org.objectweb.jorm.naming.api;

public interface PName extends java.io.Serializable {
    boolean isNull();

    PNameManager getPNameManager();
}
