// Stand-in for MEDOR's ExpressionException, written for this project: a query expression is wrong.
package org.objectweb.medor.expression.api;

public class ExpressionException extends Exception {
    public ExpressionException(String msg) {
        super(msg);
    }
}
