// Stand-in for JORM's PException, written for this project: the base of the persistence layer's
// checked exceptions, carrying an optional nested exception.
package org.objectweb.jorm.api;

public class PException extends Exception {
    private final Exception nested;

    public PException(String msg) {
        super(msg);
        nested = null;
    }

    public PException(Exception nested, String msg) {
        super(msg + (nested == null ? "" : " " + nested.getMessage()), nested);
        this.nested = nested;
    }

    public PException(Exception nested) {
        super(nested == null ? null : nested.getMessage(), nested);
        this.nested = nested;
    }

    public Exception getNestedException() {
        return nested;
    }
}
