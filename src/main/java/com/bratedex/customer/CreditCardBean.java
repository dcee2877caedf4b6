package com.bratedex.customer;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * Credit card entity bean (CMP 2.x), one-to-one with its customer. The key is
 * automatic: the container's generated subclass assigns it after ejbCreate.
 */
public abstract class CreditCardBean implements EntityBean {

    // CMP fields

    public abstract String getCreditOrganization();
    /**
     * The organization, name, number and expiration date are the four plain fields that ejbCreate
     * sets. The customer link is not among them.
     */
    public abstract void setCreditOrganization(String creditOrganization);

    public abstract String getNameOnCard();
    public abstract void setNameOnCard(String nameOnCard);

    public abstract String getNumber();
    public abstract void setNumber(String number);

    public abstract Date getExpirationDate();
    public abstract void setExpirationDate(Date expirationDate);

    // CMR field

    public abstract CustomerLocal getCustomer();
    /**
     * ejbCreate and ejbPostCreate leave this unset. The card is tied to a customer afterwards,
     * from the customer side.
     */
    public abstract void setCustomer(CustomerLocal customer);

    // Creation

    /**
     * Sets the four plain fields; the customer is linked from the customer side.
     * @return null: the key is assigned by the container
     */
    public Object ejbCreate(Date expirationDate, String creditOrganization,
                            String nameOnCard, String number) throws CreateException {
        // These arguments come in the same order as create in CreditCardHomeLocal: expiration date
        // first, number last.
        setExpirationDate(expirationDate);
        setCreditOrganization(creditOrganization);
        setNameOnCard(nameOnCard);
        setNumber(number);
        // Returning null lets the container assign the key itself. This is why the local home
        // finds cards by an Object key.
        return null;
    }

    /**
     * This is empty because the customer link is made from the customer side. In a CMP bean,
     * ejbPostCreate is the first point at which a relationship may be set during creation.
     */
    public void ejbPostCreate(Date expirationDate, String creditOrganization,
                              String nameOnCard, String number) {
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
