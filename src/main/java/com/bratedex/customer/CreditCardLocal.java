package com.bratedex.customer;

import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the CreditCard bean: its CMP accessors and the customer
 * it belongs to.
 */
public interface CreditCardLocal extends EJBLocalObject {

    public Date getExpirationDate();
    public void setExpirationDate(Date expirationDate);

    public String getCreditOrganization();
    public void setCreditOrganization(String creditOrganization);

    public String getNameOnCard();
    public void setNameOnCard(String nameOnCard);

    public String getNumber();
    public void setNumber(String number);

    public CustomerLocal getCustomer();
    /**
     * This is the one-to-one link that CustomerLocal.getCreditCard reads from the other side.
     * Changing it here changes what that side sees.
     */
    public void setCustomer(CustomerLocal customer);
}
