/*
 * Mirrors changes in a reservation's cabin collection onto each cabin's reverse relationship
 * field. The collection checks each element with isLegalElement, then calls gcAdd or gcRemove.
 * Those pass the owning reservation's local object, taken from the bean's ejbContext, to the
 * cabin's matching add or remove method, so both sides of the relation stay in step.
 */
package com.bratedex.reservation;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * cabinsOfReservationEJBListener.
 * Class managed for the listener of collection cabins.
 *
 * Defines the method for managing the cabins field of the reservation;
 * Uses helpers to access to the cabin.
 *
 */
class cabinsOfReservationEJBListener implements GenClassListener {


      /**
       * Owning reservation bean; its ejbContext supplies the local object handed to each cabin.
       */
      private JOnASReservationEJB_632073491Bean bean;


      protected cabinsOfReservationEJBListener(JOnASReservationEJB_632073491Bean b) {
            bean = b;
      }


  /**
   * The cast serves only as a type check: a non-cabin element raises ClassCastException, rethrown
   * as IllegalArgumentException with the same message.
   */
  public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
          JOnASCabinEJBCoherenceHelper value = (JOnASCabinEJBCoherenceHelper) gce.value;
        } catch (ClassCastException e) {
          throw new IllegalArgumentException(e.getMessage());
        }
  }


  public void gcAdd(GenClassElement gce) {
        // The cast below assumes isLegalElement already accepted this element.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field (add this)");

          ((JOnASCabinEJBCoherenceHelper) gce.value).jonasAddJonasCMRCabin_Reservation(
               (JOnASReservationEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
      TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }

  /**
   * Inverse of gcAdd: the removed cabin drops this reservation from its own relationship field.
   */
  public void gcRemove(GenClassElement gce, boolean cancel) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value="+gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname="+gce.pname);
        // THE OPPOSITE FIELD
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Modify the opposite cmr field (remove this)");

          ((JOnASCabinEJBCoherenceHelper) gce.value).jonasRemoveJonasCMRCabin_Reservation(
               (JOnASReservationEJBCoherenceHelper) bean.ejbContext.get2EJBLocalObject());
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

  }


}
