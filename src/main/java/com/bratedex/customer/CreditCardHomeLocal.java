package com.bratedex.customer;

import java.util.Collection;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the CreditCard bean. The key is automatic, hence
 * findByPrimaryKey(Object); create takes its arguments in the bean's order.
 */
public interface CreditCardHomeLocal extends EJBLocalHome {

    /**
     * The order matches CreditCardBean.ejbCreate. Swapping two of the three String parameters
     * would still compile but would store values in the wrong fields.
     */
    public CreditCardLocal create(Date expirationDate, String creditOrganization,
                                  String nameOnCard, String number) throws CreateException;

    public CreditCardLocal findByPrimaryKey(Object key) throws FinderException;

    public Collection findAllCreditCards() throws FinderException;
}
