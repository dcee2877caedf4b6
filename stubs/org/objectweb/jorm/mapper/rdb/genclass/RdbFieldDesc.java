// Stand-in for JORM's RdbFieldDesc, written for this project: a field of a relationship collection
// and the column that stores it.
package org.objectweb.jorm.mapper.rdb.genclass;

import org.objectweb.jorm.genclass.api.FieldDesc;
import org.objectweb.jorm.type.api.PType;

public class RdbFieldDesc extends FieldDesc {
    public String columnName;
    public String sqlType;

    public RdbFieldDesc(String name, String compositeName, PType type, String columnName, String sqlType) {
        super(name, compositeName, type);
        this.columnName = columnName;
        this.sqlType = sqlType;
    }
}
