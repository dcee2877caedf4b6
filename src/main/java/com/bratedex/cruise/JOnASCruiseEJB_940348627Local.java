package com.bratedex.cruise;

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
 * Local object of the Cruise bean: each method runs as a request on the
 * instance bound to this entity, which is loaded on its first use in the
 * request and stored when the request ends.
 */
public class JOnASCruiseEJB_940348627Local extends JEntityLocal implements CruiseLocal, JOnASCruiseEJBCoherenceHelper {

  /**
   * The factory given here is the one every request of this local object runs through.
   */
  public JOnASCruiseEJB_940348627Local(JEntityFactory bf) {
    super(bf);
  }

  public String getName() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // preInvoke opens the request context. Every exit, normal or thrown, reaches postInvoke in the
    // finally block, and the two calls must stay paired.
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // This flag is set only after the instance is obtained, so a failure inside getICtx leaves
      // it false.
      rctx.bmcalled = true;
      return bean.getName();
    } catch (java.rmi.RemoteException e) {
      rctx.sysExc = e;
      // The local interface methods do not declare RemoteException, so it is wrapped in an
      // EJBException. The cause is kept and also recorded in sysExc.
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
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public java.util.Collection getReservations() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      // The collection comes back exactly as the bean gives it, with nothing wrapped or copied
      // here.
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

  public void setReservations(java.util.Collection reservations) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public ShipLocal getShip() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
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
   * The jonas methods are the helper side called by the relation listeners. They go through the
   * same request handling as the business methods, so each of those calls is a request of its own.
   */
  public java.util.Collection jonasGetReservations() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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
   * Every method repeats the same wrapper and only the delegated bean call differs, so a change to
   * the error handling has to be made in each of them.
   */
  public void jonasSetReservations(java.util.Collection value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public void jonasAddReservations(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper reservation) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  public JOnASShipEJBCoherenceHelper jonasGetShip() {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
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

  /**
   * Following the helper contract, only this cruise's ship reference changes. The ship's side is
   * not touched by this method.
   */
  public void jonasSetShip(JOnASShipEJBCoherenceHelper value) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCruiseEJB_940348627Bean bean = (JOnASCruiseEJB_940348627Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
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
