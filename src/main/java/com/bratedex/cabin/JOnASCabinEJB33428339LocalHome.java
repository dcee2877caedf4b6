package com.bratedex.cabin;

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
 * Local home for the Cabin entity: every create, find and remove brackets the bean call with
 * preInvoke and postInvoke, checks permissions, and converts Integer keys to and from PName
 * through the factory's binder.
 */
public class JOnASCabinEJB33428339LocalHome extends JEntityLocalHome
	implements Coder, PObjectHome,
	com.bratedex.cabin.CabinHomeLocal
{
	public final static String JONAS_VERSION = "4.3.1";




	/**
	 * The descriptor and factory are passed to the base home, which keeps the factory as bf.
	 */
	public JOnASCabinEJB33428339LocalHome(EntityDesc ed,
		JEntityFactory factory) {
		super(ed, factory);
	}

	/**
	 * Each local object is built with this home's factory.
	 */
	public org.objectweb.jonas_ejb.container.JEntityLocal createLocalObject()
	{
		return new JOnASCabinEJB33428339Local((JEntityFactory) bf);
	}

	public com.bratedex.cabin.CabinLocal create(java.lang.Integer p1)
		throws CreateException
	{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");

		// Construct BeanMethod object and check permissions.
		EJBInvocation invocation = new EJBInvocation();
		invocation.methodPermissionSignature = "";
		invocation.arguments=new Object[]{p1};
		RequestCtx ctx = preInvoke(2);
		JEntityFactory bf = (JEntityFactory) super.bf;
		JEntityContext entityCtx = null;
		boolean isNewInst = false;
		com.bratedex.cabin.CabinLocal obj = null;
		PName pk = null;
		JEntitySwitch es;
		try {
			// obtain a new entity switch and a context for it
			es = bf.getJEntitySwitch();
			entityCtx = bf.getJContext(es);
			entityCtx.setEntitySwitch(es);
			// obtain bean instance
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();
			invocation.bean = bean;
			// Security can only be checked once the instance is known, because the invocation
			// carries it; a denied call still has its context released in finally.
			checkSecurity(invocation);
			// executes the bean method
			pk = bean._ejbCreate(p1);
			entityCtx.setState(2);
			// The switch is bound to the new key before ejbPostCreate runs.
			boolean isNewEntitySwitch =
				bf.rebindEJB(ctx.currTx, entityCtx, pk);
			ctx.bmcalled = true;
			try {
				bean.ejbPostCreate(p1);
			} catch (javax.ejb.EJBException ejbEx) {
				// Only a switch created by this rebind is dropped; one that already existed for
				// the key is left in the factory.
				if (isNewEntitySwitch) {
					// if the entity switch has just been
					// created it has to be removed from the
					// factory
					bf.removeEJB(pk);
				}
				throw ejbEx;
			}
			// From here the switch owns the context.
			es.bindICtx(ctx.currTx, entityCtx);
			// Set only after bindICtx, so finally releases the context on every earlier failure,
			// but never once the switch holds it.
			isNewInst = true;
			entityCtx.setNewInstance();
		} catch (AccessLocalException  ase) {
                       // Permission failures are wrapped without being recorded in sysExc, unlike
                       // the other failures below.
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
			if (!isNewInst && entityCtx != null) {
				// the entity context is put back into the bean factory
				// if there has been a problem during the creation.
				// (isNewInst is then false)
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		// es is assigned on every path that reaches here, since each catch rethrows.
		return (com.bratedex.cabin.CabinLocal) es.getLocal();
	}

	public com.bratedex.cabin.CabinLocal findByPrimaryKey(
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
		com.bratedex.cabin.CabinLocal obj = null;
		boolean bindDone = false;
		JEntitySwitch es;
		try {
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			es = bf.getJEntitySwitch();
			entityCtx.setEntitySwitch(es);
			entityCtx.setState(4);
			ctx.bmcalled = true;
			// A null id decodes to the binder's null name instead of failing.
			PName pk = decode(p1);
			// A switch already registered for this key is reused.
			JEntitySwitch struct = bf.existEJB(pk);
			if (struct != null) {
				// a previous find has put this ejb object into the factory
				es = struct;
				entityCtx.setEntitySwitch(es);
			} else {
				// The bean finder runs only for a key not yet in the factory; a key already there
				// is returned without asking the store again.
				bf.bindEJB(bean.ejbFindByPrimaryKey(p1), es);
			}
			entityCtx.setState(2);
			// When the switch takes the context, bindDone is true and finally must not release it.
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
			throw new EJBException("decoding PK failed", e);
		} finally {
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return (com.bratedex.cabin.CabinLocal) es.getLocal();
	}

	public java.util.Collection findAllCabins()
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
		// Starts empty, so a finder with no results returns an empty collection, never null.
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			// Pending changes are stored first, so the finder sees them.
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// The bean returns names, not cabins; each one is turned into a local object below.
			java.util.Collection pks = bean.ejbFindAllCabins();
			entityCtx.setState(2);
			java.util.Iterator it = pks.iterator();
			while (it.hasNext()) {
				PName pk = (PName) it.next();
				// A null or null-valued name gives a null element.
				if (pk != null && ! pk.isNull()) {
					JEntitySwitch es;
					es = bf.getEJB(pk);
					// Only the first found entity takes the context.
					if (!bindDone)
						bindDone = es.tryBindICtx(ctx.currTx, entityCtx);
					// Elements keep the finder's order, one per name, with duplicates included.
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
			// With no results, or none that took the context, the context goes back to the factory
			// here.
			if (!bindDone && entityCtx != null) {
				// if 'bindDone' is 'true', the 'tx' parameter is bound
				// within the bean context. state not put back yet
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
		return c;
	}

	public java.util.Collection findAllOnDeckLevel(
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
		java.util.Collection c = new java.util.Vector();
		boolean bindDone = false;
		try {
			// Pending changes are stored first, so a cabin moved to this level earlier in the same
			// transaction is found.
			bf.syncForFind(ctx.currTx);
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			entityCtx.setState(4);
			ctx.bmcalled = true;
			// The level is passed as given; a null argument is not checked here.
			java.util.Collection pks = bean.ejbFindAllOnDeckLevel(p1);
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

	public java.util.Set selectAllForCustomer(
		com.bratedex.customer.CustomerLocal p1)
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
		try {
			// A home method runs on a pooled instance with no identity, which goes back to the
			// pool.
			entityCtx = bf.getJContext(null);
			// obtain bean instance
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);
			ctx.bmcalled = true;
			// Returning from inside the try still runs finally, which releases the context before
			// the caller gets the set.
			return bean.ejbHomeSelectAllForCustomer(p1);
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
			// Released on every path, success included, because this instance never takes an
			// identity.
			if (entityCtx != null) {
				bf.releaseJContext(entityCtx);
			}
			postInvoke(ctx);
		}
	}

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
			JOnASCabinEJB33428339Bean bean = (JOnASCabinEJB33428339Bean)
				entityCtx.getInstance();

			invocation.bean = bean;
			checkSecurity(invocation);

			// A key that is not an Integer fails the cast and reaches the caller wrapped in an
			// EJBException.
			PName pk = (PName) decode((Integer)key);
			JEntitySwitch es;
			es = (JEntitySwitch) bf.getEJB(pk);
			entityCtx.setEntitySwitch(es);
			// Checks that the entity exists before it is marked removed.
			bean.ejbFindByPrimaryKey(pk);
			// Swaps in the context bound to the current transaction for this entity.
			entityCtx = es.getICtx(ctx.currTx, entityCtx);
			// Set before setRemoved, so a failure there does not release a context the switch
			// already holds.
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
			// A missing entity reaches the caller as an EJBException carrying only the message
			// text, not as a RemoveException.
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
	 * A null key maps to the binder's null name; other keys must be Integers.
	 */
	public PName decode(Object p)
		throws PException, UnsupportedOperationException
	{
		if (p == null) {
			return ((PClassMapping)bf).getPBinder().getNull();
		} else {
			// Any other key type throws ClassCastException here.
			return ((PClassMapping)bf).getPBinder().decodeOint((Integer)p);
		}
	}

	/**
	 * A null name, or one that reports isNull, encodes to null.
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
	 * The persistent object for a name is the local object of its switch in the factory.
	 */
	public PObject getPObject(PName p) {
		return (PObject) ((JEntityFactory)bf).getEJB(p).getLocal();
	}
}
