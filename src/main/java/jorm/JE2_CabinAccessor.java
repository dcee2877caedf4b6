package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor interface of the JORM class jorm.JE2_Cabin.
 * JORM reads and writes the persistent fields of a CabinEJB instance through these
 * methods, without marking the bean dirty.
 */
public interface JE2_CabinAccessor extends PAccessor {

    /**
     * Primitive int fields: null cannot be stored through them, and they hold only -2147483648 to
     * 2147483647.
     */
    int paGetBedCount();
    void paSetBedCount(int value);

    int paGetDeckLevel();
    void paSetDeckLevel(int value);

    String paGetName();
    void paSetName(String value);

    /**
     * The Integer id is the cabin's own key, unlike the classes that use JONASAUTOPKFIELD.
     */
    Integer paGetId();
    void paSetId(Integer value);

    /**
     * Collection field: the name of the gen class holding the reservations of the cabin.
     */
    PName paGetJonasCMRCabin_Reservation(Object conn) throws PExceptionIO;
    void paSetJonasCMRCabin_Reservation(PName value, Object conn) throws PExceptionIO;

    /**
     * Reference field: the ship of the cabin, as a PName.
     */
    PName paGetShip(Object conn) throws PExceptionIO;
    void paSetShip(PName value, Object conn) throws PExceptionIO;
}
