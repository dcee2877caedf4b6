package com.bratedex.cabin;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;
import com.bratedex.ship.JOnASShipEJBCoherenceHelper;
import com.bratedex.ship.ShipLocal;

import javax.ejb.EJBException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local object of the Cabin bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASCabinEJB33428339Local extends JEntityLocal implements CabinLocal, JOnASCabinEJBCoherenceHelper {

  /**
   * Each local object is made with the factory of the home that creates it.
   */
  public JOnASCabinEJB33428339Local(JEntityFactory bf) {
    super(bf);
  }

  /**
   * Every method here follows the same shape: open the request, look up the instance for the
   * caller's transaction, call it, and close the request in finally.
   */
  public Integer getId() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // preInvoke stays outside the try, so postInvoke runs only for a request that was actually
    // opened.
    RequestCtx rctx = preInvoke(2);
    try {
      // The instance is looked up on every call for the current transaction, never kept in a
      // field, so each transaction sees its own state.
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // Set only after the lookup succeeds, so a failed lookup leaves it false.
      rctx.bmcalled = true;
      return bean.getId();
    } catch (java.rmi.RemoteException e) {
      // The cause is recorded in the context before it is wrapped, so postInvoke gets the context
      // holding it; local callers receive an unchecked EJBException.
      rctx.sysExc = e;
      throw new EJBException("Remote Exception raised:", e);
    } catch (RuntimeException e) {
      // Application-level runtime exceptions, such as IllegalArgumentException for a
      // bad relationship value, reach the caller as they are.
      rctx.sysExc = e;
      throw e;
    } finally {
      // Runs on every exit, returns and rethrows alike, so each preInvoke is matched exactly once.
      postInvoke(rctx);
    }
  }

  public String getName() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public void setName(String name) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public int getDeckLevel() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getDeckLevel();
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

  public void setDeckLevel(int level) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // Any int is passed through; no range is checked here.
      bean.setDeckLevel(level);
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

  public int getBedCount() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getBedCount();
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

  public void setBedCount(int count) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // Zero or negative counts are not rejected here.
      bean.setBedCount(count);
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

  public ShipLocal getShip() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getShip();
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

  public void setShip(ShipLocal ship) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // A bad relationship value surfaces as the runtime exception rethrown below, not wrapped.
      bean.setShip(ship);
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
   * The hidden reservation relation goes through the same request bracket as the public fields, so
   * it is read from the instance bound to the caller's transaction.
   */
  public java.util.Set jonasGetJonasCMRCabin_Reservation() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetJonasCMRCabin_Reservation();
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

  public void jonasSetJonasCMRCabin_Reservation(java.util.Set value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // Replaces the whole set in one call; add and remove below change a single member.
      bean.jonasSetJonasCMRCabin_Reservation(value);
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

  public void jonasAddJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasAddJonasCMRCabin_Reservation(reservation);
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

  public void jonasRemoveJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.jonasRemoveJonasCMRCabin_Reservation(reservation);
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

  public JOnASShipEJBCoherenceHelper jonasGetShip() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.jonasGetShip();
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

  public void jonasSetShip(JOnASShipEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // Takes the helper type rather than ShipLocal and changes only this cabin's side of the
      // relation.
      bean.jonasSetShip(value);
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
