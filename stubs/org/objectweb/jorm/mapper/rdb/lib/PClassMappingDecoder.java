// Stand-in for JORM's PClassMappingDecoder, written for this project: reads a name from a result
// set column.
package org.objectweb.jorm.mapper.rdb.lib;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;

public interface PClassMappingDecoder {
    PName decode(ResultSet rs, int col, Object o) throws IOException, SQLException, PException;
}
