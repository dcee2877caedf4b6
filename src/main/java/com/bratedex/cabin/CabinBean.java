package com.bratedex.cabin;

import com.bratedex.customer.CustomerLocal;
import com.bratedex.ship.ShipLocal;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The Cabin entity bean with container-managed persistence: a name, a deck level and a bed
 * count, keyed by its id. A cabin belongs to a ship (a relation). The reservations that
 * book it are kept by the container on its side only (the inverse of Reservation.cabins),
 * so they are not declared here.
 */
public abstract class CabinBean implements EntityBean {

    // CMP fields

    public abstract Integer getId();
    /**
     * The key setter. CabinLocal exposes only the getter, so ejbCreate is the one place that sets
     * it.
     */
    public abstract void setId(Integer id);

    public abstract String getName();
    public abstract void setName(String name);

    public abstract int getDeckLevel();
    public abstract void setDeckLevel(int level);

    public abstract int getBedCount();
    public abstract void setBedCount(int count);

    // CMR fields

    public abstract ShipLocal getShip();
    public abstract void setShip(ShipLocal ship);

    // ejbSelect methods

    /**
     * The cabins booked by the given customer, each once.
     */
    public abstract java.util.Set ejbSelectAllForCustomer(CustomerLocal customer)
        throws FinderException;

    // Home methods: the select, for the home's callers

    public java.util.Set ejbHomeSelectAllForCustomer(CustomerLocal customer) throws FinderException {
        // Runs on a pooled instance with no identity and only hands the select's result to the
        // home's caller.
        return ejbSelectAllForCustomer(customer);
    }

    // Create methods

    /**
     * Sets the key. The container reads it back through getId, so null is returned.
     */
    public Integer ejbCreate(Integer id) throws CreateException {
        setId(id);
        return null;
    }

    /**
     * The ship relation is not set during creation, so there is nothing to do after the key is
     * bound.
     */
    public void ejbPostCreate(Integer id) {
    }

    // EntityBean callbacks

    public void setEntityContext(EntityContext ctx) {
    }

    /**
     * The callbacks stay empty because all persistent state goes through the abstract accessors.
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
