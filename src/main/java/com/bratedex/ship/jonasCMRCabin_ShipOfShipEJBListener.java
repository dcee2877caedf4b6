package com.bratedex.ship;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;

import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.GenClassElement;
import org.objectweb.jonas_ejb.container.jorm.GenClassListener;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Java listener on the field jonasCMRCabin_Ship of the Entity Bean: ShipBean
 * to notify this Bean of any insert, get, set and delete operations.
 */
class jonasCMRCabin_ShipOfShipEJBListener implements GenClassListener
{

    /**
     * The Bean associated with the CMR field jonasCMRCabin_Ship of the Entity Bean: ShipBean
     */
    private JOnASShipEJB2105524173Bean bean;

    /**
     * Create a listener.
     * @param b Bean Object for which the CMR jonasCMRCabin_Ship must be updated
     */
    protected jonasCMRCabin_ShipOfShipEJBListener(JOnASShipEJB2105524173Bean b) {
        bean = b;
    }

    /**
     * Check if the new value is a correct CMR element.
     * @param gce Value of the inserted field.
     * @throws IllegalArgumentException the value is not a CMR element.
     */
    public void isLegalElement(GenClassElement gce) throws IllegalArgumentException {
        try {
            // The cast only checks the element's type. A value that is not a cabin helper is
            // rejected with IllegalArgumentException before it is added.
            JOnASCabinEJBCoherenceHelper i = (JOnASCabinEJBCoherenceHelper) gce.value;
        } catch (java.lang.ClassCastException ex) {
            throw new java.lang.IllegalArgumentException(ex.getMessage());
        }
    }


    /**
     * Notification of adding a value in the CMR field jonasCMRCabin_Ship.
     * @param gce Value of the inserted field.
     */
    public void gcAdd(GenClassElement gce)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        //Remove the previous relation (one-many)
        JOnASShipEJBCoherenceHelper h = ((JOnASCabinEJBCoherenceHelper)gce.value).jonasGetShip();
        if (h != null ) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "remove the old relation with the element (" + h + ")");
            h.jonasRemoveJonasCMRCabin_Ship((JOnASCabinEJBCoherenceHelper)gce.value);
        }

        TraceEjb.coherence.log(BasicLevel.DEBUG, "Assign the opposite cmr field(set this)");
        ((JOnASCabinEJBCoherenceHelper)gce.value).jonasSetShip((JOnASShipEJBCoherenceHelper)bean.ejbContext.get2EJBLocalObject());

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }

    /**
     * Notification of removing a value in the CMR field jonasCMRCabin_Ship.
     * @param gce Value of the removed field.
     * @param s true if and only if all elements must be remove in the collection
     */
    public void gcRemove(GenClassElement gce, boolean s)
    {

        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.value=" + gce.value);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "gce.pname=" + gce.pname);

        ((JOnASCabinEJBCoherenceHelper)gce.value).jonasSetShip(null);

        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");

    }
}
