package com.bratedex.ship;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Ship bean: its CMP fields. The key can be read but
 * not changed.
 */
public interface ShipLocal extends EJBLocalObject {

    /**
     * No setId: the key set in ejbCreate cannot change through this interface.
     */
    public Integer getId();

    public String getName();
    public void setName(String name);

    public double getTonnage();
    public void setTonnage(double tonnage);
}
