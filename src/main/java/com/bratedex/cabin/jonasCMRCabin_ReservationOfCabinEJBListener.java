package com.bratedex.cabin;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * jonasCMRCabin_ReservationOfCabinEJBListener.
 * Class managed for the listener of collection jonasCMRCabin_Reservation.
 *
 * Defines the method for managing the hidden reservations field of the cabin
 * (the inverse of Reservation.cabins);
 * Uses helpers to access to the reservation.
 *
 */
class jonasCMRCabin_ReservationOfCabinEJBListener implements GenClassListener {


      /**
       * The cabin handed to each reservation is taken from this bean's entity context, so a
       * listener made for one cabin never updates the relation for another.
       */
      private JOnASCabinEJB33428339Bean bean;


      /**
       * The bean supplies the local object that is added to, or removed from, each reservation's
       * side of the relation.
       */
      protected jonasCMRCabin_ReservationOfCabinEJBListener(JOnASCabinEJB33428339Bean b) {
            bean = b;
      }


  /**
   * Rejects values that are not reservation coherence helpers, turning the ClassCastException
   * into an IllegalArgumentException; nothing is changed.
   */
  public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
          // The local is never read; the cast alone is the check. A null value passes, because
          // casting null cannot fail.
          JOnASReservationEJBCoherenceHelper value = (JOnASReservationEJBCoherenceHelper) gce.value;
        } catch (ClassCastException e) {
          throw new IllegalArgumentException(e.getMessage());
        }
  }


  /**
   * Keeps the relation two-sided: adding a reservation here also adds this cabin to that
   * reservation's cabins field.
   */
  public void gcAdd(GenClassElement gce) {
        // Unlike isLegalElement, this method has no catch, so a value that is not a reservation
        // helper ends in a ClassCastException thrown from here.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field (add this)");

          ((JOnASReservationEJBCoherenceHelper) gce.value).jonasAddCabins(
               (JOnASCabinEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
      // The reservation side is updated through its coherence helper, so that call runs as a
      // request on the reservation entity and not on this cabin.
      TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }

  /**
   * Mirrors gcAdd by removing this cabin from the reservation's cabins; the cancel flag is not
   * read, so both sides are updated in every case.
   */
  public void gcRemove(GenClassElement gce, boolean cancel) {
        // The steps are the same as in gcAdd. Only the helper method differs, so the two stay
        // symmetric.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Modify the opposite cmr field (remove this)");

          ((JOnASReservationEJBCoherenceHelper) gce.value).jonasRemoveCabins(
               (JOnASCabinEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }


}
