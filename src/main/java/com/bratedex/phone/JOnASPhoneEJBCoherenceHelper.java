/*
 * Declares how a phone bean reads and sets its customer link directly, with no call back to the
 * customer side.
 */
package com.bratedex.phone;

import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

public interface JOnASPhoneEJBCoherenceHelper {
	public void jonasSetJonasCMRCustomer_Phones(JOnASCustomerEJBCoherenceHelper jonasCMRCustomer_Phones);

	public JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Phones();
}
