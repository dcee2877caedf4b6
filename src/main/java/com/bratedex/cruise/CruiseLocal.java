/*
 * Declares the local view of a cruise for in-process callers: its name, its reservations
 * collection and its ship, each with a getter and a setter.
 */
package com.bratedex.cruise;

import com.bratedex.ship.ShipLocal;

import javax.ejb.EJBLocalObject;

/**
 * The local interface of the Cruise entity bean.
 */
public interface CruiseLocal extends EJBLocalObject {

    public String getName();
    public void setName(String name);

    public java.util.Collection getReservations();
    public void setReservations(java.util.Collection reservations);

    public ShipLocal getShip();
    public void setShip(ShipLocal ship);
}
