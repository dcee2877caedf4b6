// Stand-in written for this project for JORM's RDB adapters: standard SQL as HSQLDB takes it.
package org.objectweb.jorm.mapper.rdb.adapter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.objectweb.jorm.mapper.rdb.adapter.api.JoinedTable;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapterException;
import org.objectweb.jorm.type.api.PTypeSpace;

public class BasicRdbAdapter implements RdbAdapter {
    public String getSqlType(int typeCode, boolean isPrimaryKey, int size, int scale) throws RdbAdapterException {
        switch (typeCode) {
        case PTypeSpace.TYPECODE_BOOLEAN:
            return "BOOLEAN";
        case PTypeSpace.TYPECODE_BYTE:
            return "TINYINT";
        case PTypeSpace.TYPECODE_INT:
        case PTypeSpace.TYPECODE_OBJINT:
            return "INTEGER";
        case PTypeSpace.TYPECODE_DOUBLE:
        case PTypeSpace.TYPECODE_OBJDOUBLE:
            return "DOUBLE";
        case PTypeSpace.TYPECODE_DATE:
            return "TIMESTAMP";
        case PTypeSpace.TYPECODE_STRING:
            return "VARCHAR(" + (size > 0 ? size : 255) + ")";
        default:
            throw new RdbAdapterException("No column type for the type code " + typeCode);
        }
    }

    public String getQuery(String columns, List joinedTables, String where, int offset, int limit) {
        StringBuilder sb = new StringBuilder("SELECT ").append(columns).append(" FROM ");
        for (Iterator it = joinedTables.iterator(); it.hasNext();) {
            sb.append(((JoinedTable) it.next()).name);
            if (it.hasNext())
                sb.append(", ");
        }
        if (where != null)
            sb.append(" WHERE ").append(where);
        return sb.toString();
    }

    public Integer getOint(ResultSet rs, int col, Object o) throws SQLException {
        int v = rs.getInt(col);
        return rs.wasNull() ? null : Integer.valueOf(v);
    }
}
