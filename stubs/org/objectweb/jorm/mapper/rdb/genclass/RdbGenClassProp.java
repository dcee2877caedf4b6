// Stand-in for JORM's RdbGenClassProp, written for this project: where a relationship collection
// is stored. Colocated: the element's own table holds the owner key. Read-only: the other side of
// the relation writes the rows.
package org.objectweb.jorm.mapper.rdb.genclass;

import org.objectweb.jorm.genclass.api.GenClassProp;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;

public interface RdbGenClassProp extends GenClassProp {
    void setTableName(String tableName);

    void setColocated(boolean colocated);

    void setColocatedMaster(boolean colocatedMaster);

    void setReadOnly(boolean readOnly);

    void setTypeConverter(RdbAdapter adapter);
}
