package com.bratedex.cruise;

import com.bratedex.ship.ShipLocal;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The local home interface of the Cruise entity bean. The key is automatic, so it is
 * an Object for the caller.
 */
public interface CruiseHomeLocal extends EJBLocalHome {

    public CruiseLocal create(String name, ShipLocal ship) throws CreateException;

    /**
     * The home casts this key to Integer, so only the automatic key the container assigned can be
     * passed.
     */
    public CruiseLocal findByPrimaryKey(Object key) throws FinderException;

    /**
     * Exactly one match is expected. No cruise, or more than one, ends in a FinderException.
     */
    public CruiseLocal findByName(String name) throws FinderException;

    public java.util.Collection findAllCruises() throws FinderException;
}
