/*
 * Stores a reservation entity through JORM for the JOnAS EJB container by extending
 * ReservationBean with its stored state. That state is an amount paid, a date, an automatically
 * assigned integer key, two multi-valued relations (customers and cabins) held in Set objects, and
 * a single cruise reference. Public getters and setters mark the entity context dirty. The pa*
 * accessors are what the persistence binding calls while reading or writing, and they leave the
 * dirty flag alone. The jonas* methods let the other side of a relation change this side. In the
 * lifecycle, setEntityContext builds the sets once, _ejbCreate assigns and exports the key,
 * ejbPostCreate writes the row, ejbLoad reads it, ejbStore writes only changed state, and
 * ejbRemove clears relations before unexporting.
 */
package com.bratedex.reservation;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.CruiseLocal;
import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;
import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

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

import jorm.JE2_ReservationAccessor;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.MedorFactory;
import org.objectweb.jonas_ejb.container.jorm.PObject;
import org.objectweb.jonas_ejb.container.jorm.PObjectHome;
import org.objectweb.jonas_ejb.container.jorm.Set;
import org.objectweb.jonas_ejb.lib.JavaType;
import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionExistingDSI;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PExceptionExistingName;
import org.objectweb.jorm.naming.api.PExceptionNaming;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.jorm.naming.api.PNamingContext;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.lib.BasicParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Implements PAccessor and JE2_ReservationAccessor so the JORM binding can copy field values into
 * and out of this instance through the pa* methods.
 */
