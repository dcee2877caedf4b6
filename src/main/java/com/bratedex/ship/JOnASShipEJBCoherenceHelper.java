/*
 * Declares what a Ship bean exposes so Cabin and Cruise beans can keep both sides of their
 * one-to-many relations in step: get, set, add and remove on each relation's collection of related
 * beans.
 */
package com.bratedex.ship;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;

import java.util.Collection;

/**
 * The Coherence Helper interface of the Bean: ShipBean.
 */
public interface JOnASShipEJBCoherenceHelper
{

    public Collection jonasGetJonasCMRCabin_Ship();

    public void jonasSetJonasCMRCabin_Ship(Collection val);

    /**
     * A listener adding a cabin to a ship first calls the remove form on that cabin's previous
     * ship.
     */
    public void jonasAddJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper val);
    public void jonasRemoveJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper val);
    public Collection jonasGetJonasCMRCruise_Ship();

    public void jonasSetJonasCMRCruise_Ship(Collection val);

    public void jonasAddJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper val);
    public void jonasRemoveJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper val);

}
