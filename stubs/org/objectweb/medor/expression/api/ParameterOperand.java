// Stand-in for MEDOR's ParameterOperand, written for this project: a named value of a query.
package org.objectweb.medor.expression.api;

import org.objectweb.jorm.type.api.PType;

public interface ParameterOperand {
    String getName();

    PType getType();

    Object getObject();
}
