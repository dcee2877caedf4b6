package com.bratedex.phone;

import javax.ejb.EJBLocalObject;

/**
 * The local interface of the Phone entity bean.
 */
public interface PhoneLocal extends EJBLocalObject {

    /**
     * These mirror the CMP accessors of PhoneBean one for one.
     */
    public String getNumber();
    public void setNumber(String number);

    public byte getType();
    public void setType(byte type);
}
