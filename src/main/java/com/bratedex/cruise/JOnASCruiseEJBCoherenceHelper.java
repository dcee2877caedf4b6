package com.bratedex.cruise;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;
import com.bratedex.ship.JOnASShipEJBCoherenceHelper;

/** JOnAS helper interface that gives access to the CMR fields of the cruise bean. */

public interface JOnASCruiseEJBCoherenceHelper {
    /**
     * Collection-valued relation accessors; add and remove change one member instead of replacing
     * the whole set. The setter has no overload, so it may be called with a null literal.
     */
    java.util.Collection jonasGetReservations();
    /**
     * Add and remove take the helper type, not ReservationLocal, so the relation listeners can
     * pass the values they receive.
     */
    void jonasSetReservations(java.util.Collection value);
    void jonasAddReservations(JOnASReservationEJBCoherenceHelper reservation);
    /**
     * This is called on a reservation's previous cruise when that reservation is added to another
     * cruise, so a reservation is in one cruise's collection at a time.
     */
    void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper reservation);

    // cmr manager fields

    JOnASShipEJBCoherenceHelper jonasGetShip();
    /**
     * Single-valued relation; the setter replaces the current ship reference on this side only.
     */
    void jonasSetShip(JOnASShipEJBCoherenceHelper value);

}
