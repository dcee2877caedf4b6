package com.bratedex.customer;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Customer bean: the plain CMP accessors only, since
 * relationship fields cannot be exposed on a remote interface.
 */
public interface CustomerRemote extends EJBObject {

    /**
     * Only plain values cross this interface. Relationship fields and their local types are
     * reachable only through CustomerLocal.
     */
    public Integer getId() throws RemoteException;

    public String getFirstName() throws RemoteException;
    public void setFirstName(String firstName) throws RemoteException;

    public String getLastName() throws RemoteException;
    public void setLastName(String lastName) throws RemoteException;

    public boolean getHasGoodCredit() throws RemoteException;
    /**
     * Each getter and setter is a separate remote call and can fail with RemoteException on its
     * own.
     */
    public void setHasGoodCredit(boolean hasGoodCredit) throws RemoteException;
}
