package com.bratedex.ship;

import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Java listener on the field jonasCMRCruise_Ship of the Entity Bean: ShipBean
 * to notify this Bean of any insert, get, set and delete operations.
 */
class jonasCMRCruise_ShipOfShipEJBListener implements GenClassListener
{

    /**
     * The Bean associated with the CMR field jonasCMRCruise_Ship of the Entity Bean: ShipBean
     */
    private JOnASShipEJB2105524173Bean bean;

    /**
     * Create a listener.
     * @param b Bean Object for which the CMR jonasCMRCruise_Ship must be updated
     */
    protected jonasCMRCruise_ShipOfShipEJBListener(JOnASShipEJB2105524173Bean b) {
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
            JOnASCruiseEJBCoherenceHelper i = (JOnASCruiseEJBCoherenceHelper) gce.value;
        } catch (java.lang.ClassCastException ex) {
            throw new java.lang.IllegalArgumentException(ex.getMessage());
        }
    }


    /**
     * Notification of adding a value in the CMR field jonasCMRCruise_Ship.
     * @param gce Value of the inserted field.
     */
    public void gcAdd(GenClassElement gce)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        //Remove the previous relation (one-many)
        JOnASShipEJBCoherenceHelper h = ((JOnASCruiseEJBCoherenceHelper)gce.value).jonasGetShip();
        if (h != null ) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "remove the old relation with the element (" + h + ")");
            h.jonasRemoveJonasCMRCruise_Ship((JOnASCruiseEJBCoherenceHelper)gce.value);
        }

        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field(set this)");
        ((JOnASCruiseEJBCoherenceHelper)gce.value).jonasSetShip((JOnASShipEJBCoherenceHelper)bean.ejbContext.get2EJBLocalObject());

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }

    /**
     * Notification of removing a value in the CMR field jonasCMRCruise_Ship.
     * @param gce Value of the removed field.
     * @param s true if and only if all elements must be remove in the collection
     */
    public void gcRemove(GenClassElement gce, boolean s)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        ((JOnASCruiseEJBCoherenceHelper)gce.value).jonasSetShip(null);

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }
}
