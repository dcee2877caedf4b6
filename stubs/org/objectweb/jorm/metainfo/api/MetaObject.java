// Stand-in for JORM's MetaObject, written for this project: meta-information handed to a class
// mapping's init (none is kept here).
package org.objectweb.jorm.metainfo.api;

public interface MetaObject {
}
