/*
 * Declares the local factory for Customer entities: create hands the client-chosen Integer key to
 * CustomerBean.ejbCreate, and each finder yields either one CustomerLocal or a raw Collection of
 * matches.
 */
package com.bratedex.customer;

import com.bratedex.cruise.CruiseLocal;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the Customer bean: creation by key and the finders. The
 * single-object finders fail with ObjectNotFoundException when nothing matches.
 */
public interface CustomerHomeLocal extends EJBLocalHome {

    /**
     * The id given here becomes the primary key that findByPrimaryKey takes later.
     */
    public CustomerLocal create(Integer id) throws CreateException;

    public CustomerLocal findByPrimaryKey(Integer id) throws FinderException;

    public Collection findAllCustomers() throws FinderException;

    public Collection findByName(String firstName, String lastName) throws FinderException;

    public CustomerLocal findByExactName(String firstName, String lastName) throws FinderException;

    public Collection findByNameAndState(String firstName, String lastName, String state)
        throws FinderException;

    /**
     * It takes no arguments, so its match criteria are fixed, and like findByExactName it yields
     * at most one customer.
     */
    public CustomerLocal findSmith90() throws FinderException;

    public Collection findByGoodCredit() throws FinderException;

    public Collection findByCity(String city, String state) throws FinderException;

    public Collection findInHotStates() throws FinderException;

    public Collection findWithNoReservations() throws FinderException;

    /**
     * The cruise is passed as a local reference, so callers need a CruiseLocal rather than a key.
     */
    public Collection findOnCruise(CruiseLocal cruise) throws FinderException;

    public Collection findByState(String state) throws FinderException;
}
