// Stand-in for MEDOR's TupleStructure, written for this project: the columns of a query result.
package org.objectweb.medor.api;

public interface TupleStructure {
    int getSize();
}
