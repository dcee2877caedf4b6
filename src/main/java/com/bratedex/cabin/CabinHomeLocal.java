package com.bratedex.cabin;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The local home interface of the Cabin entity bean, keyed by an Integer id.
 */
public interface CabinHomeLocal extends EJBLocalHome {

    public CabinLocal create(Integer id) throws CreateException;

    /**
     * Throws FinderException when no cabin has this id.
     */
    public CabinLocal findByPrimaryKey(Integer id) throws FinderException;

    /**
     * Each call returns a new collection, which may hold null elements for keys that map to null.
     */
    public java.util.Collection findAllCabins() throws FinderException;

    public java.util.Collection findAllOnDeckLevel(Integer deckLevel) throws FinderException;

    /** The cabins of the reservations the given customer holds, each once. */
    public java.util.Set selectAllForCustomer(com.bratedex.customer.CustomerLocal customer) throws FinderException;
}
