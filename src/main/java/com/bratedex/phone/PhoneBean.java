package com.bratedex.phone;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * The Phone entity bean with container-managed persistence: a number and a type. Its key
 * is chosen by the container (automatic key), and the link to the customer who owns the
 * phone is kept by the container on its side only (the inverse of Customer.phoneNumbers),
 * so it is not declared here.
 */
public abstract class PhoneBean implements EntityBean {

    // CMP fields

    public abstract byte getType();
    /**
     * A byte holds -128 to 127; the home boxes it as a Byte in the invocation arguments.
     */
    public abstract void setType(byte type);

    public abstract String getNumber();
    public abstract void setNumber(String number);

    // Create methods

    /**
     * Fills both fields through their setters. The key is automatic, so null is returned.
     */
    public Object ejbCreate(String number, byte type) throws CreateException {
        setNumber(number);
        setType(type);
        // Returning null is required with an automatic key; the generated bean's _ejbCreate gives
        // the name instead.
        return null;
    }

    /**
     * Nothing to set after creation, as no relationship field is declared on this side.
     */
    public void ejbPostCreate(String number, byte type) {
    }

    // EntityBean callbacks

    public void setEntityContext(EntityContext ctx) {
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
