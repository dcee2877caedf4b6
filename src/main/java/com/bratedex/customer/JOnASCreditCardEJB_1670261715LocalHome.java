/*
 * Serves the credit card entity's local home. create, findByPrimaryKey, findAllCreditCards and
 * remove each open a request context with preInvoke, take an entity context and bean instance from
 * the JEntityFactory held in bf, check security and call the bean; all but remove return the local
 * object of a JEntitySwitch. The local flag normal records whether the context now belongs to a
 * switch: if it does not, finally releases it, and finally always calls postInvoke. Integer keys
 * pass to and from JORM names through decode and encode, and most failures are stored in
 * ctx.sysExc and rethrown as EJBException.
 */
package com.bratedex.customer;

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

public class JOnASCreditCardEJB_1670261715LocalHome extends JEntityLocalHome implements CreditCardHomeLocal, Coder, PObjectHome 
{
    public static final String JONAS_VERSION = "4.3.1";

    public JOnASCreditCardEJB_1670261715LocalHome(EntityDesc ed, JEntityFactory jef) {
	super(ed, jef);
    }
    
/**
 * Builds the entity in this order: a new switch, a context attached to it, the bean instance, the
 * security check, then _ejbCreate for the new persistence name, registration of that name, and
 * ejbPostCreate.
 */
public CreditCardLocal create(java.util.Date expirationDate,java.lang.String creditOrganization,java.lang.String nameOnCard,java.lang.String number) throws CreateException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{expirationDate,creditOrganization,nameOnCard,number};
  
	RequestCtx ctx = preInvoke(2);
	JOnASCreditCardEJB_1670261715Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
	boolean normal = false;
	  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		primarySwitch = myFactory.getJEntitySwitch();
		ctxn = myFactory.getJContext(primarySwitch);
		ctxn.setEntitySwitch(primarySwitch);
		bean = (JOnASCreditCardEJB_1670261715Bean)ctxn.getInstance();
                inv.bean = bean;
                // Security is checked before _ejbCreate, so a refused caller never reaches the
                // bean's create logic.
                checkSecurity(inv);
		PName nn = bean._ejbCreate(expirationDate,creditOrganization,nameOnCard,number);
		ctxn.setState(2);
		// The flag returned by rebindEJB decides whether the binding is undone with removeEJB when
		// ejbPostCreate throws an EJBException; when the flag is false, the name stays bound.
		boolean notfound = myFactory.rebindEJB(ctx.currTx, ctxn, nn);
		ctx.bmcalled = true;
		try {
			bean.ejbPostCreate(expirationDate,creditOrganization,nameOnCard,number);
		} catch (javax.ejb.EJBException ex) {
			if (notfound) myFactory.removeEJB(nn);
			throw ex;
		}
                // Once bindICtx ties the context to the current transaction, normal is set so the
                // finally block does not release a context the switch now holds.
                primarySwitch.bindICtx(ctx.currTx, ctxn);
		normal = true;
		ctxn.setNewInstance();
		
  
	} catch (javax.ejb.AccessLocalException e) {
		// AccessLocalException extends EJBException, so this clause has to come before the
		// EJBException one; unlike the other clauses, it does not record the exception in
		// ctx.sysExc.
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
	 	if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
	  postInvoke(ctx);
  }
	// Reached only when no exception escaped, so primarySwitch is the switch created at the start.
	return (CreditCardLocal) primarySwitch.getLocal();
  
}

/**
 * Reuses the switch already registered for the key when existEJB finds one; otherwise the bean's
 * finder runs and its result is bound to the freshly created switch.
 */
public CreditCardLocal findByPrimaryKey(java.lang.Object key) throws FinderException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{key};
  
	RequestCtx ctx = preInvoke(2);
	JOnASCreditCardEJB_1670261715Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
	boolean normal = false;
  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		ctxn = myFactory.getJContext(null);
		bean = (JOnASCreditCardEJB_1670261715Bean)ctxn.getInstance();
                inv.bean = bean;
                checkSecurity(inv);
		primarySwitch = myFactory.getJEntitySwitch();
		ctxn.setEntitySwitch(primarySwitch);
	  ctxn.setState(4);
	  ctx.bmcalled = true;
	  // A null key decodes to the binder's null name; a key that is not an Integer fails the cast
	  // in decode and surfaces as a wrapped RuntimeException.
	  PName nn = decode(key);
		JEntitySwitch prim = myFactory.existEJB(nn);
		if (prim != null) {
			primarySwitch = prim;
			ctxn.setEntitySwitch(primarySwitch);
		} else { 
			myFactory.bindEJB(bean.ejbFindByPrimaryKey((java.lang.Integer)key), primarySwitch);
		}
		ctxn.setState(2);
      // If tryBindICtx returns false, the context is released in finally, yet the switch's local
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
		throw new EJBException("decoding PK failed",f);
	} finally {
  	if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
  	postInvoke(ctx);
  }
  
	return (CreditCardLocal) primarySwitch.getLocal();
}

