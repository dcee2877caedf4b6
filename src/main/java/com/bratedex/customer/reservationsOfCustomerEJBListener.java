package com.bratedex.customer;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * reservationsOfCustomerEJBListener.
 * Class managed for the listener of collection reservations.
 * Defines the method for managing the reservation field of the customer;
 * Uses helpers to access to the reservation.
 *
 */
class reservationsOfCustomerEJBListener implements GenClassListener {


      /**
       * Only its ejbContext is used, to obtain this customer's local object for the opposite side
       * of the relation.
       */
      private JOnASCustomerEJB_936877869Bean bean;


      /**
       * The bean supplies the local object used to update each reservation's customers on the
       * other side of the relation.
       */
      protected reservationsOfCustomerEJBListener(JOnASCustomerEJB_936877869Bean b) {
            bean = b;
      }


  /**
   * Rejects values that are not reservation coherence helpers, turning the ClassCastException
   * into an IllegalArgumentException; nothing is changed.
   */
  public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
          // The variable is unused; the cast alone is the check.
          JOnASReservationEJBCoherenceHelper value = (JOnASReservationEJBCoherenceHelper) gce.value;
        } catch (ClassCastException e) {
          throw new IllegalArgumentException(e.getMessage());
        }
  }


  /**
   * Keeps the relation two-sided: adding a reservation also adds this customer to that
   * reservation's customers.
   */
  public void gcAdd(GenClassElement gce) {
        // Unlike the phone listener, no earlier relation is removed here. The reservation keeps
        // its other customers, and this one is added among them.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field (add this)");

          ((JOnASReservationEJBCoherenceHelper) gce.value).jonasAddCustomers(
               (JOnASCustomerEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
      TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }

  /**
   * Mirrors gcAdd by removing this customer from the reservation's customers; the cancel flag
   * is not read, so both sides are updated in every case.
   */
  public void gcRemove(GenClassElement gce, boolean cancel) {
        // Only this customer is removed from the reservation; its other customers are left in
        // place.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Modify the opposite cmr field (remove this)");

          ((JOnASReservationEJBCoherenceHelper) gce.value).jonasRemoveCustomers(
               (JOnASCustomerEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }


}
