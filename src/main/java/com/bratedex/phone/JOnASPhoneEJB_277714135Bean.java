/*
 * Implements container-managed persistence for a phone entity on top of the logic in PhoneBean.
 * Ordinary setters mark the entity context dirty, while the pa-prefixed accessors are what the
 * persistence binding uses to move field values in and out during read and write, without touching
 * the dirty flag. The single customer relation is held either as a loaded CustomerLocal or as a
 * persistent name, and getPObject resolves it lazily on first use. Each lifecycle callback takes a
 * connection from the factory, binds the entity switch to the primary key, reads, writes, exports
 * or unexports, then releases the connection in a finally block. setEntityContext must run first,
 * because it sets ejbContext and factory, which every other method uses.
 */
package com.bratedex.phone;

import com.bratedex.customer.CustomerLocal;
import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jorm.JE2_PhoneAccessor;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.MedorFactory;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jonas_ejb.container.jorm.PObjectHome;
import org.objectweb.jonas_ejb.lib.JavaType;
import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionExistingDSI;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PExceptionExistingName;
import org.objectweb.jorm.naming.api.PExceptionNaming;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.lib.BasicParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Implementing the accessor interfaces lets the binding take this instance directly as the target
 * of read and write.
 */
public class JOnASPhoneEJB_277714135Bean extends PhoneBean implements PAccessor, JE2_PhoneAccessor {
 // Attributes declaration

	private java.lang.Integer JONASAUTOPKFIELD;
	private byte type;
	private java.lang.String number;

	/**
	 * Loaded customer on the other end of the relation; null means either no customer or one not
	 * yet resolved from jonasCMRCustomer_PhonesPName.
	 */
	private CustomerLocal jonasCMRCustomer_Phones = null;
	/**
	 * Persistent name of the related customer as supplied by the binding; it is reset to null
	 * whenever the object reference changes, so paGetJonasCMRCustomer_Phones recomputes it from
	 * the object.
	 */
	private PName jonasCMRCustomer_PhonesPName = null;
 // Persistent field accessors

	public java.lang.Integer getJONASAUTOPKFIELD () {
		return this.JONASAUTOPKFIELD;
	}

	public void setJONASAUTOPKFIELD (java.lang.Integer pk) {
		// setPkAllowed is true only inside _ejbCreate, between the reset of the fields and the
		// computation of the automatic key, so any other call throws.
		if ( !setPkAllowed ) {
			throw new IllegalStateException("Must not reset a primary key value" 
				+ "(JONASAUTOPKFIELD field)");
		}

		// Marking the context dirty is what makes ejbStore write the change later.
		ejbContext.setDirty(true);
		this.JONASAUTOPKFIELD = pk;
	}

	/**
	 * The pa accessors are for the binding: they skip the dirty flag, so loading values in ejbLoad
	 * does not schedule a write back.
	 */
	public java.lang.Integer paGetJONASAUTOPKFIELD () {
		return this.JONASAUTOPKFIELD;
	}

	public void paSetJONASAUTOPKFIELD (java.lang.Integer pk) {
		this.JONASAUTOPKFIELD = pk;
	}

	public byte getType () {
		return this.type;
	}

	public void setType (byte type) {
		ejbContext.setDirty(true);
		this.type = type;
	}

	public byte paGetType () {
		return this.type;
	}

	public void paSetType (byte type) {
		this.type = type;
	}

	public java.lang.String getNumber () {
		return this.number;
	}

	public void setNumber (java.lang.String number) {
		ejbContext.setDirty(true);
		this.number = number;
	}

	public java.lang.String paGetNumber () {
		return this.number;
	}

	public void paSetNumber (java.lang.String number) {
		this.number = number;
	}

	// CMR field accessors

