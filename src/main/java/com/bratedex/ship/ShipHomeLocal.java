package com.bratedex.ship;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the Ship bean. findByPrimaryKey takes an Object because the
 * generated home declares it so; the key must still be an Integer.
 */
public interface ShipHomeLocal extends EJBLocalHome {

    public ShipLocal create(Integer id, String name, double tonnage) throws CreateException;

    public ShipLocal findByPrimaryKey(Object id) throws FinderException;

    public Collection findAllShips() throws FinderException;

    /**
     * Tonnage is a Double here, unlike the double field, so a null argument compiles; both
     * overloads return a Collection, empty when no ship matches.
     */
    public Collection findByTonnage(Double tonnage) throws FinderException;

    public Collection findByTonnage(Double minTonnage, Double maxTonnage) throws FinderException;
}
