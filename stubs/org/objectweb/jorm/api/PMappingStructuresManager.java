// Stand-in for JORM's mapping structures manager, written for this project: the class mappings
// declare their classes to it and report when each is defined.
package org.objectweb.jorm.api;

public interface PMappingStructuresManager {
    void declareClass(String jormClassName);

    void addDependency(String jormClassName, String dependsOn);

    void classDefined(String jormClassName) throws PException;
}
