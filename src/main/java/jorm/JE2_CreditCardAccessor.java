package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor of the JORM class jorm.JE2_CreditCard: the fields JORM reads and
 * writes on a credit card bean, the automatic key included. The customer
 * reference is exchanged as a PName.
 */
public interface JE2_CreditCardAccessor extends PAccessor {

    String paGetCreditOrganization();
    void paSetCreditOrganization(String creditOrganization);

    String paGetNameOnCard();
    void paSetNameOnCard(String nameOnCard);

    /**
     * Key set by the container; the credit card has no key field of its own.
     */
    Integer paGetJONASAUTOPKFIELD();
    void paSetJONASAUTOPKFIELD(Integer jonasAutoPk);

    java.util.Date paGetExpirationDate();
    void paSetExpirationDate(java.util.Date expirationDate);

    /**
     * The number is a String, so leading zeros and digits beyond the long range are kept as
     * written.
     */
    String paGetNumber();
    void paSetNumber(String number);

    PName paGetCustomer(Object conn) throws PExceptionIO;
    void paSetCustomer(PName customer, Object conn) throws PExceptionIO;
}
