package com.bratedex.ship;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * Ship entity bean (CMP 2.x). The key id is chosen by the client and set in
 * ejbCreate. Its cabins and cruises are reached from their own side; the
 * container keeps the inverse sets in the generated subclass.
 */
public abstract class ShipBean implements EntityBean {

    // CMP fields

    public abstract Integer getId();
    /**
     * Called only from ejbCreate in this class, so the key is set once; ShipLocal exposes no
     * setter.
     */
    public abstract void setId(Integer id);

    public abstract String getName();
    public abstract void setName(String name);

    public abstract double getTonnage();
    public abstract void setTonnage(double tonnage);

    // Creation

    /**
     * Sets the key, the name and the tonnage; the container exports the key
     * right after this call.
     * @return null, as for every CMP bean
     */
    public Integer ejbCreate(Integer id, String name, double tonnage) throws CreateException {
        // No checks here: a null id or name and a negative tonnage reach the setters as given.
        setId(id);
        setName(name);
        setTonnage(tonnage);
        return null;
    }

    /**
     * Relationship fields may be set only here, not in ejbCreate; none are set, so cabins and
     * cruises link to the ship from their own side.
     */
    public void ejbPostCreate(Integer id, String name, double tonnage) {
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
