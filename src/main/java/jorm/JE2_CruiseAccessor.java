package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor interface of the JORM class jorm.JE2_Cruise.
 * JORM reads and writes the persistent fields of a CruiseEJB instance through these
 * methods, without marking the bean dirty.
 */
public interface JE2_CruiseAccessor extends PAccessor {

    /**
     * Key set by the container; the cruise has no id field of its own here.
     */
    Integer paGetJONASAUTOPKFIELD();
    void paSetJONASAUTOPKFIELD(Integer value);

    String paGetName();
    void paSetName(String value);

    /**
     * Collection field: the name of the gen class holding the reservations of the cruise.
     */
    PName paGetReservations(Object conn) throws PExceptionIO;
    void paSetReservations(PName value, Object conn) throws PExceptionIO;

    /**
     * Reference field: the ship of the cruise, as a PName.
     */
    PName paGetShip(Object conn) throws PExceptionIO;
    /**
     * Setting the reference takes the ship's PName, not the ship's Integer id.
     */
    void paSetShip(PName value, Object conn) throws PExceptionIO;
}
