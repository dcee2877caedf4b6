/*
 * Exposes the Customer entity's id, names and credit flag to remote clients, with every method
 * following the same wrapper around the bean instance. Each call opens a request context with
 * preInvoke, fetches the instance bound to the context's current transaction from the inherited
 * bs, and forwards to the bean. Any failure is stored in the context's sysExc and rethrown as an
 * RMI exception. postInvoke closes the context in a finally block, so preInvoke and postInvoke
 * always run as a pair.
 */
package com.bratedex.customer;

import java.rmi.RemoteException;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityRemote;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Remote object of the Customer bean: each method runs as a request on the
 * instance bound to this entity.
 */
public class JOnASCustomerEJB_936877869Remote extends JEntityRemote implements CustomerRemote {

  /**
   * The factory is handed to the superclass, which supplies preInvoke, postInvoke and the bs used
   * by every method below.
   */
  public JOnASCustomerEJB_936877869Remote(JEntityFactory bf) {
    super(bf);
  }

  /**
   * The handle wraps this remote object, so a client can keep it and later get back to the same
   * entity.
   */
  public javax.ejb.Handle getHandle() {
    return new JOnASCustomerEJB_936877869Handle(this);
  }

  public Integer getId() throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // The context is taken before the try so the finally block can always pass it to postInvoke.
    RequestCtx rctx = preInvoke(2);
    try {
      // The instance is looked up for the context's current transaction, so calls in one
      // transaction work on the same bean state.
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      // The flag is set only after the instance was found, so a lookup failure leaves it false.
      rctx.bmcalled = true;
      return bean.getId();
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      // Recording the exception before rethrowing lets postInvoke see that the request failed; the
      // cause is kept in the RemoteException.
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      // Runs on success and on every thrown exception.
      postInvoke(rctx);
    }
  }

  public String getFirstName() throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getFirstName();
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * Same wrapper as the getters; the new value goes straight to the bean with no checks here, so
   * null is passed on as it is.
   */
  public void setFirstName(String firstName) throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setFirstName(firstName);
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }

  public String getLastName() throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getLastName();
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }

  public void setLastName(String lastName) throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setLastName(lastName);
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * A primitive boolean is returned, so an exception is the only way a failure reaches the caller.
   */
  public boolean getHasGoodCredit() throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      return bean.getHasGoodCredit();
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }

  /**
   * Like the other setters, a RuntimeException from the bean reaches the client as a
   * RemoteException.
   */
  public void setHasGoodCredit(boolean hasGoodCredit) throws RemoteException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    RequestCtx rctx = preInvoke(2);
    try {
      JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean) bs.getICtx(rctx.currTx, null).getInstance();
      rctx.bmcalled = true;
      bean.setHasGoodCredit(hasGoodCredit);
    } catch (javax.ejb.NoSuchObjectLocalException e) {
      rctx.sysExc = e;
      throw new java.rmi.NoSuchObjectException(e.getMessage());
    } catch (RuntimeException e) {
      rctx.sysExc = e;
      throw new java.rmi.RemoteException("RuntimeException thrown by an enterprise Bean", e);
    } finally {
      postInvoke(rctx);
    }
  }
}
