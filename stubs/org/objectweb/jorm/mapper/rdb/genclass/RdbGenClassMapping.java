// Stand-in written for this project for JORM's generic class mapping on a database: a relationship
// collection stored as rows (owner key, element key) of a table, in the identifier and element
// columns its owner's mapping describes.
package org.objectweb.jorm.mapper.rdb.genclass;

import java.util.Iterator;

import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PMapper;
import org.objectweb.jorm.api.PMappingCallback;
import org.objectweb.jorm.genclass.api.FieldDesc;
import org.objectweb.jorm.metainfo.api.MetaObject;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.type.api.PType;
import org.objectweb.jorm.util.api.Loggable;
import org.objectweb.util.monolog.api.Logger;
import org.objectweb.util.monolog.api.LoggerFactory;

public class RdbGenClassMapping implements PClassMapping, RdbGenClassProp, Loggable {
    final PMapper mapper;
    private final String name;
    private final String elementClassName;
    String tableName;
    String identifierColumn;
    String elementColumn;
    boolean readOnly;
    RdbAdapter adapter;
    private Logger logger;
    private LoggerFactory loggerFactory;

    public RdbGenClassMapping(PMapper mapper, String name, String elementClassName) {
        this.mapper = mapper;
        this.name = name;
        this.elementClassName = elementClassName;
    }

    public String getClassName() {
        return name;
    }

    public PMapper getPMapper() {
        return mapper;
    }

    /** The names of the elements are those of the element class. */
    public PBinder getPBinder() {
        return mapper.lookup(elementClassName).getPBinder();
    }

    public void setPBinder(PBinder binder) {
    }

    public PBinding createPBinding() {
        return new RdbGenClassBinding(this);
    }

    public void configureRefFields(ReferenceConfigurator rc) {
    }

    public void init(PMappingCallback mapper, MetaObject mo) throws PException {
        if (tableName == null || identifierColumn == null || elementColumn == null)
            throw new PException("Collection " + name + " has no table or columns");
    }

    public Iterator getPNameIterator(Object conn) throws PException {
        throw new PException("A collection has no extent of its own: " + name);
    }

    public void setIdentifierDesc(FieldDesc[] fds) {
        identifierColumn = ((RdbFieldDesc) fds[0]).columnName;
    }

    public void setIndexDesc(FieldDesc[] fds) {
    }

    public void setElemDesc(FieldDesc[] fds) {
        for (FieldDesc fd : fds)
            if (((RdbFieldDesc) fd).columnName != null)
                elementColumn = ((RdbFieldDesc) fd).columnName;
    }

    /** The element class comes from the configurator; the collection type adds nothing here. */
    public void setPType(PType type) {
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /** A colocated collection is read like any other: the rows (owner key, element key) of its table. */
    public void setColocated(boolean colocated) {
    }

    public void setColocatedMaster(boolean colocatedMaster) {
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setTypeConverter(RdbAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setLoggerFactory(LoggerFactory loggerFactory) {
        this.loggerFactory = loggerFactory;
    }

    public Logger getLogger() {
        return logger;
    }

    public LoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    public String toString() {
        return name + " on " + tableName + "(" + identifierColumn + ", " + elementColumn + ")";
    }
}
