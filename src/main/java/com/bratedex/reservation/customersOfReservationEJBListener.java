/*
 * Keeps a reservation's customer collection and each customer's reservations field consistent.
 * isLegalElement screens elements by type, and gcAdd and gcRemove forward the reservation's local
 * object, obtained through the bean's ejbContext, to the customer's jonasAddReservations or
 * jonasRemoveReservations. Adding customer C to reservation R therefore also puts R into C's
 * reservations, and removing C takes R out again.
 */
package com.bratedex.reservation;

import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * customersOfReservationEJBListener.
 * Class managed for the listener of collection customers.
 * Defines the method for managing the customer field of the reservation;
 * Uses helpers to access to the customer.
 *
 */
class customersOfReservationEJBListener implements GenClassListener {


      /**
       * Reservation bean whose customers collection this listener watches.
       */
      private JOnASReservationEJB_632073491Bean bean;


      protected customersOfReservationEJBListener(JOnASReservationEJB_632073491Bean b) {
            bean = b;
      }


  /**
   * Any element that is not a customer helper fails the cast; its ClassCastException becomes an
   * IllegalArgumentException.
   */
  public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
          JOnASCustomerEJBCoherenceHelper value = (JOnASCustomerEJBCoherenceHelper) gce.value;
        } catch (ClassCastException e) {
          throw new IllegalArgumentException(e.getMessage());
        }
  }


  /**
   * Records this reservation on the added customer's side of the relation.
   */
  public void gcAdd(GenClassElement gce) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field (add this)");

          ((JOnASCustomerEJBCoherenceHelper) gce.value).jonasAddReservations(
               (JOnASReservationEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
      TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }

  /**
   * Undoes gcAdd on the customer's side by removing this reservation from its reservations.
   */
  public void gcRemove(GenClassElement gce, boolean cancel) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Modify the opposite cmr field (remove this)");

          ((JOnASCustomerEJBCoherenceHelper) gce.value).jonasRemoveReservations(
               (JOnASReservationEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }


}
