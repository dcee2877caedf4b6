package com.bratedex.cabin;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;
import com.bratedex.ship.JOnASShipEJBCoherenceHelper;

/** JOnAS helper interface that gives access to the CMR fields of the cabin bean. */

public interface JOnASCabinEJBCoherenceHelper {
    /**
     * Hidden collection-valued relation (the inverse of Reservation.cabins); add and remove
     * change one member instead of replacing the whole set.
     */
    java.util.Set jonasGetJonasCMRCabin_Reservation();
    /**
     * The set passed in becomes the whole relation, and reservations missing from it are no longer
     * linked to this cabin.
     */
    void jonasSetJonasCMRCabin_Reservation(java.util.Set value);
    void jonasAddJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper reservation);
    void jonasRemoveJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper reservation);

    // cmr manager fields

    JOnASShipEJBCoherenceHelper jonasGetShip();
    /**
     * Single-valued relation; the setter replaces the current ship reference on this side only.
     */
    void jonasSetShip(JOnASShipEJBCoherenceHelper value);

}
