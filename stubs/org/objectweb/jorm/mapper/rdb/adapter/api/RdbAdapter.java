// Stand-in for JORM's RDB adapter, written for this project: the SQL dialect of a database.
package org.objectweb.jorm.mapper.rdb.adapter.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface RdbAdapter {
    /** The column type of a field of the given type code; size and scale -1 mean the default. */
    String getSqlType(int typeCode, boolean isPrimaryKey, int size, int scale) throws RdbAdapterException;

    /** A SELECT of the columns from the joined tables, with an optional WHERE; the mappings read every row. */
    String getQuery(String columns, List joinedTables, String where, int offset, int limit);

    /** The Integer in column col, or null for SQL NULL. */
    Integer getOint(ResultSet rs, int col, Object o) throws SQLException;
}
