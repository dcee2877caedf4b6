package com.bratedex.reservation;

import com.bratedex.cruise.CruiseLocal;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * Reservation entity bean (CMP 2.x): a booking on a cruise for some customers
 * and cabins. The key is automatic: the container's generated subclass assigns
 * it after ejbCreate.
 */
public abstract class ReservationBean implements EntityBean {

    // CMP fields

    public abstract double getAmountPaid();
    public abstract void setAmountPaid(double amountPaid);

    public abstract Date getDate();
    public abstract void setDate(Date date);

    // CMR fields

    public abstract Set getCustomers();
    public abstract void setCustomers(Set customers);

    public abstract Set getCabins();
    public abstract void setCabins(Set cabins);

    public abstract CruiseLocal getCruise();
    public abstract void setCruise(CruiseLocal cruise);

    // Creation

    /**
     * Relationship fields may not be set here; ejbPostCreate does it.
     * @return null: the key is assigned by the container
     */
    public Object ejbCreate(CruiseLocal cruise, Collection customers) throws CreateException {
        // Returns null because the key is automatic; cruise and customers are unused until
        // ejbPostCreate.
        return null;
    }

    /**
     * Links the new reservation to its cruise and, if given, to its customers.
     */
    public void ejbPostCreate(CruiseLocal cruise, Collection customers) {
        // Runs after the key exists, which is when relationship fields may be set.
        setCruise(cruise);
        if (customers != null) {
            // Elements are added into the container's set, so the caller's collection is not kept,
            // and duplicates collapse because the relationship is a Set.
            getCustomers().addAll(customers);
        }
    }

    // Life cycle: nothing to do, the container manages the state

    public void setEntityContext(EntityContext context) {
    }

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
