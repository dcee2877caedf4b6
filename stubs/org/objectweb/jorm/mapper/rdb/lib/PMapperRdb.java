// Stand-in for JORM's RDB mapper interface, written for this project.
package org.objectweb.jorm.mapper.rdb.lib;

import org.objectweb.jorm.api.PMapper;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;

public interface PMapperRdb extends PMapper {
    RdbAdapter getRdbAdapter();
}
