package jorm;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PName;

/**
 * Accessor of the JORM class jorm.JE2_Customer: the fields JORM reads and
 * writes on a customer bean. The reservations and phoneNumbers collections and
 * the creditCard and homeAddress references are exchanged as PNames.
 */
public interface JE2_CustomerAccessor extends PAccessor {

    /**
     * Primitive boolean: false is both the default and a stored value, so an unset flag cannot be
     * told apart from a false one.
     */
    boolean paGetHasGoodCredit();
    void paSetHasGoodCredit(boolean hasGoodCredit);

    String paGetFirstName();
    void paSetFirstName(String firstName);

    /**
     * Integer key of its own, not a JONASAUTOPKFIELD.
     */
    Integer paGetId();
    void paSetId(Integer id);

    String paGetLastName();
    void paSetLastName(String lastName);

    /**
     * Collections and references alike pass as one PName each, together with the connection to
     * use.
     */
    PName paGetReservations(Object conn) throws PExceptionIO;
    void paSetReservations(PName reservations, Object conn) throws PExceptionIO;

    PName paGetPhoneNumbers(Object conn) throws PExceptionIO;
    void paSetPhoneNumbers(PName phoneNumbers, Object conn) throws PExceptionIO;

    PName paGetCreditCard(Object conn) throws PExceptionIO;
    void paSetCreditCard(PName creditCard, Object conn) throws PExceptionIO;

    PName paGetHomeAddress(Object conn) throws PExceptionIO;
    void paSetHomeAddress(PName homeAddress, Object conn) throws PExceptionIO;
}
