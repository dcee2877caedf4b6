/*
 * Serves as the container's local home for the phone entity. create, findByPrimaryKey,
 * findAllPhones and remove each open a request with preInvoke, build an EJBInvocation from their
 * arguments for checkSecurity, and hand a pooled instance context to an entity switch for the
 * current transaction. The context goes back to the factory in finally unless a switch took it.
 * Most catch branches record the cause in the request's sysExc before rethrowing it as an
 * EJBException. decode and encode convert between Integer keys and JORM names, and getPObject
 * turns a name into the local object of its switch.
 */
package com.bratedex.phone;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntityLocal;
import org.objectweb.jonas_ejb.container.JEntityLocalHome;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jonas_ejb.container.jorm.PObjectHome;
import org.objectweb.jonas_ejb.deployment.api.EntityDesc;
import org.objectweb.jonas_ejb.lib.EJBInvocation;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Local home for the phone entity: builds EJB invocations, runs security checks and binds
 * instances to entity switches; also converts between Integer keys and JORM names (Coder) and
 * resolves names to local objects (PObjectHome).
 */
public class JOnASPhoneEJB_277714135LocalHome extends JEntityLocalHome implements PhoneHomeLocal, Coder, PObjectHome 
{
    public static final String JONAS_VERSION = "4.3.1";

    /**
     * Every method below casts the inherited bf field to JEntityFactory, and decode and encode
     * cast it to PClassMapping, so those casts succeed only if bf is both.
     */
    public JOnASPhoneEJB_277714135LocalHome(EntityDesc ed, JEntityFactory jef) {
	super(ed, jef);
    }
    
/**
 * Takes a fresh switch and a context bound to it, and checks security with the bean instance. It
 * runs the bean's create to get the name, rebinds the context under that name and runs
 * ejbPostCreate. Only then is the context bound to the switch, whose local object is returned.
 */
public PhoneLocal create(java.lang.String number,byte type) throws CreateException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{number,new Byte(type)};
  
	// Every path ends in the matching postInvoke in finally, including the failing ones.
	RequestCtx ctx = preInvoke(2);
	JOnASPhoneEJB_277714135Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
	boolean normal = false;
	  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		primarySwitch = myFactory.getJEntitySwitch();
		ctxn = myFactory.getJContext(primarySwitch);
		ctxn.setEntitySwitch(primarySwitch);
		bean = (JOnASPhoneEJB_277714135Bean)ctxn.getInstance();
                inv.bean = bean;
                checkSecurity(inv);
		// _ejbCreate gives the new name, under which the instance is rebound before
		// ejbPostCreate runs.
		PName nn = bean._ejbCreate(number,type);
		ctxn.setState(2);
		boolean notfound = myFactory.rebindEJB(ctx.currTx, ctxn, nn);
		ctx.bmcalled = true;
		try {
			bean.ejbPostCreate(number,type);
		} catch (javax.ejb.EJBException ex) {
			// Undoes the rebind only when rebindEJB reported the name as new.
			if (notfound) myFactory.removeEJB(nn);
			throw ex;
		}
                // This runs only after ejbPostCreate succeeded, so a failed post-create never
                // leaves the switch holding the context.
                primarySwitch.bindICtx(ctx.currTx, ctxn);
		normal = true;
		ctxn.setNewInstance();
		
  
	} catch (javax.ejb.AccessLocalException e) {
		// Security failures are wrapped here without being recorded in sysExc, unlike the branches
		// below.
		throw new EJBException("Security Exception thrown by an enterprise Bean",e);
  } catch (javax.ejb.EJBException e) {
    ctx.sysExc = e;
		throw e;
	} catch (RuntimeException e) {
		ctx.sysExc = e;
		throw new EJBException("RuntimeException thrown by an enterprise Bean",e);
	} catch (java.lang.Error e) {
		ctx.sysExc = e;
		throw new EJBException("Error thrown by an enterprise Bean"+e);
	} catch (java.rmi.RemoteException e) {
		ctx.sysExc = e;
		throw new EJBException("Remote Exception raised:",e);
	} finally {
	 	// On failure the context goes back to the factory; on success it belongs to the switch.
	 	if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
	  postInvoke(ctx);
  }
	// This is reached only when no exception was thrown, so primarySwitch is always set here.
	return (PhoneLocal) primarySwitch.getLocal();
  
}

