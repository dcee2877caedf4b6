/*
 * Serves as the local home for customer entity beans on the JOnAS EJB container, turning create,
 * find and remove calls into work on pooled bean instances, entity switches and persistent names.
 * Each home method follows the same path: build an EJBInvocation, call preInvoke, take an entity
 * context from the factory held in the inherited field bf, check security against the bean
 * instance, run the bean's own create, finder or lookup logic, then either leave the context bound
 * to a switch or give it back in finally before postInvoke. Finders that return collections map
 * each persistent name from the bean to the factory's entity switch for it and collect that
 * switch's local object. decode and encode convert between Integer keys and persistent names
 * through the factory's binder, and getPObject resolves a name to its local object.
 */
package com.bratedex.customer;

import javax.ejb.AccessLocalException;
import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocalHome;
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
 * Combines the container's local home base class with the Coder and PObjectHome contracts, so one
 * object answers client calls through CustomerHomeLocal and key conversion calls from the
 * persistence layer; every method works through the factory kept in the inherited field bf.
 */
public class JOnASCustomerEJB_936877869LocalHome extends JEntityLocalHome
	implements Coder, PObjectHome,
	com.bratedex.customer.CustomerHomeLocal
{
	public final static String JONAS_VERSION = "4.3.1";




	/**
	 * Hands the descriptor and factory to the base class, which keeps the factory as bf; methods
	 * below cast bf to JEntityFactory and to PClassMapping, so decode, encode and getPObject only
	 * work when the factory given here is both.
	 */
	public JOnASCustomerEJB_936877869LocalHome(EntityDesc ed,
		JEntityFactory factory) {
		super(ed, factory);
	}

	/**
	 * Each call builds a new local object wrapping this home's factory; nothing here records or
	 * caches the object it returns.
	 */
	public org.objectweb.jonas_ejb.container.JEntityLocal createLocalObject()
	{
		return new JOnASCustomerEJB_936877869Local((JEntityFactory) bf);
	}

	/**
	 * Creates a customer with key p1. A fresh entity switch and context come from the factory,
	 * _ejbCreate on the bean yields the persistent name, rebindEJB ties that name to the switch in
	 * the current transaction, and only then does ejbPostCreate run, so the bean already has an
	 * identity. On success the context stays bound to the switch; on any failure finally returns
	 * it to the factory. The caller receives the switch's local object.
	 */
	public com.bratedex.customer.CustomerLocal create(java.lang.Integer p1)
		throws CreateException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		// The invocation records the argument array now and the bean instance once it is known;
		// checkSecurity later inspects this invocation.
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		// preInvoke opens the request context; its currTx is the transaction that every later bind
		// uses, and the same ctx must reach postInvoke in finally on every exit path.
		RequestCtx ctx = preInvoke(2);
		// This local bf shadows the inherited field with the factory already cast, so the body
		// needs no further casts.
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		// isNewInst stays false until the context is fully bound to the switch; finally reads it
		// to decide whether the context goes back to the factory.
		boolean isNewInst = false;
		com.bratedex.customer.CustomerLocal obj = null;
		PName pk = null;
		JEntitySwitch es;
		try {
			// obtain a new entity switch and a context for it
			es = bf.getJEntitySwitch();
			// The context is tied to the new switch before the bean instance is fetched, so the
			// instance already belongs to that switch when security is checked.
			entityCtx = bf.getJContext(es);
			entityCtx.setEntitySwitch(es);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();
			invocation.bean = bean;
			// Security is checked only after the bean is attached to the invocation; an
			// AccessLocalException from here is wrapped into an EJBException by the first handler
			// below, which does not store it in ctx.sysExc.
			checkSecurity(invocation);
			// executes the bean method
			pk = bean._ejbCreate(p1);
			// The state moves on only after _ejbCreate returned a name; if _ejbCreate throws, the
			// context keeps its earlier state and is released in finally.
			entityCtx.setState(2);
			// rebindEJB associates pk with the switch under the current transaction and reports
			// whether the switch was newly created by this call; that flag decides the cleanup if
			// ejbPostCreate fails.
			boolean isNewEntitySwitch =
				bf.rebindEJB(ctx.currTx, entityCtx, pk);
			// Marks ctx as having run a bean method; it is set before ejbPostCreate, so a failure
			// there is still seen with the flag set.
			ctx.bmcalled = true;
			try {
				bean.ejbPostCreate(p1);
			} catch (javax.ejb.EJBException ejbEx) {
				if (isNewEntitySwitch) {
					// if the entity switch has just been
					// created it has to be removed from the
					// factory
					bf.removeEJB(pk);
				}
				// The same exception is rethrown so the outer handlers record it in ctx.sysExc, or
				// wrap it if it is an AccessLocalException.
				throw ejbEx;
			}
			// Binding happens only after ejbPostCreate succeeded; from this point the switch owns
			// the context, which is why isNewInst is set right after and finally then skips the
			// release.
			es.bindICtx(ctx.currTx, entityCtx);
			isNewInst = true;
			entityCtx.setNewInstance();
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			// Storing the exception in ctx.sysExc before rethrowing lets postInvoke, run from
			// finally, see that the call failed.
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			// Unchecked exceptions from the bean are wrapped into EJBException with the cause
			// attached; Errors below are wrapped as well, with the cause only in the message text.
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!isNewInst && entityCtx != null) {
				// the entity context is put back into the bean factory
				// if there has been a problem during the creation.
				// (isNewInst is then false)
				bf.releaseJContext(entityCtx);
			}
			// postInvoke runs last in finally, after any release, so the request context is closed
			// whether the method returns or throws.
			postInvoke(ctx);
		}
		// Reached only when the try block finished normally, and es was assigned at the start of
		// that block, so it holds the switch the context was bound to.
		return (com.bratedex.customer.CustomerLocal) es.getLocal();
	}

	/**
	 * Looks up a customer by Integer key without calling syncForFind first. p1 is turned into a
	 * persistent name with decode, and a switch the factory already holds for that name is reused;
	 * only when none exists does the bean's ejbFindByPrimaryKey run, and its result is bound to
	 * the fresh switch. Since AccessLocalException extends EJBException, a security failure here
	 * goes to the EJBException handler and is rethrown unwrapped.
	 */
	public com.bratedex.customer.CustomerLocal findByPrimaryKey(
		java.lang.Integer p1)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		com.bratedex.customer.CustomerLocal obj = null;
		// bindDone records whether tryBindICtx took the context; when it did, the switch keeps the
		// context and finally must not release it.
		boolean bindDone = false;
		JEntitySwitch es;
		try {
			// getJContext(null) hands out a context not tied to any switch; a switch is attached
			// only after security has passed.
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			// The fresh switch is used only when the factory holds no switch for the key yet;
			// otherwise it is replaced below.
			es = bf.getJEntitySwitch();
			entityCtx.setEntitySwitch(es);
			// The context is put in state 4 while the bean's finder may run and set to state 2
			// once the switch is settled.
			entityCtx.setState(4);
			ctx.bmcalled = true;
			// decode works from the factory's binder, so the key is compared by persistent name,
			// not by the Integer object, in existEJB.
			PName pk = decode(p1);
			JEntitySwitch struct = bf.existEJB(pk);
			if (struct != null) {
				// a previous find has put this ejb object into the factory
				es = struct;
				entityCtx.setEntitySwitch(es);
			} else {
				// bindEJB stores the name returned by ejbFindByPrimaryKey under the new switch, so
				// a later find for the same key takes the reuse branch above.
				bf.bindEJB(bean.ejbFindByPrimaryKey(p1), es);
			}
			entityCtx.setState(2);
			// If tryBindICtx returns false the switch did not take the context and finally puts it
			// back into the factory; the local object is returned in both cases.
			bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} catch (PException e) {
			ctx.sysExc = e;
			// A PException raised while the key is decoded or resolved is recorded and wrapped
			// with a fixed message.
			throw new EJBException("decoding PK failed", e);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		// The returned local object belongs to whichever switch won above, the existing one or the
		// fresh one.
		return (com.bratedex.customer.CustomerLocal) es.getLocal();
	}

	/**
	 * Returns local objects for each persistent name the bean's ejbFindAllCustomers yields, in the
	 * order its iterator gives them. syncForFind runs with the current transaction before any
	 * context is taken. A null or null-valued name becomes a null entry, so the result has one
	 * entry per name from the bean; an empty bean result gives an empty Vector.
	 */
	public java.util.Collection findAllCustomers()
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		// The Vector is filled by the loop below and returned as is.
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			// syncForFind comes before getJContext, so if it throws, entityCtx is still null and
			// finally has nothing to release.
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// pks holds persistent names, not Integer keys; each element is cast to PName below,
			// so any other element type ends in ClassCastException and the RuntimeException
			// handler.
			java.util.Collection pks = bean.ejbFindAllCustomers();
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				// Null names are kept as null entries rather than dropped, keeping positions in c
				// aligned with pks.
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					// getEJB resolves the factory's switch for each name; unlike the single-result
					// finders, no fresh switch is taken here.
					es = bf.getEJB(pk);
					// The one context goes to at most one switch: for names A, B, C where A's
					// tryBindICtx returns false and B's returns true, B keeps the context, C is
					// not offered it, and finally does not release it.
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					// Every non-null name contributes its switch's local object whether or not
					// that switch took the context.
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers, with p1 and p2 recorded in the invocation
	 * in that order and passed to ejbFindByName.
	 */
	public java.util.Collection findByName(
		java.lang.String p1,
		java.lang.String p2)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1, p2};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// Names come straight from the bean's query; any null among them becomes a null entry
			// in c.
			java.util.Collection pks = bean.ejbFindByName(p1,p2);
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					// Only the first switch that accepts the context keeps it; if no switch
					// accepts, finally gives it back.
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Returns one local object for the name ejbFindByExactName yields, or null when the bean gives
	 * no name or a null-valued one. It runs syncForFind first and uses the bean's name directly,
	 * without decode, then reuses the factory's switch for that name if one exists.
	 */
	public com.bratedex.customer.CustomerLocal findByExactName(
		java.lang.String p1,
		java.lang.String p2)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1, p2};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		com.bratedex.customer.CustomerLocal obj = null;
		boolean bindDone = false;
		JEntitySwitch es;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			// A fresh switch is taken before the bean runs; it is used only if the factory has
			// none for the found name.
			es = bf.getJEntitySwitch();
			entityCtx.setEntitySwitch(es);
			entityCtx.setState(4);
			ctx.bmcalled = true;
			PName pk = (PName) bean.ejbFindByExactName(p1,p2);
			// This return still passes through finally: bindDone is false, so the context goes
			// back to the factory and postInvoke runs before null reaches the caller, while the
			// fresh switch stays unbound.
			if (pk == null || pk.isNull()) { return null; }
			entityCtx.setState(2);
			// Looking the name up first means two finders returning the same customer share one
			// switch.
			JEntitySwitch struct = bf.existEJB(pk);
			if (struct != null) {
				// a previous find has put this ejb object into the factory
				es = struct;
				entityCtx.setEntitySwitch(es);
			} else {
				bf.bindEJB(pk, es);
			}
			// When the switch refuses the context, finally releases it and the local object is
			// still returned.
			bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return (com.bratedex.customer.CustomerLocal) es.getLocal();
	}

	/**
	 * Same collection-finder steps as findAllCustomers, with the three strings passed in order to
	 * ejbFindByNameAndState.
	 */
	public java.util.Collection findByNameAndState(
		java.lang.String p1,
		java.lang.String p2,
		java.lang.String p3)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1, p2, p3};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// Each name returned here is resolved with getEJB in the loop below.
			java.util.Collection pks = bean.ejbFindByNameAndState(p1,p2,p3);
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * No-argument single-result finder built the same way as findByExactName, returning null when
	 * ejbFindSmith90 gives no name.
	 */
	public com.bratedex.customer.CustomerLocal findSmith90()
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		com.bratedex.customer.CustomerLocal obj = null;
		boolean bindDone = false;
		JEntitySwitch es;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			es = bf.getJEntitySwitch();
			entityCtx.setEntitySwitch(es);
			entityCtx.setState(4);
			ctx.bmcalled = true;
			PName pk = (PName) bean.ejbFindSmith90();
			// A null or null-valued name makes the method return null after finally has released
			// the context.
			if (pk == null || pk.isNull()) { return null; }
			entityCtx.setState(2);
			JEntitySwitch struct = bf.existEJB(pk);
			if (struct != null) {
				// a previous find has put this ejb object into the factory
				es = struct;
				entityCtx.setEntitySwitch(es);
			} else {
				// Binding the fresh switch to the name lets a later find of the same name reuse
				// it.
				bf.bindEJB(pk, es);
			}
			bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return (com.bratedex.customer.CustomerLocal) es.getLocal();
	}

	/**
	 * Same collection-finder steps as findAllCustomers, driven by ejbFindByGoodCredit with no
	 * arguments.
	 */
	public java.util.Collection findByGoodCredit()
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// Names from the bean are mapped one to one onto entries of c, including nulls.
			java.util.Collection pks = bean.ejbFindByGoodCredit();
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers, with p1 and p2 passed in order to
	 * ejbFindByCity.
	 */
	public java.util.Collection findByCity(
		java.lang.String p1,
		java.lang.String p2)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1, p2};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			java.util.Collection pks = bean.ejbFindByCity(p1,p2);
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers, driven by ejbFindInHotStates with no
	 * arguments.
	 */
	public java.util.Collection findInHotStates()
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// An empty result leaves c empty and bindDone false, so finally gives the context
			// back.
			java.util.Collection pks = bean.ejbFindInHotStates();
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers, driven by ejbFindWithNoReservations with
	 * no arguments.
	 */
	public java.util.Collection findWithNoReservations()
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// Each returned name is looked up through getEJB, so switches already in the factory
			// are reused.
			java.util.Collection pks = bean.ejbFindWithNoReservations();
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers; the CruiseLocal argument is recorded in
	 * the invocation and passed unchanged to ejbFindOnCruise.
	 */
	public java.util.Collection findOnCruise(
		com.bratedex.cruise.CruiseLocal p1)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// The bean receives the local reference itself, not a key derived from it.
			java.util.Collection pks = bean.ejbFindOnCruise(p1);
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Same collection-finder steps as findAllCustomers, with p1 passed to ejbFindByState.
	 */
	public java.util.Collection findByState(
		java.lang.String p1)
		throws FinderException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// Null names from the bean appear as null entries in the returned collection.
			java.util.Collection pks = bean.ejbFindByState(p1);
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					c.add(es.getLocal());
				} else {
					c.add(null);
				}
			}
		} catch (AccessLocalException  ase) {
                       throw new EJBException ("Security Exception thrown by an enterprise Bean", ase);
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	/**
	 * Removes the customer with the given Integer key: the key is decoded to a persistent name,
	 * the factory's switch for it is fetched, and the bean's ejbFindByPrimaryKey checks that the
	 * entity exists before the switch supplies the transaction's context through getICtx, which is
	 * then marked removed. A FinderException from the lookup becomes an EJBException carrying only
	 * its text.
	 */
	public void remove(Object key)
		throws RemoveException, EJBException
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
			// obtain bean instance
			JOnASCustomerEJB_936877869Bean bean = (JOnASCustomerEJB_936877869Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			// The cast requires key to be an Integer, otherwise the RuntimeException handler wraps
			// the failure; a null key reaches decode as null and yields the binder's null name.
			PName pk = (PName) decode((Integer)key);
			JEntitySwitch es;
			es = (JEntitySwitch) bf.getEJB(pk);
			entityCtx.setEntitySwitch(es);
			// The bean receives the PName here, whereas findByPrimaryKey hands it the Integer key.
			bean.ejbFindByPrimaryKey(pk);
			// getICtx returns the context the switch uses for the current transaction and replaces
			// the pooled one in entityCtx; if getICtx throws, entityCtx is still the pooled
			// context and finally releases it.
			entityCtx = es.getICtx(ctx.currTx, entityCtx);
			// isRemoved is set right after the switch's context is obtained, so finally never
			// releases a context the switch owns.
			isRemoved = true;
			ctx.bmcalled = true;
			entityCtx.setRemoved();
		} catch (EJBException ejbEx) {
			ctx.sysExc = ejbEx;
			throw ejbEx;
		} catch (java.lang.RuntimeException jlre) {
			ctx.sysExc = jlre;
			throw
				new javax.ejb.EJBException("RuntimeException thrown by an enterprise Bean", jlre);
		} catch (java.lang.Error jle) {
			ctx.sysExc = jle;
			throw
				new javax.ejb.EJBException("Error thrown by an enterprise Bean" + jle);
		} catch (java.rmi.RemoteException re) {
			// should not occur as this is a Local object
			ctx.sysExc = re;
			throw new javax.ejb.EJBException("Remote Exception raised:", re);
		} catch (PException e) {
			ctx.sysExc = e;
			throw new EJBException("JORM PException thrown", e);
		} catch (FinderException e) {
			ctx.sysExc = e;
			// Only the FinderException's text is carried into the EJBException; the exception
			// itself is kept in ctx.sysExc.
			throw new EJBException(e.toString());
		} finally {
			if (!isRemoved && entityCtx != null) {
				// the context was not taken over by the entity switch,
				// so it is put back into the bean factory
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
	}

	/**
	 * Turns an Integer key into a persistent name through the factory's binder; null maps to the
	 * binder's null name instead of failing, and a non-null argument that is not an Integer throws
	 * ClassCastException.
	 */
	public PName decode(Object p)
		throws PException, UnsupportedOperationException
	{
		if (p == null) {
			return ((PClassMapping)bf).getPBinder().getNull();
		} else {
			return ((PClassMapping)bf).getPBinder().decodeOint((Integer)p);
		}
	}

	/**
	 * Reverse of decode: a null reference or a name reporting isNull gives null, and any other
	 * name goes to the binder's encodeOint.
	 */
	public Object encode(PName p)
		throws PException, UnsupportedOperationException
	{
		if (p == null || p.isNull()) {
			return null;
		} else {
			return ((PClassMapping)bf).getPBinder().encodeOint(p);
		}
	}

	/**
	 * Resolves the name to its switch through getEJB and returns that switch's local object; the
	 * cast succeeds only when that local object implements PObject.
	 */
	public PObject getPObject(PName p) {
		return (PObject) ((JEntityFactory)bf).getEJB(p).getLocal();
	}
}
