// Stand-in for JORM's RdbConnectionWrapper, written for this project: the JDBC connection behind a
// connection object of the mapper.
package org.objectweb.jorm.mapper.rdb.lib;

import java.sql.Connection;

import org.objectweb.jorm.api.PException;

public class RdbConnectionWrapper {
    public static Connection narrow2SQL(Object conn) throws PException {
        if (conn instanceof Connection)
            return (Connection) conn;
        throw new PException("Not a JDBC connection: " + conn);
    }
}
