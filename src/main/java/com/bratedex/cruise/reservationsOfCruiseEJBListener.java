package com.bratedex.cruise;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Java listener on the field reservations of the Entity Bean: CruiseBean
 * to notify this Bean of any insert, get, set and delete operations.
 */
class reservationsOfCruiseEJBListener implements GenClassListener
{

    /**
     * The Bean associated with the CMR field reservations of the Entity Bean: CruiseBean
     */
    private JOnASCruiseEJB_940348627Bean bean;

    /**
     * Create a listener.
     * @param b Bean Object for which the CMR reservations must be updated
     */
    protected reservationsOfCruiseEJBListener(JOnASCruiseEJB_940348627Bean b) {
        bean = b;
    }

    /**
     * Check if the new value is a correct CMR element.
     * @param gce Value of the inserted field.
     * @throws IllegalArgumentException the value is not a CMR element.
     */
    public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
            // The cast only checks the element's type, and a failure is reported as
            // IllegalArgumentException.
            JOnASReservationEJBCoherenceHelper i = (JOnASReservationEJBCoherenceHelper) gce.value;
        } catch (java.lang.ClassCastException ex) {
            // Only the message of the ClassCastException is kept; the exception itself is not
            // chained.
            throw new java.lang.IllegalArgumentException(ex.getMessage());
        }
    }


    /**
     * Notification of adding a value in the CMR field reservations.
     * @param gce Value of the inserted field.
     */
    public void gcAdd(GenClassElement gce)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        //Remove the previous relation (one-many)
        JOnASCruiseEJBCoherenceHelper h = ((JOnASReservationEJBCoherenceHelper)gce.value).jonasGetCruise();
        // A reservation belongs to at most one cruise, so before it is set to this cruise it is
        // taken out of its previous cruise's collection. A reservation with no cruise skips this
        // step.
        if (h != null ) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "remove the old relation with the element (" + h + ")");
            // This removal must come before jonasSetCruise below. After that call, jonasGetCruise
            // would return this cruise, not the previous one.
            h.jonasRemoveReservations((JOnASReservationEJBCoherenceHelper)gce.value);
        }

        // Both sides now point at each other: this cruise holds the reservation, and the
        // reservation's cruise is this bean's local object.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field(set this)");
        ((JOnASReservationEJBCoherenceHelper)gce.value).jonasSetCruise((JOnASCruiseEJBCoherenceHelper)bean.ejbContext.get2EJBLocalObject());

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }

    /**
     * Notification of removing a value in the CMR field reservations.
     * @param gce Value of the removed field.
     * @param s true if and only if all elements must be remove in the collection
     */
    public void gcRemove(GenClassElement gce, boolean s)
    {

        // The s flag is not read. The reservation's cruise is cleared in every case, leaving it
        // with no cruise.
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        ((JOnASReservationEJBCoherenceHelper)gce.value).jonasSetCruise(null);

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }
}