	private void loadCMRJonasCMRCustomer_Phones () { 
		// Resolution happens only when no object is cached; getPObject returns null for a null or
		// null-valued name, so a phone without a customer keeps a null field and tries again on
		// the next call.
		if ( jonasCMRCustomer_Phones == null ) {
			try {
				jonasCMRCustomer_Phones = (CustomerLocal) getPObject(jonasCMRCustomer_PhonesPName, true);
			} catch (PException pe) {
				TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the reference", pe);
				// The checked PException is wrapped in an unchecked EJBException because the
				// relation getters cannot declare it.
				throw new EJBException("Impossible to load the reference", pe);
			}
		}
	}

	private void clearJonasCMRCustomer_Phones ()  throws RemoveException { 
		// The customer is loaded first so that jonasSetPhoneNumbers(null) reaches it before both
		// local references are dropped.
		loadCMRJonasCMRCustomer_Phones();

		if ( jonasCMRCustomer_Phones != null ) {
			((com.bratedex.customer.JOnASCustomerEJBCoherenceHelper)jonasCMRCustomer_Phones).jonasSetPhoneNumbers(null);
		}

		ejbContext.setDirty(true);
		jonasCMRCustomer_PhonesPName = null;
		jonasCMRCustomer_Phones = null;
	}

	public CustomerLocal getJonasCMRCustomer_Phones () { 
		TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_Phones=" + jonasCMRCustomer_Phones);
		TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_PhonesPName=" + jonasCMRCustomer_PhonesPName);
		if ( null != jonasCMRCustomer_PhonesPName ){
			TraceEjb.interp.log(BasicLevel.DEBUG, "jonasCMRCustomer_PhonesPName.isNull(): " + jonasCMRCustomer_PhonesPName.isNull());
		}
		// The traces above show the cached state before any lazy load.
		loadCMRJonasCMRCustomer_Phones();

		TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCustomer_Phones);
		return jonasCMRCustomer_Phones;
	}

	/**
	 * Keeps both ends consistent: it removes this phone's local object from the old customer and
	 * adds it to the new one. Example: with current customer A and argument B,
	 * A.jonasRemovePhoneNumbers(own) and B.jonasAddPhoneNumbers(own) run, then the field becomes
	 * B. Passing the same customer does nothing; passing null only removes.
	 */
	public void setJonasCMRCustomer_Phones ( CustomerLocal jonasCMRCustomer_Phones) { 
		// Loading first makes the old customer known for removal even when the binding has set
		// only its name.
		loadCMRJonasCMRCustomer_Phones();
		if ((jonasCMRCustomer_Phones == null) || (jonasCMRCustomer_Phones.equals(this.jonasCMRCustomer_Phones) == false)) {
			JOnASPhoneEJBCoherenceHelper own = null;
			
			try {
				own = (JOnASPhoneEJBCoherenceHelper)ejbContext.get2EJBLocalObject();
				if ( this.jonasCMRCustomer_Phones != null ) {
					((com.bratedex.customer.JOnASCustomerEJBCoherenceHelper)this.jonasCMRCustomer_Phones).jonasRemovePhoneNumbers(own);
				}
				if ( jonasCMRCustomer_Phones != null ) {
					((com.bratedex.customer.JOnASCustomerEJBCoherenceHelper)jonasCMRCustomer_Phones).jonasAddPhoneNumbers(own);
				}
			}
			catch (javax.ejb.NoSuchObjectLocalException nsole) {
				// A NoSuchObjectLocalException from getting the local object or from calling the
				// customers is reported as an IllegalArgumentException.
				throw new java.lang.IllegalArgumentException(nsole.getMessage());
			}
			ejbContext.setDirty(true);
			// Clearing the name forces paGetJonasCMRCustomer_Phones to derive it from the new
			// object at the next write.
			jonasCMRCustomer_PhonesPName = null;
			this.jonasCMRCustomer_Phones = jonasCMRCustomer_Phones;
		}
		TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCustomer_Phones=" + this.jonasCMRCustomer_Phones);
		TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCustomer_PhonesPName=" + jonasCMRCustomer_PhonesPName);
	}

	/**
	 * The binding calls this when writing. The name comes from the loaded object if there is one,
	 * otherwise from the coder's null name for this field, so the binding never receives a Java
	 * null.
	 */
	public PName paGetJonasCMRCustomer_Phones (Object conn) throws PExceptionIO { 
		TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_PhonesPName=" + jonasCMRCustomer_PhonesPName);
		TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_Phones=" + jonasCMRCustomer_Phones);

		if (jonasCMRCustomer_PhonesPName == null) {
			if (jonasCMRCustomer_Phones != null) {
				jonasCMRCustomer_PhonesPName = 
					((PObject) jonasCMRCustomer_Phones).getPName();
			} else {
				jonasCMRCustomer_PhonesPName = 
					factory.getPNameCoder("jonasCMRCustomer_Phones").getNull();
			}
		}
		
		TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCustomer_PhonesPName);
		return jonasCMRCustomer_PhonesPName;
	}

	/**
	 * The binding calls this when reading. The cached object is dropped so that the next access
	 * resolves the new name.
	 */
	public void paSetJonasCMRCustomer_Phones (PName pname, Object conn) throws PExceptionIO { 
		TraceEjb.coherence.log(BasicLevel.DEBUG, "");
		jonasCMRCustomer_Phones = null;
		jonasCMRCustomer_PhonesPName = pname;
		TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_PhonesPName: " + jonasCMRCustomer_PhonesPName);
		if ( null != jonasCMRCustomer_PhonesPName ){
			TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_PhonesPName.isNull(): " + jonasCMRCustomer_PhonesPName.isNull());
		}
	}


	
 // CMR and CMR2 methods
	public JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Phones () { 
		// The customer side uses this through the helper interface; it returns the lazily loaded
		// customer cast to that interface.
		this.loadCMRJonasCMRCustomer_Phones();
		TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCustomer_Phones);
		return (JOnASCustomerEJBCoherenceHelper)jonasCMRCustomer_Phones;
	}

	/**
	 * Updates only this end, with no call to the customer, unlike setJonasCMRCustomer_Phones. It
	 * uses the same change test and the same dirty marking.
	 */
	public void jonasSetJonasCMRCustomer_Phones (JOnASCustomerEJBCoherenceHelper jonasCMRCustomer_Phones) { 
		TraceEjb.coherence.log(BasicLevel.DEBUG, "");
		if ((jonasCMRCustomer_Phones == null) || (jonasCMRCustomer_Phones.equals(this.jonasCMRCustomer_Phones) == false)) {
			ejbContext.setDirty(true);
			jonasCMRCustomer_PhonesPName = null;
			this.jonasCMRCustomer_Phones = (CustomerLocal)jonasCMRCustomer_Phones;
		}
	}



 //EJB Callbacks

	public void ejbPostCreate(java.lang.String number, byte type) {
		// After the bean's own post-create, the whole state is written once and the dirty flag is
		// cleared, so the first ejbStore does not repeat the write. A failure becomes an
		// EJBException carrying the message of the innermost exception.
		TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
		super.ejbPostCreate(number, type);
		PBinding pb = (PBinding)ejbContext.getEntitySwitch();
		Object c = null;
		try {
			c = factory.getConnection(null);
			pb.write(c, this);
			ejbContext.setDirty(false);
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", getInnerException(e));
			throw new EJBException("Failed to create bean: " + getInnerException(e).getMessage());
		} finally {
			try {
				if (c != null) {
					factory.releaseConnection(c);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
			}
		}
	}

	/**
	 * Resets every field to its default, lets the bean's ejbCreate fill them, then assigns the
	 * automatic key from the factory, exports the binding under it and returns the resulting
	 * PName.
	 */
	public org.objectweb.jorm.naming.api.PName _ejbCreate(java.lang.String number, byte type)  throws CreateException {
		TraceEjb.interp.log(BasicLevel.DEBUG, "");
		JONASAUTOPKFIELD = null;this.type = 0;
		this.number = null; 
// The relation is cleared without contacting any customer.
jonasSetJonasCMRCustomer_Phones(null);
		// Opens the only window in which setJONASAUTOPKFIELD is accepted, for the duration of the
		// bean's ejbCreate.
		setPkAllowed = true;
		super.ejbCreate(number, type);

		// The automatic primary key is calculated AFTER the call to ejb create.
		JONASAUTOPKFIELD = new Integer(factory.calculateAutomaticPk());
		// Closing the window makes later calls to setJONASAUTOPKFIELD throw.
		setPkAllowed = false;

		PBinding pb = (PBinding) ejbContext.getEntitySwitch();
		TraceEjb.interp.log(BasicLevel.DEBUG, "pb=" + pb);
		Object c = null;

		try {
			c = factory.getConnection(null);
			// Export registers the new name. An existing data store identifier or name becomes a
			// DuplicateKeyException, any other naming failure a CreateException, and anything else
			// a CreateException with the innermost message.
			pb.export(c, JavaType.toObject(getJONASAUTOPKFIELD()));
			TraceEjb.interp.log(BasicLevel.DEBUG, "PName=" + pb.getPName());
			return pb.getPName();
		} catch (PExceptionExistingDSI eed) {
			throw new DuplicateKeyException(eed.getMessage());        
		} catch (PExceptionExistingName een) {
			throw new DuplicateKeyException(een.getMessage());
		} catch (PExceptionNaming pen) {
			throw new CreateException("The pk fields has not been initialized the ejbCreate method of the bean PhoneEJB");
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", getInnerException(e));
			throw new CreateException("Failed to create bean: " + getInnerException(e).getMessage());
		} finally {
			try {
				if (c != null) {
					factory.releaseConnection(c);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
			}
		}

	}

	// Decode the primary key of the bean into a PName
	public PName ejbFindByPrimaryKey (Integer primaryKey) throws FinderException {
		// Turns the Integer key into a PName using the home as a Coder, the local home when there
		// is one, then delegates to the PName finder for the existence check.
		PName pname = null;
		Coder coder = null;
		coder = (Coder) ejbContext.getEntityFactory().getLocalHome();
		if (coder == null) { // no local home, fall back to the remote home
			coder = (Coder) ejbContext.getEntityFactory().getHome();
		}
		try {
			pname = coder.decode(primaryKey);
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Failed to decode the primary key:" + primaryKey, e);
			throw new FinderException("Failed to decode the primary key:" + primaryKey);
		}
		return ejbFindByPrimaryKey(pname);
	}

	/**
	 * Binds the switch to the name and checks that a stored object exists.
	 */
	public PName ejbFindByPrimaryKey (PName pname) throws FinderException {
		TraceEjb.interp.log(BasicLevel.DEBUG, pname);
		PBinding pb = (PBinding) ejbContext.getEntitySwitch();
		Object c = null;

		try {
			c = factory.getConnection(null);
			pb.bind(pname);
			// check for existence
			if (!pb.exist(c)) {
				TraceEjb.interp.log(BasicLevel.DEBUG, "Object not found in database (ejbFindByPrimaryKey(" + pname + "))");
				// Unbinding before the throw keeps the switch from staying bound to a missing
				// object.
				pb.unbind();
				throw new ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey(" + pname + "))");   
			}
			return pname;
		} catch (javax.ejb.ObjectNotFoundException e) {
			// Rethrown unchanged so the generic catch below does not turn it into a plain
			// FinderException.
			throw e;
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Failed to find bean from database in ejbFindByPrimaryKey" + pname, getInnerException(e));
			throw new FinderException("Failed to find bean from database in ejbFindByPrimaryKey");
		} finally {
			try {
				if (c != null) {
					factory.releaseConnection(c);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
			}
		}

	}

	/**
	 * Evaluates query 1 with no parameters and collects the last field of every tuple, which is
	 * returned as the result; an empty result gives an empty list.
	 */
	public Collection ejbFindAllPhones () throws FinderException{
		TraceEjb.interp.log(BasicLevel.DEBUG, "");
		TupleCollection tc = null;
		Object c = null;
		
		try {
			BasicParameterOperand[] parameterValue = new BasicParameterOperand[0];
			c = factory.getConnection(null);
			tc = factory.evaluate(c, 1, parameterValue);
			ArrayList tuples = new ArrayList();
		if (tc.isEmpty()) {
			return tuples;
		} else {
			// The do-while reads the current tuple before next() advances, which is why emptiness
			// is checked first. Example: with metadata size 3, getObject(3) is added for each row.
			do {
				// get the last field of the tuple
					tuples.add(tc.getTuple().getObject(tc.getMetaData().getSize()));
			} while (tc.next());
		}
		return tuples;
		} catch (PException pe) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllPhones", pe);
			throw new FinderException("An error is occured during the evaluation of the FindAllPhones request:" + pe.getMessage());
		} catch (MedorException me) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllPhones", me);
			throw new FinderException("An error is occured during the evaluation of the FindAllPhones request:" + me.getMessage());
		} finally {
			// The tuple collection is closed before the connection is released, and each step
			// catches its own failure so the other still runs.
			if (tc != null) {
				try {
					tc.close();
				} catch (Exception te) {
					TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method FindAllPhones", te);
				}
			}
			if (c != null) {
				try {
					factory.releaseConnection(c);
				} catch (Exception e) {
					TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
				}
			}
		} // end finally
	}

	/**
	 * ejbContext and factory are set before the bean's setEntityContext runs, so that the bean's
	 * code can already use them.
	 */
	public void setEntityContext(EntityContext context) {
		setPkAllowed = false;
		ejbContext = (JEntityContext) context;

		// The factory is looked up only when the instance has none yet.
		if (factory == null) {
			factory = (MedorFactory) ejbContext.getEntityFactory();
			Object c = null;
		}
		super.setEntityContext(context);
	}

	public void ejbActivate() {
		// Activation resets the key guard so setJONASAUTOPKFIELD rejects calls.
		setPkAllowed = false;
		super.ejbActivate();
	}

	/**
	 * Binds the switch to this instance's primary key, then reads the stored state into the pa
	 * setters.
	 */
	public void ejbLoad() {
		Object pc = null;
		PBinding pb = (PBinding) ejbContext.getEntitySwitch();

		try {
			pc = factory.getConnection(null);
			pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
			Transaction trans = null;
			try {
				trans = factory.getTransactionManager().getTransaction();
			} catch (javax.transaction.SystemException se) {
				// If the current transaction cannot be obtained, the failure is only logged and
				// the read goes ahead with a null transaction.
				TraceEjb.logger.log(BasicLevel.ERROR, "Cannot get the current transaction to do the read:", se);
			}
			pb.read(pc, this, trans);
			// Cleared because the state just read matches the store.
			ejbContext.setDirty(false);
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to load", getInnerException(e));
			throw new EJBException(getInnerException(e));
		} finally {
			try {
				if (pc != null) {
					factory.releaseConnection(pc);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
			}
		}

		// The bean's ejbLoad runs only after the persistent fields are in place.
		super.ejbLoad();
	}

	public void ejbStore() {
		// The bean's ejbStore runs first, so any setter it calls marks the context dirty before
		// the check. Only a dirty context is written, and a failure becomes an EJBException
		// wrapping the original exception.
		super.ejbStore();
		if (ejbContext.isDirty()) {
			Object pc = null;
			TraceEjb.interp.log(BasicLevel.DEBUG, "");
			try {
				if (ejbContext.isDirty()) {
					TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
					pc = factory.getConnection(null);
					PBinding pb = (PBinding) ejbContext.getEntitySwitch();
					pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
					pb.write(pc, this);
					ejbContext.setDirty(false);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to store", getInnerException(e));
				throw new EJBException(e);
			} finally {
				try {
					if (pc != null) {
						factory.releaseConnection(pc);
					}
				} catch (Exception e) {
					TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
				}
			}
		}
	}

	/**
	 * Guards against re-entering ejbRemove while the relation is being cleared; a nested call
	 * returns at once.
	 */
	private boolean ejbRemoveCalled = false;

	public void ejbRemove() throws RemoveException{
		if ( ejbRemoveCalled )
			return;
		ejbRemoveCalled = true;
		try {
			TraceEjb.interp.log(BasicLevel.DEBUG, "");
			super.ejbRemove();

			// Detaches this phone from its customer through the coherent setter before the stored
			// object goes away.
			setJonasCMRCustomer_Phones(null);
		} finally {
			// Reset in finally so the guard does not stay set if the bean or the relation update
			// throws.
			ejbRemoveCalled = false;
		}
		PBinding pb = (PBinding) ejbContext.getEntitySwitch();
		Object pc = null;
		try {
			pc = factory.getConnection(null);

			PName p = (PName) ((JEntitySwitch)pb).getPrimaryKey();

			TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the bean " + p);
			pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
			// Unexports the name, writes the current state, unbinds, then clears the dirty flag so
			// no later store follows.
			pb.unexport(pc);
			pb.write(pc, this);
			pb.unbind();
			ejbContext.setDirty(false);
		} catch (Exception e) {
			TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to remove", getInnerException(e));
			// Any failure here becomes a RemoveException carrying only the outer exception's
			// message.
			throw new RemoveException(e.getMessage());
		} finally {
			try {
				if (pc != null) {
					factory.releaseConnection(pc);
				}
			} catch (Exception e) {
				TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
			}
		}
	}

	// This entity is the key factory for this bean
	private MedorFactory factory = null;

	/**
	 * Controls whether setJONASAUTOPKFIELD accepts a value; see _ejbCreate.
	 */
	private boolean setPkAllowed = false;


	/**
	 * Set in setEntityContext; every accessor that marks the context dirty depends on it.
	 */
	protected JEntityContext ejbContext = null;

	/**
	 * Returns null for a null or null-valued name. Otherwise it finds the entity factory through
	 * the name's manager, which is cast to a PBinder, and asks the local or the remote home for
	 * the object.
	 */
	private Object getPObject(PName pname, boolean local) throws PException {
		TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pname);
		Object pobj = null;
		if (pname != null && !pname.isNull()) {
			JEntityFactory ef = (JEntityFactory) ((PBinder)pname.getPNameManager()).getBinderClassMapping();
			if (local) {
				pobj = ((PObjectHome) ef.getLocalHome()).getPObject(pname);
			} else {
				pobj = ((PObjectHome) ef.getHome()).getPObject(pname);
			}
		}
		return pobj;
	}

	/**
	 * Get the inner-most exception that occurred, starting from an outter one.
	 * @param outer The outter exception.
	 * @return The inner exception that was actually thrown.
	 */
	static private Exception getInnerException(Exception outer) {
		// Follows nested exceptions of PException, MedorException and the caused-by exception of
		// EJBException until none is left. Example: an EJBException caused by a PException that
		// nests an SQLException yields the SQLException.
		Exception inner = outer;
		boolean end = false;
		
		while(!end) {
			if ((inner instanceof PException) && (((PException) inner).getNestedException() != null)) {
				inner = ((PException) inner).getNestedException();
			} else if ((inner instanceof MedorException) && (((MedorException) inner).getNestedException() != null)) {
				inner = ((MedorException) inner).getNestedException();
			} else if ((inner instanceof javax.ejb.EJBException) && (((javax.ejb.EJBException) inner).getCausedByException() != null)) {
				inner = ((javax.ejb.EJBException) inner).getCausedByException();
			} else {
				end = true;
			}
		}

		return inner;
	}
	public JOnASPhoneEJB_277714135Bean () {

	}

	/**
	 * The bean instance serves as its own memory instance.
	 */
	public Object getMemoryInstance () {
		return this;
	}
}
