package com.bratedex.customer;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the Customer bean, used by the customer handle to find the
 * remote object again from its key.
 */
public interface CustomerHomeRemote extends EJBHome {

    public CustomerRemote create(Integer id) throws CreateException, RemoteException;

    /**
     * This uses the same Integer key as the local home. For a given id, both homes reach the same
     * entity.
     */
    public CustomerRemote findByPrimaryKey(Integer id) throws FinderException, RemoteException;
}
