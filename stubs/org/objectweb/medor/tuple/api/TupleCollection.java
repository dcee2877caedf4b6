// Stand-in for MEDOR's TupleCollection, written for this project: a query result, positioned on
// its first row.
package org.objectweb.medor.tuple.api;

import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.api.TupleStructure;

public interface TupleCollection {
    boolean isEmpty() throws MedorException;

    TupleStructure getMetaData() throws MedorException;

    Tuple getTuple() throws MedorException;

    boolean next() throws MedorException;

    boolean isLast() throws MedorException;

    void close() throws MedorException;
}