public class JOnASReservationEJB_632073491Bean
    extends com.bratedex.reservation.ReservationBean
    implements PAccessor, JE2_ReservationAccessor {
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: beginning of Fields //////////////
    ////////////////////////////////////////////////////////////////
    private double amountPaid;
    /**
     * Primary-key value; _ejbCreate fills it from the factory's automatic key, and
     * setJONASAUTOPKFIELD refuses changes unless setPkAllowed is true.
     */
    private Integer JONASAUTOPKFIELD;
    private Date date;
    /**
     * Relation set built once in setEntityContext; its content is read lazily from the store under
     * customersPName by loadGCCustomers.
     */
    private Set customers = null;
    /**
     * False means the set's content must be read before use; ejbLoad sets it back to false so each
     * reload of the bean re-reads the relation on first access.
     */
    private boolean customersloaded = false;
    /**
     * Name of the stored relation instance; it comes from paSetCustomers on read, or is exported
     * on first need by paGetCustomers, ejbStore or ejbRemove.
     */
    private PName customersPName = null;
    private Set cabins = null;
    private boolean cabinsloaded = false;
    private PName cabinsPName = null;
    /**
     * Cached cruise bean; null means either no cruise or a cruise not yet resolved from
     * cruisePName.
     */
    private CruiseLocal cruise = null;
    /**
     * Stored name of the cruise; setCruise and jonasSetCruise null it so paGetCruise recomputes it
     * from the new reference.
     */
    private PName cruisePName = null;
    
    /**
     * Container context, used for the dirty flag that ejbStore checks and for the entity switch
     * that every method casts to PBinding.
     */
    protected JEntityContext ejbContext = null;
    /**
     * Set once in setEntityContext from the entity factory; supplies connections, name coders,
     * class mappings, the finder query and key generation.
     */
    private MedorFactory factory = null;
    
    /**
     * True only while _ejbCreate runs super.ejbCreate, so that code may set the key;
     * setEntityContext and ejbActivate also set it to false.
     */
    private boolean setPkAllowed = false;
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: end of Fields ////////////////////
    ////////////////////////////////////////////////////////////////
    
    ////////////////////////////////////////////////////////////////
    ///// AutoGeneration: beginning of Methods of getters and setters
    ////////////////////////////////////////////////////////////////
    
    
    public double getAmountPaid() {
        return this.amountPaid;
    }
    
    /**
     * Marks the context dirty before changing the value so that ejbStore writes the row;
     * paSetAmountPaid skips this because the binding calls it while reading from the store.
     */
    public void setAmountPaid(double value) {
        this.ejbContext.setDirty(true);
        this.amountPaid = value;
    }
    
    /**
     * Read by the binding when it writes the row.
     */
    public double paGetAmountPaid() {
        return this.amountPaid;
    }
    
    public void paSetAmountPaid(double value) {
        this.amountPaid = value;
    }
    
    
    public Integer getJONASAUTOPKFIELD() {
        return this.JONASAUTOPKFIELD;
    }
    
    /**
     * Throws IllegalStateException outside the window that _ejbCreate opens, so an existing
     * entity's key cannot be changed through this setter.
     */
    public void setJONASAUTOPKFIELD(Integer value) {
        if (!this.setPkAllowed) {
            throw new IllegalStateException("Must not reset a primary key value(JONASAUTOPKFIELD field)");
        }
        this.ejbContext.setDirty(true);
        this.JONASAUTOPKFIELD = value;
    }
    
    public Integer paGetJONASAUTOPKFIELD() {
        return this.JONASAUTOPKFIELD;
    }
    
    public void paSetJONASAUTOPKFIELD(Integer value) {
        this.JONASAUTOPKFIELD = value;
    }
    
    
    public Date getDate() {
        return this.date;
    }
    
    /**
     * Stores the Date reference as given and marks the context dirty.
     */
    public void setDate(Date value) {
        this.ejbContext.setDirty(true);
        this.date = value;
    }
    
    public Date paGetDate() {
        return this.date;
    }
    
    public void paSetDate(Date value) {
        this.date = value;
    }
    
    
    /**
     * Reads the relation content only once per load, using the name held in customersPName; a
     * PException is logged and rethrown as EJBException.
     */
    private void loadGCCustomers() {
        if (this.customersloaded == false) {
            try {
                this.customers.read(customersPName, null);
                this.customersloaded = true;
            } catch (PException pe) {
                TraceEjb.logger.log(BasicLevel.ERROR,"impossible to load the CMR field",pe);
                throw new EJBException("Impossible to load the CMR field", pe);
            }
        }
    }
    
    /**
     * Returns the bean's own Set instance after loading it, so the caller sees and edits the
     * relation directly.
     */
    public java.util.Set getCustomers() {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"customers=" +  this.customers);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"customersPName=" +  this.customersPName);
        if (this.customersPName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG,"customersPName.isNull(): " +  this.customersPName.isNull());
        }
        loadGCCustomers();
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.customers);
        return this.customers;
    }
    
    /**
     * Rejects null because a multi-valued relation may be empty but not absent. If c is a
     * different object, the current content is cleared and each element of c is added with the
     * one-argument add. Passing back the instance from getCustomers is a no-op and does not mark
     * the bean dirty.
     */
    public void setCustomers(java.util.Set c) {
        if (c == null) {
            throw new IllegalArgumentException("Assign a null value to a multivalued relationship");
        }
        loadGCCustomers();
        if (c != this.customers) {
            this.ejbContext.setDirty(true);
            this.customers.clear();
            for (Iterator it = c.iterator(); it.hasNext();) {
                this.customers.add(it.next());
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: customers=" +  this.customers);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: customersPName=" +  this.customersPName);
    }
    
    
    /**
     * Called by the binding on write. The first time, it exports a name for the relation under
     * this bean's own PName and caches it. A PExceptionIO passes through, and any other PException
     * is wrapped, so only PExceptionIO is declared.
     */
    public PName paGetCustomers(Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"customersPName=" + this.customersPName);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"customers=" + this.customers);
        if (this.customersPName == null) {
            try {
                this.customersPName = ((PNamingContext)this.factory.getPNameCoder("customers")).export(connection, this.customers.gcGetPBinding(), ((PBinding)this.ejbContext.getEntitySwitch()).getPName());
            } catch (PExceptionIO pexio) {
                throw pexio;
            } catch (PException pe) {
                throw new PExceptionIO(pe,"Impossible to fetch a PName of the 'customers' field");
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.customersPName);
        return this.customersPName;
    }
    
    /**
     * Called by the binding on read; it keeps only the name, and the content is read later by
     * loadGCCustomers.
     */
    public void paSetCustomers(PName pname, Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        this.customersPName = pname;
        TraceEjb.coherence.log(BasicLevel.DEBUG,"customersPName: " +  this.customersPName);
        if (this.customersPName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG,"customersPName.isNull(): " +  this.customersPName.isNull());
        }
    }
    
    /**
     * Same result as getCustomers, for container-side callers.
     */
    public java.util.Set jonasGetCustomers() {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.customers);
        loadGCCustomers();
        return this.customers;
    }
    
    /**
     * Same replacement as setCustomers, except that each element goes through the two-argument add
     * with false.
     */
    public void jonasSetCustomers(java.util.Set c) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        
        if (c == null) {
            throw new IllegalArgumentException("Assign a null value to a relationship");
        }
        loadGCCustomers();
        if (c != this.customers) {
            this.ejbContext.setDirty(true);
            this.customers.clear();
            for (Iterator it = c.iterator(); it.hasNext();) {
                this.customers.add(it.next(),false);
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"END");
    }
    
    /**
     * Loads the stored content first, then adds the customer helper with add(v, false).
     */
    public void jonasAddCustomers(JOnASCustomerEJBCoherenceHelper v) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        loadGCCustomers();
        this.customers.add(v,false);
    }
    
    /**
     * Loads the stored content first, then removes the helper with remove(v, false).
     */
    public void jonasRemoveCustomers(JOnASCustomerEJBCoherenceHelper v) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        loadGCCustomers();
        this.customers.remove(v,false);
    }
    /**
     * Takes no action when an element of the relation is written.
     */
    public void jonasElemWrittenCustomers(JOnASCustomerEJBCoherenceHelper v) {
    }
    
    /**
     * Cabins counterpart of loadGCCustomers: reads once per load under cabinsPName and wraps a
     * PException in EJBException.
     */
    private void loadGCCabins() {
        if (this.cabinsloaded == false) {
            try {
                this.cabins.read(cabinsPName, null);
                this.cabinsloaded = true;
            } catch (PException pe) {
                TraceEjb.logger.log(BasicLevel.ERROR,"impossible to load the CMR field",pe);
                throw new EJBException("Impossible to load the CMR field", pe);
            }
        }
    }
    
    /**
     * Returns the bean's own cabins Set after loading it.
     */
    public java.util.Set getCabins() {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cabins=" +  this.cabins);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cabinsPName=" +  this.cabinsPName);
        if (this.cabinsPName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG,"cabinsPName.isNull(): " +  this.cabinsPName.isNull());
        }
        loadGCCabins();
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.cabins);
        return this.cabins;
    }
    
    /**
     * Same contract as setCustomers: null is rejected, the same instance is a no-op, and otherwise
     * the content is cleared and refilled.
     */
    public void setCabins(java.util.Set c) {
        if (c == null) {
            throw new IllegalArgumentException("Assign a null value to a multivalued relationship");
        }
        loadGCCabins();
        if (c != this.cabins) {
            this.ejbContext.setDirty(true);
            this.cabins.clear();
            for (Iterator it = c.iterator(); it.hasNext();) {
                this.cabins.add(it.next());
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: cabins=" +  this.cabins);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: cabinsPName=" +  this.cabinsPName);
    }
    
    
    /**
     * Exports and caches the cabins relation name under this bean's PName the first time the
     * binding asks for it.
     */
    public PName paGetCabins(Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cabinsPName=" + this.cabinsPName);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cabins=" + this.cabins);
        if (this.cabinsPName == null) {
            try {
                this.cabinsPName = ((PNamingContext)this.factory.getPNameCoder("cabins")).export(connection, this.cabins.gcGetPBinding(), ((PBinding)this.ejbContext.getEntitySwitch()).getPName());
            } catch (PExceptionIO pexio) {
                throw pexio;
            } catch (PException pe) {
                throw new PExceptionIO(pe,"Impossible to fetch a PName of the 'cabins' field");
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.cabinsPName);
        return this.cabinsPName;
    }
    
    /**
     * Keeps the name given by the binding on read; the content is loaded lazily.
     */
    public void paSetCabins(PName pname, Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        this.cabinsPName = pname;
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cabinsPName: " +  this.cabinsPName);
        if (this.cabinsPName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG,"cabinsPName.isNull(): " +  this.cabinsPName.isNull());
        }
    }
    
    public java.util.Set jonasGetCabins() {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " +  this.cabins);
        loadGCCabins();
        return this.cabins;
    }
    
    /**
     * Replaces cabin content using add(..., false), as jonasSetCustomers does for customers.
     */
    public void jonasSetCabins(java.util.Set c) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        
        if (c == null) {
            throw new IllegalArgumentException("Assign a null value to a relationship");
        }
        loadGCCabins();
        if (c != this.cabins) {
            this.ejbContext.setDirty(true);
            this.cabins.clear();
            for (Iterator it = c.iterator(); it.hasNext();) {
                this.cabins.add(it.next(),false);
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"END");
    }
    
    /**
     * Loads the cabins first, then adds the helper with add(v, false).
     */
    public void jonasAddCabins(JOnASCabinEJBCoherenceHelper v) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        loadGCCabins();
        this.cabins.add(v,false);
    }
    
    public void jonasRemoveCabins(JOnASCabinEJBCoherenceHelper v) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        loadGCCabins();
        this.cabins.remove(v,false);
    }
    /**
     * Takes no action when a cabin element is written.
     */
    public void jonasElemWrittenCabins(JOnASCabinEJBCoherenceHelper v) {
    }
    
    /**
     * Resolves the cruise only while the cache is null. A null or null-valued name yields null, so
     * with no cruise the lookup is repeated on each call, and getPObject returns at once.
     */
    private void loadCMRCruise() {
        if (this.cruise == null) {
            try {
                this.cruise = (CruiseLocal) this.getPObject(this.cruisePName,true);
            } catch (PException pe) {
                TraceEjb.logger.log(BasicLevel.ERROR,"impossible to load the reference",pe);
                throw new EJBException("Impossible to load the reference", pe);
            }
        }
    }
    
    /**
     * Asks the current cruise helper to set its reservations to null, then marks this bean dirty
     * and forgets both the name and the cached reference.
     */
    private void clearCruise() throws RemoveException {
        loadCMRCruise();
        if (this.cruise != null) {
            ((JOnASCruiseEJBCoherenceHelper)this.cruise).jonasSetReservations(null);
        }
        this.ejbContext.setDirty(true);
        this.cruisePName = null;
        this.cruise = null;
    }
    
    /**
     * Resolves the cruise from its stored name on first access and returns the cached reference
     * afterwards.
     */
    public CruiseLocal getCruise() {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cruise=" + this.cruise);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cruisePName=" + this.cruisePName);
        if (this.cruisePName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG,"cruisePName.isNull(): " + this.cruisePName.isNull());
        }
        loadCMRCruise();
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " + this.cruise);
        return this.cruise;
    }
    
    /**
     * Keeps both sides of the relation in step. Before the reference changes, this bean's local
     * object is removed from the old cruise's reservations and added to the new one's. For
     * example, moving from cruise A to cruise B calls A.jonasRemoveReservations(this) and then
     * B.jonasAddReservations(this). A NoSuchObjectLocalException raised in that step becomes an
     * IllegalArgumentException.
     */
    public void setCruise(CruiseLocal ref) {
        loadCMRCruise();
        // A null ref always enters this branch, so setCruise(null) marks the bean dirty even when
        // there was no cruise.
        if (ref == null || !ref.equals(this.cruise)) {
            try {
                JOnASReservationEJBCoherenceHelper curHelper = (JOnASReservationEJBCoherenceHelper) this.ejbContext.get2EJBLocalObject();
                if (this.cruise != null) {
                    ((JOnASCruiseEJBCoherenceHelper)this.cruise).jonasRemoveReservations(curHelper);
                }
                if (ref != null) {
                    ((JOnASCruiseEJBCoherenceHelper)ref).jonasAddReservations(curHelper);}
            } catch (NoSuchObjectLocalException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            this.ejbContext.setDirty(true);
            this.cruisePName = null;
            this.cruise = ref;
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: cruise=" + this.cruise);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"end: cruisePName=" + this.cruisePName);
    }
    
    /**
     * Called by the binding on write. It derives the name from the cached cruise or, when there is
     * no cruise, uses the coder's null name, so the binding gets a null-valued name rather than
     * Java null.
     */
    public PName paGetCruise(Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cruisePName=" + this.cruisePName);
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cruise=" + this.cruise);
        if (this.cruisePName == null) {
            if (this.cruise != null) {
                this.cruisePName = ((PObject)this.cruise).getPName();
            } else {
                this.cruisePName = this.factory.getPNameCoder("cruise").getNull();
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " + this.cruisePName);
        return this.cruisePName;
    }
    
    /**
     * Drops the cached cruise so that the next getCruise resolves it from the newly read name.
     */
    public void paSetCruise(PName pname, Object connection) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        this.cruise = null;
        this.cruisePName = pname;
        TraceEjb.coherence.log(BasicLevel.DEBUG,"cruisePName: " + this.cruisePName);
        if (this.cruisePName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG,"cruisePName.isNull(): " + this.cruisePName.isNull());
        }
    }
    
    /**
     * Resolves the cruise if needed and returns it cast to the cruise helper type.
     */
    public JOnASCruiseEJBCoherenceHelper jonasGetCruise() {
        this.loadCMRCruise();
        TraceEjb.coherence.log(BasicLevel.DEBUG,"return " + this.cruise);
        return (JOnASCruiseEJBCoherenceHelper) this.cruise;
    }
    
    /**
     * Changes only this side: the cruise is not notified, unlike setCruise. _ejbCreate uses it
     * with null to reset the reference.
     */
    public void jonasSetCruise(JOnASCruiseEJBCoherenceHelper ref) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"");
        if (ref == null || !ref.equals(this.cruise)) {
            this.ejbContext.setDirty(true);
            this.cruisePName = null;
            this.cruise = (CruiseLocal) ref;
        }
    }
    
    
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: end of Methods of getters and setters
    ////////////////////////////////////////////////////////////////
    
    
    
    ////////////////////////////////////////////////////////////////
    ///// AutoGeneration: beginning of  ejbCreate Methods for JOnAS
    ////////////////////////////////////////////////////////////////
    
    public void ejbPostCreate(CruiseLocal cruise,Collection customers) {
        // Calls super.ejbPostCreate first so the write includes anything set there, then writes
        // the whole bean through the binding. Clearing the dirty flag afterwards stops ejbStore
        // from writing the same state again unless something changes. A failure is unwrapped with
        // getInnerException and rethrown as EJBException.
        TraceEjb.interp.log( BasicLevel.DEBUG, "differed writing at create");
        super.ejbPostCreate(cruise,customers);
        PBinding pb  = (PBinding)this.ejbContext.getEntitySwitch();
        Object connection = null;
        try {
            connection = this.factory.getConnection(null);
            pb.write(connection, this);
            this.ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: " , JOnASReservationEJB_632073491Bean.getInnerException(e));
            throw new EJBException("Failed to create bean: " + JOnASReservationEJB_632073491Bean.getInnerException(e).getMessage());
        } finally {
            try {
                if (connection != null) {
                    this.factory.releaseConnection(connection);
                }
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
            }
        }
    }
    
    
    /**
     * Resets every stored field and both sets first, so state left from an earlier use of this
     * instance does not carry into the new entity.
     */
    public PName _ejbCreate(CruiseLocal cruise,Collection customers) throws CreateException{
        TraceEjb.interp.log( BasicLevel.DEBUG, "");
        this.amountPaid = 0.0;
        this.JONASAUTOPKFIELD = null;
        this.date = null;
        this.customers.reset();
        this.customersPName = null;
        this.cabins.reset();
        this.cabinsPName = null;
        this.jonasSetCruise(null);
        // Opens the key window only around super.ejbCreate; the key is then replaced by the
        // automatic value whatever that code set.
        this.setPkAllowed = true;
        super.ejbCreate(cruise,customers);
        this.JONASAUTOPKFIELD = new Integer(this.factory.calculateAutomaticPk());
        this.setPkAllowed = false;
        // The entity switch acts as the binding; exporting the key gives it the PName that is
        // returned to the container as the entity's identity.
        PBinding pb  = (PBinding)this.ejbContext.getEntitySwitch();
        TraceEjb.interp.log( BasicLevel.DEBUG,"pb="+pb);
        Object connection = null;
        try {
            
            connection = this.factory.getConnection(null);
            
            pb.export(connection, JavaType.toObject(this.getJONASAUTOPKFIELD()));
            
            TraceEjb.interp.log( BasicLevel.DEBUG,"PName="+pb.getPName());
            return pb.getPName();
            
        } catch (PExceptionExistingDSI pedsi) {
            throw new DuplicateKeyException(pedsi.getMessage());
        } catch (PExceptionExistingName peen) {
            throw new DuplicateKeyException(peen.getMessage());
        } catch (PExceptionNaming pen) {
            throw new CreateException("The pk fields has not been initialized the ejbCreate method of the bean " + "ReservationEJB");
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: " , JOnASReservationEJB_632073491Bean.getInnerException(e));
            throw new CreateException("Failed to create bean: " + JOnASReservationEJB_632073491Bean.getInnerException(e).getMessage());
        } finally {
            try {
                if (connection != null) {
                    this.factory.releaseConnection(connection);
                }
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
            }
        }
        
    }
    
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: end of ejbCreate Methods ////////
    ////////////////////////////////////////////////////////////////
    
    
    
    
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: beginning of Finder Methods //////
    ////////////////////////////////////////////////////////////////
    
    public PName ejbFindByPrimaryKey(Integer pk) throws FinderException {
        
        // The home acts as the key Coder; the local home is tried first and the remote home is
        // used only when there is no local home. A decode failure becomes FinderException, and the
        // lookup then goes through the PName overload.
        Coder coder = (Coder)this.ejbContext.getEntityFactory().getLocalHome();
        if (coder == null) {
            coder = (Coder)this.ejbContext.getEntityFactory().getHome();
        }
        Object connection = null;
        PName pname;
        try {
            pname =(PName)coder.decode(pk);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to decode the primary key:" + pk ,e );
            throw new FinderException("Failed to decode the primary key:" + pk);
        }
        return this.ejbFindByPrimaryKey(pname);
    }
    
    
    /**
     * Binds the switch to the name and checks that the object exists in the store. When it is
     * missing, the switch is unbound before ObjectNotFoundException is thrown, and the first catch
     * rethrows that exception unchanged instead of wrapping it.
     */
    public PName ejbFindByPrimaryKey(PName pname) throws FinderException {
        TraceEjb.interp.log( BasicLevel.DEBUG, pname);
        PBinding pb = (PBinding)this.ejbContext.getEntitySwitch();
        Object connection = null;
        try {
            connection = this.factory.getConnection(null);
            pb.bind(pname);
            if (! pb.exist(connection)) {
                TraceEjb.interp.log( BasicLevel.DEBUG,
                                     "Object not found in database (ejbFindByPrimaryKey(" + pname + "))");
                pb.unbind();
                throw new ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey(" + pname + "))");
            }
            return pname;
        }catch (ObjectNotFoundException onfe) {
            throw onfe;
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to find bean from database in ejbFindByPrimaryKey" + pname ,JOnASReservationEJB_632073491Bean.getInnerException(e));
            throw new FinderException( "Failed to find bean from database in ejbFindByPrimaryKey") ;
        } finally {
            try {
                if (connection != null) {
                    this.factory.releaseConnection(connection);
                }
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
            }
        }
    }
    
    /**
     * Runs query 1 of the factory with no parameters and, for each tuple, takes the object at the
     * position given by the metadata size. An empty result returns an empty list.
     */
    public Collection ejbFindAllReservations()  throws FinderException {
        
        TraceEjb.interp.log( BasicLevel.DEBUG, "");
        TupleCollection tc =null;
        Object connection = null;
        try {
            BasicParameterOperand[] paramtab = new BasicParameterOperand[0];
            connection = this.factory.getConnection(null);
            tc = this.factory.evaluate(connection,1,paramtab);
            ArrayList tab = new ArrayList();
            // The loop reads the current tuple before calling next, so the isEmpty check keeps it
            // from reading an empty collection.
            if(!tc.isEmpty())
                do
                    tab.add(tc.getTuple().getObject(tc.getMetaData().getSize()));
                while(tc.next());
            return tab;
        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,"Problem during the evaluation of FindAllReservations",e);
            throw new FinderException("An error is occured during the evaluation of the FindAllReservations request:" + e.getMessage());
        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,"Problem during the evaluation of FindAllReservations",e);
            throw new FinderException("An error is occured during the evaluation of the FindAllReservations request:" + e.getMessage());
        } finally {
            // The tuple collection is closed before the connection is released, and each failure
            // is only logged, so both steps are attempted.
            if(tc != null) {
                try {
                    tc.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method FindAllReservations", e);
                }
                
            }
            if (connection != null) {
                try {
                    this.factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
                }
            }
        }
        
    }
    
    
    
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: end of Finder Methods ////////////
    ////////////////////////////////////////////////////////////////
    
    
    
    ////////////////////////////////////////////////////////////////
    ///////////// AutoGeneration: beginning of  ejb Methods for JOnAS
    ////////////////////////////////////////////////////////////////
    
    
    public void  setEntityContext(EntityContext context) {
        // The factory null check means the sets, their listeners and their bindings are built once
        // per instance even if the context is set again. Each listener receives this bean, and
        // super.setEntityContext runs last.
        this.setPkAllowed = false;
        this.ejbContext = (JEntityContext) context;
        if (this.factory == null) {
            this.factory = (MedorFactory) this.ejbContext.getEntityFactory();
            Object connection = null;
            
            this.customers = new Set();
            PClassMapping pcmcustomers = this.factory.getGenClassMapping("customers");
            this.customers.setPClassMapping(pcmcustomers);
            this.customers.setListener(new customersOfReservationEJBListener(this));
            try {
                this.customers.setPBinding(pcmcustomers.createPBinding());
            } catch (PException pe) {
                TraceEjb.interp.log( BasicLevel.ERROR, "Impossible to create a PBinding for the relation customers", pe);
                throw new EJBException("Impossible to create a PBinding for the relation customers",pe);
            }
            this.cabins = new Set();
            PClassMapping pcmcabins = this.factory.getGenClassMapping("cabins");
            this.cabins.setPClassMapping(pcmcabins);
            this.cabins.setListener(new cabinsOfReservationEJBListener(this));
            try {
                this.cabins.setPBinding(pcmcabins.createPBinding());
            } catch (PException pe) {
                TraceEjb.interp.log( BasicLevel.ERROR, "Impossible to create a PBinding for the relation cabins", pe);
                throw new EJBException("Impossible to create a PBinding for the relation cabins",pe);
            }
        }
        super.setEntityContext(context);
    }
    
    
    
    
    /**
     * Closes the key window when an instance is activated.
     */
    public void ejbActivate() {
        this.setPkAllowed = false;
        super.ejbActivate();
    }
    
    /**
     * Binds the switch to the container's primary key and reads the row through the pa* setters
     * within the current transaction. If the transaction cannot be obtained, this is logged and tx
     * stays null. Both relation sets are marked unloaded so they are re-read lazily, and the dirty
     * flag is cleared because memory now matches the store. super.ejbLoad runs last so it sees the
     * loaded values.
     */
    public void ejbLoad() {
        Object connection = null;
        PBinding pb = (PBinding)this.ejbContext.getEntitySwitch();
        try {
            connection = this.factory.getConnection(null);
            pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
            Transaction tx = null;
            try {
                tx = this.factory.getTransactionManager().getTransaction();
            } catch (SystemException se) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Cannot get the current transaction to do the read:",se);
            }
            pb.read(connection, this, tx);
            this.customersloaded = false;
            this.cabinsloaded = false;
            this.ejbContext.setDirty(false);
        } catch (Exception e){
            TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to load", JOnASReservationEJB_632073491Bean.getInnerException(e));
            throw new EJBException(JOnASReservationEJB_632073491Bean.getInnerException(e));
        } finally {
            try {
                if (connection != null) {
                    this.factory.releaseConnection(connection);
                }
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
            }
        }
        super.ejbLoad();
    }
    
    public void ejbStore() {
        // super.ejbStore runs first so changes it makes are included. Nothing is written unless
        // the bean is dirty or one of the sets has been modified.
        super.ejbStore();
        if (this.ejbContext.isDirty() || this.customers.gcIsModified() || this.cabins.gcIsModified()) {
            Object connection = null;
            TraceEjb.interp.log( BasicLevel.DEBUG,"");
            try {
                PName pnamepk = null;
                // The row is written only when the bean is dirty; a change limited to a relation
                // skips this write and the connection it would open.
                if (this.ejbContext.isDirty()) {
                    
                    TraceEjb.interp.log( BasicLevel.DEBUG,"Store the bean");
                    connection = this.factory.getConnection(null);
                    PBinding pb = (PBinding)this.ejbContext.getEntitySwitch();
                    pnamepk = (PName)((JEntitySwitch)pb).getPrimaryKey();
                    pb.bind(pnamepk);
                    pb.write(connection, this);
                    this.ejbContext.setDirty(false);
                }
                
                // A modified set with no stored name gets one exported under the bean's key, taken
                // from the switch if the row write did not already fetch it. The set content is
                // then written under that name, and a connection is opened here if the row write
                // did not open one.
                if (this.customers.gcIsModified()) {
                    
                    if (this.customersPName == null) {
                        if (pnamepk == null) {
                            pnamepk = (PName)this.ejbContext.getEntitySwitch().getPrimaryKey();
                        }
                        try {
                            this.customersPName = ((PNamingContext)this.factory.getPNameCoder("customers")).export(connection, this.customers.gcGetPBinding(), pnamepk);
                        } catch (PExceptionIO pexio) {
                            throw pexio;
                        } catch (PException pe) {
                            throw new PExceptionIO(pe,"Impossible to fetch a PName of the 'customers' field");
                        }
                    }
                    TraceEjb.interp.log( BasicLevel.DEBUG,"Store the gen class customers");
                    if(connection == null)
                        connection = this.factory.getConnection(null);
                    this.customers.write(this.customersPName,connection);
                }
                if (this.cabins.gcIsModified()) {
                    
                    if (this.cabinsPName == null) {
                        if (pnamepk == null) {
                            pnamepk = (PName)this.ejbContext.getEntitySwitch().getPrimaryKey();
                        }
                        try {
                            this.cabinsPName = ((PNamingContext)this.factory.getPNameCoder("cabins")).export(connection, this.cabins.gcGetPBinding(), pnamepk);
                        } catch (PExceptionIO pexio) {
                            throw pexio;
                        } catch (PException pe) {
                            throw new PExceptionIO(pe,"Impossible to fetch a PName of the 'cabins' field");
                        }
                    }
                    TraceEjb.interp.log( BasicLevel.DEBUG,"Store the gen class cabins");
                    if(connection == null)
                        connection = this.factory.getConnection(null);
                    this.cabins.write(this.cabinsPName,connection);
                }
                
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to store", JOnASReservationEJB_632073491Bean.getInnerException(e));
                // The exception is wrapped as caught, although the log shows the innermost cause.
                throw new EJBException(e);
            } finally {
                try {
                    if (connection != null) {
                        this.factory.releaseConnection(connection);
                    }
                } catch (Exception e){
                    TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
                }
            }
        }
    }
    
    
    private boolean ejbRemoveCalled = false;
    public void ejbRemove() throws RemoveException {
        // While the try block below is clearing relations, a repeated call returns at once without
        // doing anything.
        if(this.ejbRemoveCalled)
            return;
        this.ejbRemoveCalled = true;
        try {
            TraceEjb.interp.log( BasicLevel.DEBUG, "");
            // super.ejbRemove runs first. Both sets are then loaded and emptied, and
            // setCruise(null) removes this bean from its cruise's reservations.
            super.ejbRemove();
            loadGCCustomers();
            this.customers.clear();
            loadGCCabins();
            this.cabins.clear();
            this.setCruise(null);
        } finally {
            // The flag is reset once the relationships are cleared, and also when super.ejbRemove,
            // a load or setCruise throws, so a later call is not skipped.
            this.ejbRemoveCalled = false;
        }
        // The bean's key is unexported and its state written, and then each relation set gets its
        // name exported if needed, is unexported and has its now-empty content written. The final
        // setDirty(false) stops a later store from writing again, and any failure becomes
        // RemoveException carrying only the message.
        PBinding pb = (PBinding)this.ejbContext.getEntitySwitch();
        Object connection = null;
        
        try {
            connection = this.factory.getConnection(null);
            
            PName pnamepk = (PName)((JEntitySwitch)pb).getPrimaryKey();
            TraceEjb.interp.log( BasicLevel.DEBUG,"Remove the bean " + pnamepk);
            pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
            pb.unexport(connection);
            pb.write(connection, this);
            pb.unbind();
            
            TraceEjb.interp.log( BasicLevel.DEBUG,"Remove the multivalued CMR customers");
            
            if (this.customersPName == null) {
                this.customersPName = ((PNamingContext)this.factory.getPNameCoder("customers")).export(connection, this.customers.gcGetPBinding(), pnamepk);
            }
            
            PBinding pbcustomers = this.customers.gcGetPBinding();
            pbcustomers.bind(this.customersPName);
            pbcustomers.unexport(connection);
            this.customers.write(this.customersPName,connection);
            pbcustomers.unbind();
            TraceEjb.interp.log( BasicLevel.DEBUG,"Remove the multivalued CMR cabins");
            
            if (this.cabinsPName == null) {
                this.cabinsPName = ((PNamingContext)this.factory.getPNameCoder("cabins")).export(connection, this.cabins.gcGetPBinding(), pnamepk);
            }
            
            PBinding pbcabins = this.cabins.gcGetPBinding();
            pbcabins.bind(this.cabinsPName);
            pbcabins.unexport(connection);
            this.cabins.write(this.cabinsPName,connection);
            pbcabins.unbind();
            
            this.ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to remove", JOnASReservationEJB_632073491Bean.getInnerException(e));
            throw new RemoveException(e.getMessage());
        } finally {
            try {
                if (connection != null) {
                    this.factory.releaseConnection(connection);
                }
            } catch (Exception e){
                TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
            }
        }
    }
    
    /**
     * A null or null-valued name returns null. Otherwise the name's manager, used as a binder,
     * yields the entity factory, and its local or remote home looks the object up; this bean uses
     * only the local path.
     */
    private Object getPObject(PName pnameObj, boolean islocal) throws PException {
        TraceEjb.interp.log( BasicLevel.DEBUG,"Search PObject with the pnane:" + pnameObj);
        if(pnameObj == null || pnameObj.isNull()) {
            return null;
        }
        JEntityFactory ef = (JEntityFactory)((PBinder)pnameObj.getPNameManager()).getBinderClassMapping();
        if(islocal) {
            return ((PObjectHome)ef.getLocalHome()).getPObject(pnameObj);
        } else {
            return ((PObjectHome)ef.getHome()).getPObject(pnameObj);
        }
    }
    
    /**
     * The bean itself holds the field values the binding reads and writes.
     */
    public Object getMemoryInstance() {
        return this;
    }
    
    /**
     * Follows nested exceptions through PException, MedorException and EJBException until the
     * current exception has no nested cause or is another type. For example, an EJBException
     * caused by a PException nesting an SQLException returns the SQLException.
     */
    private static Exception getInnerException(Exception e) {
        boolean finished = false;
        Exception current = e;
        while (!finished) {
            if (current instanceof PException) {
                Exception nested =   ((PException)current).getNestedException();
                if (nested != null) {
                    current = nested;
                } else {
                    finished = true;
                }
            } else if (current instanceof MedorException) {
                Exception nested =   ((MedorException)current).getNestedException();
                if (nested != null) {
                    current = nested;
                } else {
                    finished = true;
                }
            }else if (current instanceof EJBException) {
                Exception nested =   ((EJBException)current).getCausedByException();
                if (nested != null) {
                    current = nested;
                } else {
                    finished = true;
                }
            } else {
                finished = true;
            }
        }
        return current;
    }
}
