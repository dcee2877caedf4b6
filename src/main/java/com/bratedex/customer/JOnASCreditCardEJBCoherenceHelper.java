package com.bratedex.customer;

/**
 * This kind of object allows to establish the coherence
 * of the bidirectional relationships.
 * This object must not be used out of the scope of this bean.
 */
public interface JOnASCreditCardEJBCoherenceHelper {

  /**
   * Returns the customer on the other side of the one-to-one link, resolving it from its stored
   * name when needed.
   */
  public JOnASCustomerEJBCoherenceHelper jonasGetCustomer();

  /**
   * Sets only this side of the link; the caller keeps the customer side consistent.
   */
  public void jonasSetCustomer(JOnASCustomerEJBCoherenceHelper value);


}
