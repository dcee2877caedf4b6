// Stand-in for MEDOR's BasicParameterOperand, written for this project: a query parameter "?k"
// and its value; JDBC takes the value's own type.
package org.objectweb.medor.expression.lib;

import org.objectweb.jorm.type.api.PType;
import org.objectweb.medor.expression.api.ParameterOperand;

public class BasicParameterOperand implements ParameterOperand {
    private final String name;
    private final Object value;

    /**
     * The type argument is dropped in this stub, unlike MEDOR, whose operand keeps it as its type.
     */
    public BasicParameterOperand(PType type, String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return value;
    }
}
