package com.bratedex.address;

import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the Address bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASAddressEJB_863499619Local extends JEntityLocal implements AddressLocal, JOnASAddressEJBCoherenceHelper {

  public JOnASAddressEJB_863499619Local(JEntityFactory bf) {
    super(bf);
  }

  public String getStreet() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // preInvoke opens the request, and the finally block always closes it with postInvoke, also
    // when the call throws.
    RequestCtx rctx = preInvoke(2);
    try {
      // The instance is fetched on every call for the request's transaction and is never kept in a
      // field of this object.
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // Set only once an instance was obtained; if getICtx throws, bmcalled stays false for
      // postInvoke.
      rctx.bmcalled = true;
      return bean.getStreet();
    } catch (java.rmi.RemoteException e) {
      // Recorded in sysExc so postInvoke sees the failure, then wrapped in the unchecked
      // EJBException, because AddressLocal declares no checked exceptions.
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
   * Same request pattern as getStreet; the value is written to the instance bound for this
   * transaction.
   */
  public void setStreet(String street) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setStreet(street);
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
   * Same request pattern as getStreet.
   */
  public String getState() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getState();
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
   * Same request pattern as setStreet.
   */
  public void setState(String state) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setState(state);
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
   * Same request pattern as getStreet.
   */
  public String getZip() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getZip();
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
   * Same request pattern as setStreet.
   */
  public void setZip(String zip) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setZip(zip);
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
   * Same request pattern as getStreet.
   */
  public String getCity() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getCity();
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
   * Same request pattern as setStreet.
   */
  public void setCity(String city) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setCity(city);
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
   * Same request pattern; returns the customer reference held on this side of the hidden relation.
   */
  public JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Address() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetJonasCMRCustomer_Address();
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
   * Same request pattern as setStreet.
   */
  public void jonasSetJonasCMRCustomer_Address(JOnASCustomerEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASAddressEJB_863499619Bean bean = (JOnASAddressEJB_863499619Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetJonasCMRCustomer_Address(value);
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
