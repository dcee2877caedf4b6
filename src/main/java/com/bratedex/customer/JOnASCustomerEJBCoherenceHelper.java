/*
 * Declares per-relationship accessors for the customer: reservations and phone numbers are
 * collections with get and set plus add and remove of single peers typed by their helper
 * interfaces, while the credit card and home address are single values with only get and set.
 */
package com.bratedex.customer;

import com.bratedex.address.JOnASAddressEJBCoherenceHelper;
import com.bratedex.phone.JOnASPhoneEJBCoherenceHelper;
import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

/** JOnAS helper interface that gives access to the CMR fields of the customer bean. */

public interface JOnASCustomerEJBCoherenceHelper {
    java.util.Collection jonasGetReservations();
    void jonasSetReservations(java.util.Collection value);
    void jonasAddReservations(JOnASReservationEJBCoherenceHelper reservation);
    void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper reservation);

    java.util.Collection jonasGetPhoneNumbers();
    void jonasSetPhoneNumbers(java.util.Collection value);
    void jonasAddPhoneNumbers(JOnASPhoneEJBCoherenceHelper phone);
    void jonasRemovePhoneNumbers(JOnASPhoneEJBCoherenceHelper phone);

    // cmr manager fields

    JOnASCreditCardEJBCoherenceHelper jonasGetCreditCard();
    void jonasSetCreditCard(JOnASCreditCardEJBCoherenceHelper value);

    JOnASAddressEJBCoherenceHelper jonasGetHomeAddress();
    void jonasSetHomeAddress(JOnASAddressEJBCoherenceHelper value);

}
