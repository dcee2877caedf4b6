package com.bratedex.address;

import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

/** JOnAS helper interface that gives access to the CMR fields of the address bean. */

public interface JOnASAddressEJBCoherenceHelper {

    // cmr manager fields

    JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Address();
    /**
     * Hidden single-valued relation (the inverse of Customer.homeAddress); the setter replaces
     * the current customer reference on this side only.
     */
    void jonasSetJonasCMRCustomer_Address(JOnASCustomerEJBCoherenceHelper value);

}
