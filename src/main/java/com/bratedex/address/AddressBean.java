package com.bratedex.address;

import com.bratedex.customer.CustomerLocal;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The Address entity bean with container-managed persistence: a street, a state, a zip code
 * and a city. Its key is chosen by the container (automatic key), and the link to the
 * customer who lives here is kept by the container on its side only (the inverse of
 * Customer.homeAddress), so it is not declared here.
 */
public abstract class AddressBean implements EntityBean {

    // CMP fields

    public abstract String getStreet();
    public abstract void setStreet(String street);

    public abstract String getState();
    public abstract void setState(String state);

    public abstract String getZip();
    public abstract void setZip(String zip);

    public abstract String getCity();
    public abstract void setCity(String city);

    // ejbSelect methods

    /**
     * The distinct zip codes of the addresses in the given state.
     */
    public abstract java.util.Set ejbSelectZipCodes(String state) throws FinderException;

    /**
     * Every address.
     */
    public abstract java.util.Collection ejbSelectAll() throws FinderException;

    /**
     * The customer whose home address is the given address.
     */
    public abstract CustomerLocal ejbSelectCustomer(AddressLocal address) throws FinderException;

    // Home methods: the selects, for the home's callers

    public java.util.Collection ejbHomeSelectAll() throws FinderException {
        // The ejbHome prefix makes this the body of selectAll on AddressHomeLocal. It is needed
        // because ejbSelect methods cannot be called from outside the bean.
        return ejbSelectAll();
    }

    /**
     * Same delegation for selectCustomer; a FinderException from the select reaches the home's
     * caller unchanged.
     */
    public CustomerLocal ejbHomeSelectCustomer(AddressLocal address) throws FinderException {
        return ejbSelectCustomer(address);
    }

    public java.util.Set ejbHomeSelectZipCodes(String state) throws FinderException {
        return ejbSelectZipCodes(state);
    }

    // Create methods

    /**
     * Fills the four fields through their setters. The key is automatic, so null is returned.
     */
    public Object ejbCreateAddress(String street, String state, String zip, String city)
        throws CreateException {
        setStreet(street);
        setState(state);
        setZip(zip);
        setCity(city);
        return null;
    }

    /**
     * Must take the same four parameters as ejbCreateAddress. It is empty because the bean sets no
     * relationship at creation.
     */
    public void ejbPostCreateAddress(String street, String state, String zip, String city) {
    }

    // EntityBean callbacks

    public void setEntityContext(EntityContext ctx) {
    }

    /**
     * The bean holds no state outside its CMP fields, so these callbacks have nothing to set up,
     * load, store or release.
     */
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

    /**
     * The persistent state is removed by the container, so the bean has nothing to clean up.
     */
    public void ejbRemove() throws RemoveException {
    }
}
