package com.bratedex.customer;

import com.bratedex.address.AddressLocal;
import com.bratedex.address.JOnASAddressEJBCoherenceHelper;
import com.bratedex.phone.JOnASPhoneEJBCoherenceHelper;
import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

import java.util.Collection;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the Customer bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASCustomerEJB_936877869Local extends JEntityLocal implements CustomerLocal, JOnASCustomerEJBCoherenceHelper {

  /**
   * Every method below has one shape: preInvoke, fetch the instance for the current transaction,
   * call it, and always run postInvoke in finally.
   */
  public JOnASCustomerEJB_936877869Local(JEntityFactory bf) {
    super(bf);
  }

  /**
   * The key cannot change after creation, so this is always the id given to create.
   */
  public Integer getId() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      // The instance is looked up again on every call, for the caller's current transaction. This
      // object keeps no reference to it.
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // This is set only once an instance is in hand. A failed lookup leaves it false when
      // postInvoke runs.
      rctx.bmcalled = true;
      return bean.getId();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      // This runs on every path, including the rethrows, so each preInvoke is matched by exactly
      // one postInvoke.
      postInvoke(rctx);
    }
  }

  /**
   * This is a plain CMP read. It sees changes made earlier in the same transaction through this
   * object.
   */
  public String getFirstName() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getFirstName();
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
   * The value is passed to the bean's accessor as given. No check is made at this level.
   */
  public void setFirstName(String firstName) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setFirstName(firstName);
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
   * This follows the same pattern as getFirstName and reads from the instance bound to the current
   * transaction.
   */
  public String getLastName() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getLastName();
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
   * The value is passed to the bean's accessor as given. No check is made at this level.
   */
  public void setLastName(String lastName) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setLastName(lastName);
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
   * The field is a primitive boolean, so it has no null value.
   */
  public boolean getHasGoodCredit() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getHasGoodCredit();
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
   * Because it takes a primitive, a caller can set the flag true or false but cannot clear it.
   */
  public void setHasGoodCredit(boolean hasGoodCredit) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setHasGoodCredit(hasGoodCredit);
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
   * This is a relationship collection. It is empty rather than null when the customer has no
   * reservations.
   */
  public Collection getReservations() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getReservations();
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
   * This replaces the whole set of reservations. jonasAddReservations and jonasRemoveReservations
   * change one member at a time.
   */
  public void setReservations(Collection reservations) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setReservations(reservations);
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
   * This is a relationship collection. It is empty rather than null when the customer has no phone
   * numbers.
   */
  public Collection getPhoneNumbers() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getPhoneNumbers();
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
   * This replaces the whole set of phone numbers. jonasAddPhoneNumbers and jonasRemovePhoneNumbers
   * change one member at a time.
   */
  public void setPhoneNumbers(Collection phoneNumbers) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setPhoneNumbers(phoneNumbers);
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
   * Returns null while no credit card is linked to this customer.
   */
  public CreditCardLocal getCreditCard() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getCreditCard();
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
   * The link is one-to-one: the card passed in sees this customer through
   * CreditCardLocal.getCustomer.
   */
  public void setCreditCard(CreditCardLocal creditCard) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setCreditCard(creditCard);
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
   * Returns null while no home address is linked.
   */
  public AddressLocal getHomeAddress() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getHomeAddress();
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
   * This changes a relationship field, so a value the bean rejects surfaces as the runtime
   * exception described below.
   */
  public void setHomeAddress(AddressLocal homeAddress) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setHomeAddress(homeAddress);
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
   * This is part of JOnASCustomerEJBCoherenceHelper, which this class implements, and
   * CustomerLocal does not declare it.
   */
  public java.util.Collection jonasGetReservations() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetReservations();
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
   * This is the helper-level counterpart of setReservations. It replaces the collection as a
   * whole.
   */
  public void jonasSetReservations(java.util.Collection value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetReservations(value);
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
   * Adds a single reservation, passed in its helper type, without replacing the collection.
   */
  public void jonasAddReservations(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasAddReservations(reservation);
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
   * Removes a single reservation, passed in its helper type. The rest of the collection is left as
   * it is.
   */
  public void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasRemoveReservations(reservation);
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
   * This is the helper-level read of the phone-number relationship, and CustomerLocal does not
   * declare it.
   */
  public java.util.Collection jonasGetPhoneNumbers() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetPhoneNumbers();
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
   * This is the helper-level counterpart of setPhoneNumbers. It replaces the collection as a
   * whole.
   */
  public void jonasSetPhoneNumbers(java.util.Collection value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetPhoneNumbers(value);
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
   * Adds a single phone, passed in its helper type, without replacing the collection.
   */
  public void jonasAddPhoneNumbers(JOnASPhoneEJBCoherenceHelper phone) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasAddPhoneNumbers(phone);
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
   * Removes a single phone, passed in its helper type. The rest of the collection is left as it
   * is.
   */
  public void jonasRemovePhoneNumbers(JOnASPhoneEJBCoherenceHelper phone) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasRemovePhoneNumbers(phone);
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
   * Returns the linked card typed as the card's helper interface rather than CreditCardLocal.
   */
  public JOnASCreditCardEJBCoherenceHelper jonasGetCreditCard() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetCreditCard();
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
   * This is the helper-level counterpart of setCreditCard for the one-to-one card link.
   */
  public void jonasSetCreditCard(JOnASCreditCardEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetCreditCard(value);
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
   * Returns the linked address typed as the address's helper interface rather than AddressLocal.
   */
  public JOnASAddressEJBCoherenceHelper jonasGetHomeAddress() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetHomeAddress();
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
   * This is the helper-level counterpart of setHomeAddress. It uses the same request pattern as
   * every other method here.
   */
  public void jonasSetHomeAddress(JOnASAddressEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetHomeAddress(value);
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
