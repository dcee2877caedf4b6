// Stand-in for JORM's PMappingCallback, written for this project: the mapper as a class mapping
// sees it during init.
package org.objectweb.jorm.api;

public interface PMappingCallback extends PMapper {
}
