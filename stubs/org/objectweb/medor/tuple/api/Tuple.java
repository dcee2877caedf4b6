// Stand-in for MEDOR's Tuple, written for this project: one row of a query result, columns from 1.
package org.objectweb.medor.tuple.api;

import org.objectweb.medor.api.MedorException;

public interface Tuple {
    Object getObject(int column) throws MedorException;

    String getString(int column) throws MedorException;
}
