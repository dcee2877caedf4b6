// Stand-in for JORM's RDB mapping structures manager, written for this project: collects the
// columns the class mappings declare and creates each missing table once the class that owns it
// (the one declaring it as master) is defined.
package org.objectweb.jorm.mapper.rdb.lib;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PMappingStructuresManager;

public class RdbPMappingStructuresManager implements PMappingStructuresManager {
    private final Connection connection;
    private final Map<String, Map<String, String>> columns = new LinkedHashMap<>();
    private final Map<String, List<String>> primaryKeys = new HashMap<>();
    private final Map<String, String> masters = new HashMap<>();
    private final List<String> created = new ArrayList<>();

    public RdbPMappingStructuresManager(Connection connection) {
        this.connection = connection;
    }

    /** Classes need no declaration of their own: their tables come with addTableColumn. */
    public void declareClass(String jormClassName) {
    }

    /** No foreign key constraints are created, so the order of the classes does not matter. */
    public void addDependency(String jormClassName, String dependsOn) {
    }

    public void addTableColumn(String jormClassName, String table, String column, String sqlType,
                               boolean notNull, boolean primaryKey, boolean master) {
        columns.computeIfAbsent(table, t -> new LinkedHashMap<>())
            .putIfAbsent(column, sqlType + (notNull ? " NOT NULL" : ""));
        if (primaryKey)
            primaryKeys.computeIfAbsent(table, t -> new ArrayList<>()).add(column);
        if (master)
            masters.put(table, jormClassName);
    }

    public void classDefined(String jormClassName) throws PException {
        for (Map.Entry<String, String> e : masters.entrySet()) {
            if (e.getValue().equals(jormClassName) && !created.contains(e.getKey()) && !exists(e.getKey()))
                create(e.getKey());
        }
    }

    /** The tables this manager created. */
    public List<String> getCreatedTables() {
        return created;
    }

    private boolean exists(String table) throws PException {
        try (ResultSet rs = connection.getMetaData().getTables(null, null, table.toUpperCase(), null)) {
            return rs.next();
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot look up the table " + table);
        }
    }

    private void create(String table) throws PException {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (Iterator<Map.Entry<String, String>> it = columns.get(table).entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> c = it.next();
            sql.append(c.getKey()).append(' ').append(c.getValue());
            if (it.hasNext())
                sql.append(", ");
        }
        if (primaryKeys.containsKey(table))
            sql.append(", PRIMARY KEY (").append(String.join(", ", primaryKeys.get(table))).append(')');
        sql.append(')');
        try (Statement st = connection.createStatement()) {
            st.executeUpdate(sql.toString());
            created.add(table);
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot create the table " + table);
        }
    }
}
