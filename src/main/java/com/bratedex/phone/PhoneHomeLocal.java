package com.bratedex.phone;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The local home interface of the Phone entity bean. The key is automatic, so it is
 * an Object for the caller.
 */
public interface PhoneHomeLocal extends EJBLocalHome {

    public PhoneLocal create(String number, byte type) throws CreateException;

    /**
     * Although typed Object, the key must be an Integer; the generated home casts it.
     */
    public PhoneLocal findByPrimaryKey(Object key) throws FinderException;

    public java.util.Collection findAllPhones() throws FinderException;
}
