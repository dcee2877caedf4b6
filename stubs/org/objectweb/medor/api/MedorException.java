// Stand-in for MEDOR's MedorException, written for this project: a query could not be evaluated.
package org.objectweb.medor.api;

public class MedorException extends Exception {
    private final Exception nested;

    public MedorException(String msg) {
        super(msg);
        nested = null;
    }

    public MedorException(String msg, Exception nested) {
        super(msg + (nested == null ? "" : " " + nested.getMessage()), nested);
        this.nested = nested;
    }

    public Exception getNestedException() {
        return nested;
    }
}
