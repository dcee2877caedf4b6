package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor of the JORM class jorm.JE2_Ship: the fields JORM reads and writes
 * on a ship bean. The container's inverse sets of cabins and cruises are
 * exchanged as PNames.
 */
public interface JE2_ShipAccessor extends PAccessor {

    double paGetTonnage();
    void paSetTonnage(double tonnage);

    String paGetName();
    void paSetName(String name);

    /**
     * Integer id chosen by the client in ejbCreate, not a container key.
     */
    Integer paGetId();
    void paSetId(Integer id);

    /**
     * Cabins and cruises have no CMP accessor in ShipBean; only these names carry them.
     */
    PName paGetJonasCMRCabin_Ship(Object conn) throws PExceptionIO;
    void paSetJonasCMRCabin_Ship(PName cabins, Object conn) throws PExceptionIO;

    PName paGetJonasCMRCruise_Ship(Object conn) throws PExceptionIO;
    void paSetJonasCMRCruise_Ship(PName cruises, Object conn) throws PExceptionIO;
}
