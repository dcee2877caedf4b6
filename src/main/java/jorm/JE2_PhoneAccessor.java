package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor interface of the JORM class jorm.JE2_Phone.
 * JORM reads and writes the persistent fields of a PhoneEJB instance through these
 * methods, without marking the bean dirty.
 */
public interface JE2_PhoneAccessor extends PAccessor {

    /**
     * Key set by the container.
     */
    Integer paGetJONASAUTOPKFIELD();
    void paSetJONASAUTOPKFIELD(Integer value);

    /**
     * type is a byte, so only -128 to 127 fit; what each value means is not set here.
     */
    byte paGetType();
    void paSetType(byte value);

    String paGetNumber();
    void paSetNumber(String value);

    /**
     * Reference field: the customer who owns this phone, as a PName.
     */
    PName paGetJonasCMRCustomer_Phones(Object conn) throws PExceptionIO;
    void paSetJonasCMRCustomer_Phones(PName value, Object conn) throws PExceptionIO;
}
