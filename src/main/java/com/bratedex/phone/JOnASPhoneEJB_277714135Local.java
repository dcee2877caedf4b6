package com.bratedex.phone;

import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the Phone bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASPhoneEJB_277714135Local extends JEntityLocal implements PhoneLocal, JOnASPhoneEJBCoherenceHelper {

  public JOnASPhoneEJB_277714135Local(JEntityFactory bf) {
    super(bf);
  }

  public String getNumber() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // The instance lookup needs rctx.currTx, which exists only after preInvoke returns.
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // As in every method here, bmcalled is set only once the instance has been obtained.
      rctx.bmcalled = true;
      return bean.getNumber();
    } catch (java.rmi.RemoteException e) {
      // Local interface methods declare no RemoteException, so one raised in the try block is
      // recorded and rethrown inside the unchecked EJBException, with its cause kept.
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      // This runs on every path, so each preInvoke is always closed, also when an exception is
      // rethrown.
      postInvoke(rctx);
    }
  }

  public void setNumber(String number) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public byte getType() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getType();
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

  public void setType(byte type) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setType(type);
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
   * This sets the phone's customer back-reference. The phoneNumbers listener calls it with the new
   * customer on add and with null on remove, and each call runs as a request of its own on this
   * phone.
   */
  public void jonasSetJonasCMRCustomer_Phones(JOnASCustomerEJBCoherenceHelper jonasCMRCustomer_Phones) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetJonasCMRCustomer_Phones(jonasCMRCustomer_Phones);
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
   * The phoneNumbers listener reads this before an add and treats null as no current customer.
   */
  public JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Phones() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASPhoneEJB_277714135Bean bean = (JOnASPhoneEJB_277714135Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetJonasCMRCustomer_Phones();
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
