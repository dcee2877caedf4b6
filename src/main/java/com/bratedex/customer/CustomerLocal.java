package com.bratedex.customer;

import com.bratedex.address.AddressLocal;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Customer bean: its CMP and CMR accessors. The key
 * can be read but not changed.
 */
public interface CustomerLocal extends EJBLocalObject {

    /**
     * There is no setId: the key is fixed when the customer is created.
     */
    public Integer getId();

    public String getFirstName();
    public void setFirstName(String firstName);

    public String getLastName();
    public void setLastName(String lastName);

    public boolean getHasGoodCredit();
    public void setHasGoodCredit(boolean hasGoodCredit);

    public Collection getReservations();
    public void setReservations(Collection reservations);

    public Collection getPhoneNumbers();
    public void setPhoneNumbers(Collection phoneNumbers);

    public CreditCardLocal getCreditCard();
    /**
     * The link is one-to-one: the card passed in also sees this customer through
     * CreditCardLocal.getCustomer.
     */
    public void setCreditCard(CreditCardLocal creditCard);

    public AddressLocal getHomeAddress();
    public void setHomeAddress(AddressLocal homeAddress);
}