public java.util.Collection findAllCreditCards() throws FinderException{ TraceEjb.interp.log(BasicLevel.DEBUG,"");
	// Results keep the order of the bean's collection, and a null or null-valued name yields a
	// null element rather than being skipped.
	java.util.Vector res = new java.util.Vector();
  boolean normal = false;
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[0];
  
	RequestCtx ctx = preInvoke(2);
	JOnASCreditCardEJB_1670261715Bean bean = null;
	JEntityContext ctxn = null;
	JEntitySwitch primarySwitch = null;
  
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
		// The factory is synchronised with the current transaction before the bean's query runs.
		myFactory.syncForFind(ctx.currTx);
		ctxn = myFactory.getJContext(null);
		bean = (JOnASCreditCardEJB_1670261715Bean)ctxn.getInstance();
                inv.bean = bean;
                checkSecurity(inv);
			
	  ctxn.setState(4);
	  ctx.bmcalled = true;
		java.util.Collection r = bean.ejbFindAllCreditCards();
		ctxn.setState(2);
  	java.util.Iterator it;
		for(it=r.iterator(); it.hasNext() ;) {
			PName jonasInternalPrimaryKey = (org.objectweb.jorm.naming.api.PName)it.next();
			if (jonasInternalPrimaryKey == null || jonasInternalPrimaryKey.isNull()) { 
				res.addElement(null);
			} else {
				primarySwitch = myFactory.getEJB(jonasInternalPrimaryKey);
				// Binding is tried only until one switch accepts the context. Example: names
				// [null, a, b] give [null, localA, localB]; the context is offered to a, and to b
				// only if a refused. With an empty or all-null result, normal stays false and the
				// context is released.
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
	  if (!normal && ctxn != null) myFactory.releaseJContext(ctxn);
	  postInvoke(ctx);
	}
	return res;
  
}


public void remove(java.lang.Object key) throws javax.ejb.RemoveException, javax.ejb.EJBException { TraceEjb.interp.log(BasicLevel.DEBUG,"");
  EJBInvocation inv = new EJBInvocation();
  inv.methodPermissionSignature = "";
  inv.arguments = new Object[]{key};
  
	RequestCtx ctx = preInvoke(2);
	JOnASCreditCardEJB_1670261715Bean bean = null;
	JEntityContext ctxn = null;
	boolean normal = false;
	JEntityFactory myFactory=(JEntityFactory) bf;
	try {
            myFactory.dummyFinderException(true);
            ctxn = myFactory.getJContext(null);
            bean = (JOnASCreditCardEJB_1670261715Bean)ctxn.getInstance();
            inv.bean = bean;
            checkSecurity(inv);
            // The key is cast to Integer before decoding, so remove accepts only Integer keys;
            // other types end in the RuntimeException branch.
            PName primaryKey = decode((java.lang.Integer)key);
            JEntitySwitch primarySwitch = myFactory.getEJB(primaryKey);
            ctxn.setEntitySwitch(primarySwitch);
            // A FinderException from this lookup is rethrown below as an EJBException built from
            // its text alone, without the cause.
            bean.ejbFindByPrimaryKey((org.objectweb.jorm.naming.api.PName)primaryKey);
            // The context returned by getICtx replaces ctxn, and normal is set right after so
            // finally does not release it.
            ctxn = primarySwitch.getICtx(ctx.currTx, ctxn);
            normal = true;
        
            ctx.bmcalled = true;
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
  // Each call creates a new local object bound to the same factory.
  return new JOnASCreditCardEJB_1670261715Local((JEntityFactory) bf);
}

// ------------------------------------------------------------------
// Methods for Coder interface
// ------------------------------------------------------------------
  // Conversions for ID class
public org.objectweb.jorm.naming.api.PName decode(Object key) throws org.objectweb.jorm.api.PException, UnsupportedOperationException {

    // A null key maps to the binder's null name; any other key must be an Integer and goes through
    // decodeOint. encode reverses this.
    return (key == null) ?
        ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().getNull() :
        ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().decodeOint((java.lang.Integer)key );
  }
public Object encode(PName key) throws org.objectweb.jorm.api.PException, UnsupportedOperationException {
    // Null and null-valued names both encode to null, mirroring how decode treats a null key.
    return (key == null || key.isNull()) ? null :
               ((org.objectweb.jorm.api.PClassMapping)bf).getPBinder().encodeOint(key);
}

// ------------------------------------------------------------------

public PObject getPObject(PName key) {
	JEntityFactory myFactory=(JEntityFactory) bf;
	// Looks up the switch by name and returns its local object as the persistent object, the same
	// kind of object create and the finders return as CreditCardLocal.
	JEntitySwitch primarySwitch = myFactory.getEJB((org.objectweb.jorm.naming.api.PName)key);
	return (PObject) primarySwitch.getLocal();
} 


}
