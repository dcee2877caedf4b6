// Stand-in written for this project for MEDOR's tuple collections: the rows of a query result,
// read whole into memory.
package org.objectweb.medor.tuple.lib;

import java.util.List;

import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.api.TupleStructure;
import org.objectweb.medor.tuple.api.Tuple;
import org.objectweb.medor.tuple.api.TupleCollection;

/**
 * Serves in-memory rows through a cursor that starts on the first row; getTuple throws once next
 * passes the end, and close clears the given list.
 */
public class MemoryTupleCollection implements TupleCollection, TupleStructure {
    private final int size;
    private final List<Object[]> rows;
    private int row;

    public MemoryTupleCollection(int size, List<Object[]> rows) {
        this.size = size;
        this.rows = rows;
    }

    public int getSize() {
        return size;
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public TupleStructure getMetaData() {
        return this;
    }

    public Tuple getTuple() throws MedorException {
        if (row >= rows.size())
            throw new MedorException("No current tuple");
        final Object[] values = rows.get(row);
        return new Tuple() {
            public Object getObject(int column) {
                return values[column - 1];
            }

            public String getString(int column) {
                return (String) values[column - 1];
            }
        };
    }

    public boolean next() {
        if (row < rows.size())
            row++;
        return row < rows.size();
    }

    public boolean isLast() {
        return row >= rows.size() - 1;
    }

    public void close() {
        rows.clear();
    }
}
