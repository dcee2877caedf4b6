/*
 * Runs the remote-side life cycle of Customer entities against a shared JEntityFactory. create
 * asks a pooled instance for its key through _ejbCreate, registers a switch for that key, runs
 * ejbPostCreate and binds the context to the current transaction. findByPrimaryKey reuses a switch
 * already registered for the key or runs the bean's finder, and remove locates the switch,
 * confirms the entity and marks it removed. Each of these three wraps its work in preInvoke and
 * postInvoke and gives its instance context back in finally unless a bind has kept it. decode and
 * encode convert Integer keys to and from the factory binder's PName form.
 */
package com.bratedex.customer;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityHome;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jonas_ejb.container.jorm.PObjectHome;
import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jonas_ejb.lib.EJBInvocation;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Remote home for the Customer entity: the same create, find and remove as the local home, on the
 * remote objects of the entities; system failures reach the caller as RemoteException.
 */
public class JOnASCustomerEJB_936877869Home extends JEntityHome
	implements Coder, PObjectHome,
	com.bratedex.customer.CustomerHomeRemote
{
	public final static String JONAS_VERSION = "4.3.1";

	public JOnASCustomerEJB_936877869Home(EntityDesc ed,
		JEntityFactory factory) {
		super(ed, factory);
	}

	/**
	 * The new remote object shares this home's factory bf, and getPObject below casts these
	 * objects to PObject.
	 */
	public org.objectweb.jonas_ejb.container.JEntityRemote createRemoteObject()
	{
		return new JOnASCustomerEJB_936877869Remote((JEntityFactory) bf);
	}

	public com.bratedex.customer.CustomerRemote create(java.lang.Integer p1)
		throws CreateException, RemoteException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		// The request context opened here supplies currTx for every later step and is closed by
		// postInvoke in finally on every path.
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		boolean isNewInst = false;
		PName pk = null;
		JEntitySwitch es;
		try {
			// A fresh switch and context are taken before any key exists, because _ejbCreate is
			// what produces the key.
			es = bf.getJEntitySwitch();
			entityCtx = bf.getJContext(es);
			entityCtx.setEntitySwitch(es);
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();
			invocation.bean = bean;
			// Permissions are checked against the bean instance before any bean code runs.
			checkSecurity(invocation);
			pk = bean._ejbCreate(p1);
			entityCtx.setState(2);
			// The flag from rebindEJB is kept for the ejbPostCreate failure path just below.
			boolean isNewEntitySwitch =
				bf.rebindEJB(ctx.currTx, entityCtx, pk);
			ctx.bmcalled = true;
			try {
				bean.ejbPostCreate(p1);
			} catch (javax.ejb.EJBException ejbEx) {
				// Only a switch made for this key by rebindEJB is dropped again.
				if (isNewEntitySwitch) {
					bf.removeEJB(pk);
				}
				throw ejbEx;
			}
			// The context is tied to the transaction only after post-create succeeds; setting
			// isNewInst then keeps the finally block from releasing it.
			es.bindICtx(ctx.currTx, entityCtx);
			isNewInst = true;
			entityCtx.setNewInstance();
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw new RemoteException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw new RemoteException("Error thrown by an enterprise Bean", jle);
		} finally {
			// A null context means getJContext never returned, so there is nothing to release.
			if (!isNewInst && entityCtx != null) {
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return (com.bratedex.customer.CustomerRemote) es.getRemote();
	}

	public com.bratedex.customer.CustomerRemote findByPrimaryKey(
		java.lang.Integer p1)
		throws FinderException, RemoteException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		boolean bindDone = false;
		JEntitySwitch es;
		try {
			// The context starts with no switch, since its instance is used only to run the
			// finder.
			entityCtx = bf.getJContext(null);
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();
			invocation.bean = bean;
			checkSecurity(invocation);
			es = bf.getJEntitySwitch();
			entityCtx.setEntitySwitch(es);
			entityCtx.setState(4);
			ctx.bmcalled = true;
			// A null id becomes the binder's null name here.
			PName pk = decode(p1);
			// An existing switch for this key is reused; otherwise the bean finder runs, and a
			// FinderException from it is not caught, so it reaches the caller unwrapped.
			JEntitySwitch struct = bf.existEJB(pk);
			if (struct != null) {
				es = struct;
				entityCtx.setEntitySwitch(es);
			} else {
				bf.bindEJB(bean.ejbFindByPrimaryKey(p1), es);
			}
			entityCtx.setState(2);
			// If tryBindICtx declines, bindDone stays false and the context is released, yet the
			// switch's remote object is still returned.
			bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw new RemoteException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw new RemoteException("Error thrown by an enterprise Bean", jle);
		} catch (PException e) {
			ctx.sysExc = e;
			throw new RemoteException("decoding PK failed", e);
		} finally {
			if (!bindDone && entityCtx != null) {
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return (com.bratedex.customer.CustomerRemote) es.getRemote();
	}

	public void remove(Object key)
		throws RemoveException, RemoteException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{key};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		boolean isRemoved = false;
		try {
			bf.dummyFinderException(true);
			entityCtx = bf.getJContext(null);
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();
			invocation.bean = bean;
			checkSecurity(invocation);
			// A key that is not an Integer throws ClassCastException, which the RuntimeException
			// handler wraps.
			PName pk = (PName) decode((Integer)key);
			JEntitySwitch es = bf.getEJB(pk);
			entityCtx.setEntitySwitch(es);
			// This confirms the entity exists; a FinderException is turned into a RemoteException
			// that keeps only its text.
			bean.ejbFindByPrimaryKey(pk);
			// The transaction's context for this entity replaces the pooled one, so if getICtx
			// throws, the pooled context is still the one released.
			entityCtx = es.getICtx(ctx.currTx, entityCtx);
			isRemoved = true;
			ctx.bmcalled = true;
			entityCtx.setRemoved();
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw new RemoteException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw new RemoteException("Error thrown by an enterprise Bean", jle);
		} catch (PException e) {
			ctx.sysExc = e;
			throw new RemoteException("JORM PException thrown", e);
		} catch (FinderException e) {
			ctx.sysExc = e;
			throw new RemoteException(e.toString());
		} finally {
			if (!isRemoved && entityCtx != null) {
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
	}

	/**
	 * A null argument maps to the binder's null name; non-null values must be Integers.
	 */
	public PName decode(Object p)
		throws PException, UnsupportedOperationException
	{
		if (p == null) {
			return ((PClassMapping)bf).getPBinder().getNull();
		} else {
			// A non-Integer argument fails here with ClassCastException rather than PException.
			return ((PClassMapping)bf).getPBinder().decodeOint((Integer)p);
		}
	}

	public Object encode(PName p)
		throws PException, UnsupportedOperationException
	{
		// Both a missing name and the binder's null name map back to null, mirroring decode.
		if (p == null || p.isNull()) {
			return null;
		} else {
			return ((PClassMapping)bf).getPBinder().encodeOint(p);
		}
	}

	/**
	 * The persistent object for a name is the remote object of its switch in the factory.
	 */
	public PObject getPObject(PName p) {
		// The cast requires the remote objects made by createRemoteObject to implement PObject.
		return (PObject) ((JEntityFactory)bf).getEJB(p).getRemote();
	}
}
