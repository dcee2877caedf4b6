// Stand-in for JORM's JoinedTable, written for this project: a table in the FROM clause of a query.
package org.objectweb.jorm.mapper.rdb.adapter.api;

public class JoinedTable {
    public final String name;

    public JoinedTable(String name) {
        this.name = name;
    }
}
