package com.bratedex.ship;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;

import java.util.Collection;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the Ship bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASShipEJB2105524173Local extends JEntityLocal implements ShipLocal, JOnASShipEJBCoherenceHelper {

  /**
   * Each method below follows one shape. preInvoke opens a request context, the instance is
   * fetched for the current transaction and the bean method runs. postInvoke then closes the
   * request in finally, on return and on exception alike.
   */
  public JOnASShipEJB2105524173Local(JEntityFactory bf) {
    super(bf);
  }

  /**
   * Reads the key. There is no setter here, matching ShipLocal, so a ship's id cannot change
   * through this object.
   */
  public Integer getId() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // preInvoke comes before the try, so if it throws, postInvoke is not called for a context that
    // was never opened.
    RequestCtx rctx = preInvoke(2);
    try {
      // If getting the instance fails, bmcalled keeps the value preInvoke gave it, and the
      // exception goes through the catch blocks below.
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // Set only once an instance is in hand, right before the bean method; rctx then goes to
      // postInvoke carrying this flag.
      rctx.bmcalled = true;
      return bean.getId();
    } catch (java.rmi.RemoteException e) {
      // RemoteException is checked and ShipLocal methods declare none, so it is recorded in rctx
      // and rethrown wrapped in the unchecked EJBException.
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      // Runs on every path once preInvoke has succeeded; rctx carries sysExc to it when one of the
      // catches was taken.
      postInvoke(rctx);
    }
  }

  public String getName() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getName();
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
   * This object checks nothing on name; null or empty values go to the bean unchanged.
   */
  public void setName(String name) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setName(name);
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

  public double getTonnage() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getTonnage();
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
   * tonnage is passed on unchecked; negative, zero, NaN or infinite values are not refused here.
   */
  public void setTonnage(double tonnage) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setTonnage(tonnage);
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
   * Not part of ShipLocal. These reach the inverse set of cabins, which ShipBean does not declare;
   * each call is a full request of its own, like the field accessors.
   */
  public Collection jonasGetJonasCMRCabin_Ship() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetJonasCMRCabin_Ship();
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
   * Replaces the whole cabin collection in one request; to change a single element, the add and
   * remove methods below take one cabin helper.
   */
  public void jonasSetJonasCMRCabin_Ship(Collection val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetJonasCMRCabin_Ship(val);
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
   * val is a JOnASCabinEJBCoherenceHelper, not a CabinLocal, so only objects implementing that
   * helper can be added.
   */
  public void jonasAddJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasAddJonasCMRCabin_Ship(val);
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

  public void jonasRemoveJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasRemoveJonasCMRCabin_Ship(val);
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
   * Same pattern for the inverse set of cruises, with JOnASCruiseEJBCoherenceHelper elements in
   * add and remove.
   */
  public Collection jonasGetJonasCMRCruise_Ship() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetJonasCMRCruise_Ship();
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

  public void jonasSetJonasCMRCruise_Ship(Collection val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasSetJonasCMRCruise_Ship(val);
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

  public void jonasAddJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasAddJonasCMRCruise_Ship(val);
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

  public void jonasRemoveJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper val) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASShipEJB2105524173Bean bean = (JOnASShipEJB2105524173Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasRemoveJonasCMRCruise_Ship(val);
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
