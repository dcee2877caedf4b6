package com.bratedex.cabin;

import com.bratedex.ship.ShipLocal;

import javax.ejb.EJBLocalObject;

/**
 * The local interface of the Cabin entity bean. The id is the key, so it can be read but
 * not set.
 */
public interface CabinLocal extends EJBLocalObject {

    /**
     * The key can be read but not changed here; only create sets it.
     */
    public Integer getId();

    public String getName();
    public void setName(String name);

    public int getDeckLevel();
    public void setDeckLevel(int level);

    public int getBedCount();
    public void setBedCount(int count);

    public ShipLocal getShip();
    public void setShip(ShipLocal ship);
}
