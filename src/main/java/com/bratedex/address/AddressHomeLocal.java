package com.bratedex.address;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The local home interface of the Address entity bean. The key is automatic, so it is
 * an Object for the caller.
 */
public interface AddressHomeLocal extends EJBLocalHome {

    /**
     * The container maps this to ejbCreateAddress and then ejbPostCreateAddress on the bean, with
     * the same four arguments.
     */
    public AddressLocal createAddress(String street, String state, String zip, String city)
        throws CreateException;

    /**
     * The key must be an Integer; any other type ends in an EJBException.
     */
    public AddressLocal findByPrimaryKey(Object key) throws FinderException;

    public java.util.Collection findAllAddress() throws FinderException;

    /** Every address. */
    public java.util.Collection selectAll() throws FinderException;

    /** The customer whose home address is the given address. */
    public com.bratedex.customer.CustomerLocal selectCustomer(AddressLocal address) throws FinderException;

    /** The distinct zip codes of the addresses in the given state. */
    public java.util.Set selectZipCodes(String state) throws FinderException;
}