/**
 * Decodes the key to a name, then reuses the switch the factory already holds for that name.
 * Otherwise it runs the bean finder and binds its result to the fresh switch. For example, Integer
 * 7 with no known switch gives ejbFindByPrimaryKey(7), which is bound to the switch from
 * getJEntitySwitch.
 */
public PhoneLocal findByPrimaryKey(java.lang.Object key) throws FinderException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{key};
  
	RequestCtx ctx = preInvoke(2);
	JOnASPhoneEJB_277714135Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
	boolean normal = false;
  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		// The context starts without a switch, so the security check below runs before any switch
		// is taken.
		ctxn = myFactory.getJContext(null);
		bean = (JOnASPhoneEJB_277714135Bean)ctxn.getInstance();
                inv.bean = bean;
                checkSecurity(inv);
		// A new switch is taken before it is known whether the name exists. If it does, the switch
		// below replaces it.
		primarySwitch = myFactory.getJEntitySwitch();
		ctxn.setEntitySwitch(primarySwitch);
	  ctxn.setState(4);
	  ctx.bmcalled = true;
	  PName nn = decode(key);
		// A switch already registered for this name is reused.
		JEntitySwitch prim = myFactory.existEJB(nn);
		if (prim != null) {
			primarySwitch = prim;
			ctxn.setEntitySwitch(primarySwitch);
		} else { 
			// The automatic key is an Integer.
			myFactory.bindEJB(bean.ejbFindByPrimaryKey((java.lang.Integer)key), primarySwitch);
		}
		ctxn.setState(2);
      // If the switch does not take the context, finally releases it, and the switch's local
      // object is still returned.
      normal = primarySwitch.tryBindICtx(ctx.currTx, ctxn);
  
  } catch (javax.ejb.EJBException e) {
    ctx.sysExc = e;
		throw e;
		} catch (RuntimeException e) {
		ctx.sysExc = e;
		throw new EJBException("RuntimeException thrown by an enterprise Bean",e);
	} catch (java.lang.Error e) {
		ctx.sysExc = e;
		throw new EJBException("Error thrown by an enterprise Bean"+e);
	} catch (java.rmi.RemoteException e) {
		ctx.sysExc = e;
		throw new EJBException("Remote Exception raised:",e);
	} catch (org.objectweb.jorm.api.PException f) {
		ctx.sysExc = f;
		// A PException can only come from decode, so this branch reports a key that could not be
		// converted.
		throw new EJBException("decoding PK failed",f);
	} finally {
  	if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
  	postInvoke(ctx);
  }
  
	return (PhoneLocal) primarySwitch.getLocal();
}

public java.util.Collection findAllPhones() throws FinderException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
	// Results keep the finder's order, and null elements are allowed.
	java.util.Vector res = new java.util.Vector();
  boolean normal = false;
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[0];
  
	RequestCtx ctx = preInvoke(2);
	JOnASPhoneEJB_277714135Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		// Pending changes are stored first, so the finder sees them.
		myFactory.syncForFind(ctx.currTx);
		ctxn = myFactory.getJContext(null);
		bean = (JOnASPhoneEJB_277714135Bean)ctxn.getInstance();
                inv.bean = bean;
                checkSecurity(inv);
			
	  ctxn.setState(4);
	  ctx.bmcalled = true;
		// The finder returns JORM names, not keys, and they are resolved through the factory
		// below.
		java.util.Collection r = bean.ejbFindAllPhones();
		ctxn.setState(2);
  	java.util.Iterator it;
		for(it=r.iterator(); it.hasNext() ;) {
			PName jonasInternalPrimaryKey = (org.objectweb.jorm.naming.api.PName)it.next();
			// A null or null-valued name gives a null element.
			if (jonasInternalPrimaryKey == null || jonasInternalPrimaryKey.isNull()) { 
				res.addElement(null);
			} else {
				// For example, the names [n1, null, n2] give [local1, null, local2], and the
				// context is offered to n1's switch first.
				primarySwitch = myFactory.getEJB(jonasInternalPrimaryKey);
				// Only the first found entity takes the context.
				if (normal == false)
					normal = primarySwitch.tryBindICtx(ctx.currTx, ctxn);
				res.addElement(primarySwitch.getLocal());
			}
		}
  
  } catch (javax.ejb.AccessLocalException e) {
		throw new EJBException("Security Exception thrown by an enterprise Bean",e);
  } catch (javax.ejb.EJBException e) {
    ctx.sysExc = e;
		throw e;
		} catch (RuntimeException e) {
		ctx.sysExc = e;
		throw new EJBException("RuntimeException thrown by an enterprise Bean",e);
	} catch (java.lang.Error e) {
		ctx.sysExc = e;
		throw new EJBException("Error thrown by an enterprise Bean"+e);
	} catch (java.rmi.RemoteException e) {
		ctx.sysExc = e;
		throw new EJBException("Remote Exception raised:",e);
	} finally {
	  // An empty result leaves normal false, so the context is released and an empty Vector is
	  // returned.
	  if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
	  postInvoke(ctx);
	}
	return res;
  
}


