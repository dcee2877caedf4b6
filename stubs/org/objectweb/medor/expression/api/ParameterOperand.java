// Stand-in for MEDOR's ParameterOperand, written for this project: a named value of a query.
package org.objectweb.medor.expression.api;

public interface ParameterOperand {
    String getName();

    Object getObject();
}
