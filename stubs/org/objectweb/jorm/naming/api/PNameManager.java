// Stand-in for JORM's PNameManager, written for this project: whatever made a name.
package org.objectweb.jorm.naming.api;

public interface PNameManager {
}
