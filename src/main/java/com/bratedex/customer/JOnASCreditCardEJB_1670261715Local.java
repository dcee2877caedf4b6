package com.bratedex.customer;

import java.util.Date;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the CreditCard bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASCreditCardEJB_1670261715Local extends JEntityLocal implements CreditCardLocal, JOnASCreditCardEJBCoherenceHelper {

  /**
   * Every method below has one shape: preInvoke, fetch the instance for the current transaction,
   * call it, and always run postInvoke in finally.
   */
  public JOnASCreditCardEJB_1670261715Local(JEntityFactory bf) {
    super(bf);
  }

  public Date getExpirationDate() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      // The instance is looked up again on every call, for the caller's current transaction. This
      // object keeps no reference to it.
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // This is set only once an instance is in hand. A failed lookup leaves it false when
      // postInvoke runs.
      rctx.bmcalled = true;
      return bean.getExpirationDate();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      // This runs on every path, including the rethrows above, so each preInvoke is matched by
      // exactly one postInvoke.
      postInvoke(rctx);
    }
  }

  /**
   * This uses the same request pattern as the getter. Any failure is recorded in sysExc before
   * postInvoke sees the context.
   */
  public void setExpirationDate(Date expirationDate) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setExpirationDate(expirationDate);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This is a plain CMP read with no relationship involved. Its only failures are in the lookup or
   * the instance itself.
   */
  public String getCreditOrganization() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getCreditOrganization();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * The value is handed to the bean's accessor unchanged. No check on it is made at this level.
   */
  public void setCreditOrganization(String creditOrganization) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setCreditOrganization(creditOrganization);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This follows the same pattern as getExpirationDate, so it runs inside the caller's
   * transaction.
   */
  public String getNameOnCard() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getNameOnCard();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * The value is handed to the bean's accessor unchanged. No check on it is made at this level.
   */
  public void setNameOnCard(String nameOnCard) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setNameOnCard(nameOnCard);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This is read from the instance bound to the current transaction, so it reflects changes made
   * earlier in that transaction.
   */
  public String getNumber() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getNumber();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * Like every setter here, it records a runtime failure in sysExc and rethrows it unwrapped.
   */
  public void setNumber(String number) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setNumber(number);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * Returns null while no customer is linked to this card.
   */
  public CustomerLocal getCustomer() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getCustomer();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This changes the one-to-one link, and the customer's getCreditCard sees the same change. A
   * rejected value surfaces as the runtime exception described below.
   */
  public void setCustomer(CustomerLocal customer) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setCustomer(customer);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This is part of JOnASCreditCardEJBCoherenceHelper, which this class implements, and
   * CreditCardLocal does not declare it. The customer comes back typed as that customer's helper
   * interface.
   */
  public JOnASCustomerEJBCoherenceHelper jonasGetCustomer() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetCustomer();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * This is the helper-typed counterpart of setCustomer. It runs under the same preInvoke and
   * postInvoke pairing as every other method.
   */
  public void jonasSetCustomer(JOnASCustomerEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCreditCardEJB_1670261715Bean bean = (JOnASCreditCardEJB_1670261715Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetCustomer(value);
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      postInvoke(rctx);
    }
  }
}