/**
 * The key is cast to Integer before decoding, so any other type ends as a ClassCastException
 * wrapped in the RuntimeException branch.
 */
public void remove(java.lang.Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException { TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{key};
  
	RequestCtx ctx = preInvoke(2);
	JOnASPhoneEJB_277714135Bean bean = null;
	JEntityContext ctxn = null;
	boolean normal = false;
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
            myFactory.dummyFinderException(true);
            ctxn = myFactory.getJContext(null);
            bean = (JOnASPhoneEJB_277714135Bean)ctxn.getInstance();
            inv.bean = bean;
            checkSecurity(inv);
            PName primaryKey = decode((java.lang.Integer)key);
            // The switch is looked up by name without any query. The finder call below is what
            // checks that the entity exists.
            JEntitySwitch primarySwitch = myFactory.getEJB(primaryKey);
            ctxn.setEntitySwitch(primarySwitch);
            // Checks that the entity exists before it is marked removed.
            bean.ejbFindByPrimaryKey((org.objectweb.jorm.naming.api.PName)primaryKey);
            // From here ctxn is the switch's context for this transaction, and normal keeps
            // finally from releasing it.
            ctxn = primarySwitch.getICtx(ctx.currTx, ctxn);
            normal = true;
        
            ctx.bmcalled = true;
            // This only flags the context as removed, with the effect left to the container at the
            // end of the request.
            ctxn.setRemoved();

	} catch (javax.ejb.EJBException e) {
    ctx.sysExc = e;
		throw e;
	} catch (RuntimeException e) {
		ctx.sysExc = e;
		throw new EJBException("RuntimeException thrown by an enterprise Bean",e);
	} catch (java.lang.Error e) {
		ctx.sysExc = e;
		throw new EJBException("Error thrown by an enterprise Bean"+e);
	} catch (java.rmi.RemoteException e) {
		ctx.sysExc = e;
		throw new EJBException("Remote Exception raised:",e);
        } catch (org.objectweb.jorm.api.PException f) {
		ctx.sysExc = f;
		throw new EJBException("JORM PException thrown",f);
        } catch (javax.ejb.FinderException e) {
		ctx.sysExc = e;
		// The signature does not declare FinderException, so a missing entity reaches the caller
		// as an EJBException carrying only the message text.
		throw new EJBException(e.toString());
	} finally {
	  if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
	  postInvoke(ctx);
	}
}


// --------------------------------------------------------------
// Methods for the JEntityLocalHome class
// --------------------------------------------------------------

public JEntityLocal createLocalObject() {
  // Each call builds a new local object on the same factory.
  return new JOnASPhoneEJB_277714135Local((JEntityFactory) bf);
}

// ------------------------------------------------------------------
// Methods for Coder interface
// ------------------------------------------------------------------
  // Conversions for ID class
public org.objectweb.jorm.naming.api.PName decode(Object key) throws org.objectweb.jorm.api.PException, UnsupportedOperationException {

    // A null key maps to the binder's null name, and back.
    return (key == null) ?
        ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().getNull() :
        ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().decodeOint((java.lang.Integer)key );
  }
/**
 * Reverses decode: a null name or a name whose isNull is true gives null, and any other name gives
 * the binder's encodeOint result.
 */
public Object encode(PName key) throws org.objectweb.jorm.api.PException, UnsupportedOperationException {
    return (key == null || key.isNull()) ? null :
               ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().encodeOint(key);
}

// ------------------------------------------------------------------

public PObject getPObject(PName key) {
	JEntityFactory myFactory=(JEntityFactory) bf;
	// The name is resolved through the factory's switches, not by loading the bean, and no
	// transaction is involved.
	JEntitySwitch primarySwitch = myFactory.getEJB((org.objectweb.jorm.naming.api.PName)key);
	// The cast requires the switch's local object to implement PObject.
	return (PObject) primarySwitch.getLocal();
} 


}
