package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor interface of the JORM class jorm.JE2_Address.
 * JORM reads and writes the persistent fields of an AddressEJB instance through these
 * methods, without marking the bean dirty.
 */
public interface JE2_AddressAccessor extends PAccessor {

    /**
     * Key set by the container, not the bean; JE2_AddressBinding stores it in the JPK_ column and
     * reads it back from there.
     */
    Integer paGetJONASAUTOPKFIELD();
    void paSetJONASAUTOPKFIELD(Integer value);

    String paGetStreet();
    void paSetStreet(String value);

    String paGetState();
    void paSetState(String value);

    String paGetZip();
    void paSetZip(String value);

    String paGetCity();
    void paSetCity(String value);

    /**
     * Reference field: the customer whose home address this is, as a PName.
     */
    PName paGetJonasCMRCustomer_Address(Object conn) throws PExceptionIO;
    /**
     * Takes the same conn as the getter; JE2_AddressBinding passes its current connection.
     */
    void paSetJonasCMRCustomer_Address(PName value, Object conn) throws PExceptionIO;
}
