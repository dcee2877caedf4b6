// Stand-in for JORM's meta-information on a persistent class, written for this project.
package org.objectweb.jorm.metainfo.api;

public interface Class extends MetaObject {
}
