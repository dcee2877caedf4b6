// Stand-in for JORM's PClassMapping, written for this project: the mapping of one persistent
// class (a bean or a relationship collection) to its tables.
package org.objectweb.jorm.api;

import java.util.Iterator;

import org.objectweb.jorm.metainfo.api.MetaObject;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PNameCoder;

public interface PClassMapping {
    String getClassName();

    PMapper getPMapper();

    PBinder getPBinder();

    void setPBinder(PBinder binder) throws PException;

    PBinding createPBinding() throws PException;

    void configureRefFields(ReferenceConfigurator rc) throws PException;

    void init(PMappingCallback mapper, MetaObject mo) throws PException;

    /** Generated mappings hand their collection mappings the mapper typed as PMapper. */
    default void init(PMapper mapper, MetaObject mo) throws PException {
        init((PMappingCallback) mapper, mo);
    }

    Iterator getPNameIterator(Object conn) throws PException;

    /** Supplies the coders and collection mappings of a class's reference fields. */
    interface ReferenceConfigurator {
        PNameCoder getPNameCoder(String className, String fieldName, String targetClassName) throws PException;

        PNameCoder getPNameCoder(String className, String fieldName, String[] interfaces) throws PException;

        PClassMapping getGenClassMapping(String className, String fieldName, String[] interfaces,
                                         String elementClassName) throws PException;
    }
}
