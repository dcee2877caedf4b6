package com.bratedex.customer;

import com.bratedex.address.AddressLocal;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * Customer entity bean (CMP 2.x). The container's generated subclass holds the
 * persistent state and implements the abstract CMP and CMR accessors below;
 * the key id is chosen by the client and set in ejbCreate.
 */
public abstract class CustomerBean implements EntityBean {

    // CMP fields

    public abstract Integer getId();
    /**
     * The key is set only in ejbCreate. Neither CustomerLocal nor CustomerRemote declares a
     * setter, so the id cannot change after creation.
     */
    public abstract void setId(Integer id);

    public abstract String getFirstName();
    public abstract void setFirstName(String firstName);

    public abstract String getLastName();
    public abstract void setLastName(String lastName);

    public abstract boolean getHasGoodCredit();
    public abstract void setHasGoodCredit(boolean hasGoodCredit);

    // CMR fields

    public abstract Collection getReservations();
    public abstract void setReservations(Collection reservations);

    public abstract Collection getPhoneNumbers();
    public abstract void setPhoneNumbers(Collection phoneNumbers);

    public abstract CreditCardLocal getCreditCard();
    /**
     * This is one-to-one with CreditCardBean.getCustomer. Setting either side changes the link
     * seen from both.
     */
    public abstract void setCreditCard(CreditCardLocal creditCard);

    public abstract AddressLocal getHomeAddress();
    public abstract void setHomeAddress(AddressLocal homeAddress);

    // Creation

    /**
     * Sets the primary key; the container exports it right after this call.
     * @param id the customer's key
     * @return null, as for every CMP bean
     */
    public Integer ejbCreate(Integer id) throws CreateException {
        // The container takes the key from this CMP field, so the id must be set before ejbCreate
        // returns.
        setId(id);
        return null;
    }

    /**
     * This is empty; relationships such as the credit card or home address are linked only once
     * the entity exists.
     */
    public void ejbPostCreate(Integer id) {
    }

    // Life cycle: nothing to do, the container manages the state

    public void setEntityContext(EntityContext context) {
    }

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

    public void ejbRemove() throws RemoveException {
    }
}
