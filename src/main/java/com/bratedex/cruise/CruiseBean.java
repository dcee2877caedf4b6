package com.bratedex.cruise;

import com.bratedex.ship.ShipLocal;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * The Cruise entity bean with container-managed persistence: a named cruise on a ship,
 * with the reservations made for it (both relations). Its key is chosen by the container
 * (automatic key).
 */
public abstract class CruiseBean implements EntityBean {

    // CMP fields

    public abstract String getName();
    public abstract void setName(String name);

    // CMR fields

    public abstract java.util.Collection getReservations();
    /**
     * Setting the collection replaces the whole set of reservations. The local interface passes
     * this setter on to callers unchanged.
     */
    public abstract void setReservations(java.util.Collection reservations);

    /**
     * This is the single-valued side of the ship relation. ejbCreate leaves it unset, so it is
     * null until ejbPostCreate runs.
     */
    public abstract ShipLocal getShip();
    public abstract void setShip(ShipLocal ship);

    // Create methods

    /**
     * Sets the name. The key is automatic, so null is returned. The ship is a relation, so it
     * is set in ejbPostCreate.
     */
    public Object ejbCreate(String name, ShipLocal ship) throws CreateException {
        setName(name);
        return null;
    }

    /**
     * Links the new cruise to its ship, now that the cruise has its identity.
     */
    public void ejbPostCreate(String name, ShipLocal ship) {
        setShip(ship);
    }

    // EntityBean callbacks

    public void setEntityContext(EntityContext ctx) {
    }

    /**
     * The callbacks are empty because the container loads and stores the abstract fields itself;
     * the bean keeps no state of its own.
     */
    public void unsetEntityContext() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbLoad() {
    }

    public void ejbStore() {
    }

    public void ejbRemove() throws RemoveException {
    }
}
