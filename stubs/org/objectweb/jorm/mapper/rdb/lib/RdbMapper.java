// Stand-in written for this project for JORM's RDB mapper: one JDBC database, opened on its URL and
// kept open, with its class mappings, their naming contexts, the adapter and the table manager. It
// also configures the reference fields of the mappings.
package org.objectweb.jorm.mapper.rdb.lib;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PMappingCallback;
import org.objectweb.jorm.api.PMappingStructuresManager;
import org.objectweb.jorm.mapper.rdb.adapter.BasicRdbAdapter;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;
import org.objectweb.jorm.mapper.rdb.genclass.RdbGenClassMapping;
import org.objectweb.jorm.naming.api.PNameCoder;
import org.objectweb.jorm.naming.lib.OintPBinder;
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.jorm.type.lib.BasicPTypeSpace;

public class RdbMapper implements PMapperRdb, PMappingCallback, PClassMapping.ReferenceConfigurator {
    private final Connection connection;
    private final RdbAdapter adapter = new BasicRdbAdapter();
    private final PTypeSpace typeSpace = new BasicPTypeSpace();
    private final RdbPMappingStructuresManager structures;
    private final Map<String, PClassMapping> mappings = new HashMap<>();
    private final Map<String, OintPBinder> binders = new HashMap<>();

    public RdbMapper(String url) throws PException {
        try {
            connection = DriverManager.getConnection(url, "SA", "");
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot open the database " + url);
        }
        structures = new RdbPMappingStructuresManager(connection);
    }

    /** Registers a class mapping and gives it the naming context of its class. */
    public void map(PClassMapping pcm) throws PException {
        mappings.put(pcm.getClassName(), pcm);
        OintPBinder binder = binder(pcm.getClassName());
        binder.setBinderClassMapping(pcm);
        pcm.setPBinder(binder);
    }

    private OintPBinder binder(String jormClassName) {
        return binders.computeIfAbsent(jormClassName, OintPBinder::new);
    }

    public PClassMapping lookup(String jormClassName) {
        return mappings.get(jormClassName);
    }

    public Object getConnection() {
        return connection;
    }

    public RdbAdapter getRdbAdapter() {
        return adapter;
    }

    public PTypeSpace getPTypeSpace() {
        return typeSpace;
    }

    public PMappingStructuresManager getPMappingStructuresManager() {
        return structures;
    }

    /** A reference to an instance of the target class is coded by that class's naming context. */
    public PNameCoder getPNameCoder(String className, String fieldName, String targetClassName) {
        return binder(targetClassName);
    }

    /** A collection is named by its own naming context, from its owner's key. */
    public PNameCoder getPNameCoder(String className, String fieldName, String[] interfaces) {
        return new OintPBinder(className + "." + fieldName);
    }

    public PClassMapping getGenClassMapping(String className, String fieldName, String[] interfaces,
                                            String elementClassName) {
        return new RdbGenClassMapping(this, className + "." + fieldName, elementClassName);
    }
}
