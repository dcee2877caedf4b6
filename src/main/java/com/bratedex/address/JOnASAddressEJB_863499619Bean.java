/*
 * Maps an address entity (street, state, zip, city, an automatically assigned integer key and a
 * one-to-one link to a customer) onto storage. It writes through the JORM binding obtained from
 * the entity switch and runs numbered MEDOR queries from the factory. setEntityContext must come
 * first, since it fixes the context and factory every later method uses. _ejbCreateAddress exports
 * a new entry, ejbPostCreateAddress writes it, ejbLoad and ejbStore read and write this object,
 * and ejbRemove unlinks the customer before unexporting. Public setters mark the context dirty so
 * ejbStore writes only changed beans; the pa accessors leave the flag alone.
 */
package com.bratedex.address;

import com.bratedex.customer.CustomerLocal;
import com.bratedex.customer.JOnASCustomerEJBCoherenceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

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

import jorm.JE2_AddressAccessor;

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
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionExistingDSI;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PExceptionExistingName;
import org.objectweb.jorm.naming.api.PExceptionNaming;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.lib.BasicParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.medor.type.lib.PTypeSpaceMedor;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Persistent form of the address bean: it inherits the business callbacks from AddressBean and
 * adds the stored fields, the customer link and the lifecycle callbacks that move them to and from
 * storage, each calling the matching AddressBean method before or after its own storage work.
 */
public class JOnASAddressEJB_863499619Bean extends AddressBean implements PAccessor, JE2_AddressAccessor {

    //The attribute(s) of this bean
    private Integer JONASAUTOPKFIELD;
    private String street;
    private String state;
    private String zip;
    private String city;
        //Relationship field(s) attribute(s)
        private CustomerLocal jonasCMRCustomer_Address = null;
        /**
         * Stored name of the linked customer. The customer is held either as this name or as the
         * resolved bean in the field above: the public and jonas setters clear the name, while
         * paSetJonasCMRCustomer_Address clears the bean.
         */
        private PName jonasCMRCustomer_AddressPName = null;
    //The entity context from the EJB container
    protected JEntityContext ejbContext = null;
    //The factory used to connect to the database through JORM
    private MedorFactory factory = null;
    //Is the setting of the pk field allowed
    private boolean setPkAllowed = false;

    //Getters and setters of this bean
    public Integer getJONASAUTOPKFIELD() {
        return this.JONASAUTOPKFIELD;
    }

    /**
     * Guarded by setPkAllowed, which only _ejbCreateAddress sets true, for the call to
     * ejbCreateAddress; setEntityContext and ejbActivate set it false. Any other call throws
     * IllegalStateException before the dirty flag or field changes, and a value set here is
     * overwritten right afterwards by the automatically computed key.
     */
    public void setJONASAUTOPKFIELD(Integer newJONASAUTOPKFIELD) {
        if (!setPkAllowed)
            throw new IllegalStateException("Must not reset a primary key value(JONASAUTOPKFIELD field)");

        this.ejbContext.setDirty(true);
        this.JONASAUTOPKFIELD = newJONASAUTOPKFIELD;
    }

    public Integer paGetJONASAUTOPKFIELD() {
        return this.JONASAUTOPKFIELD;
    }

    /**
     * Unlike the public setter, this neither checks setPkAllowed nor marks the context dirty, so
     * filling the bean through the accessor interface, as ejbLoad's read does with this object,
     * does not make it look changed.
     */
    public void paSetJONASAUTOPKFIELD(Integer newJONASAUTOPKFIELD) {
        this.JONASAUTOPKFIELD = newJONASAUTOPKFIELD;
    }
    public String getStreet() {
        return this.street;
    }

    /**
     * Each public setter marks the context dirty before assigning, which is what lets ejbStore
     * skip the write when nothing changed; the pa setters skip this step.
     */
    public void setStreet(String newStreet) {
        this.ejbContext.setDirty(true);
        this.street = newStreet;
    }

    public String paGetStreet() {
        return this.street;
    }

    public void paSetStreet(String newStreet) {
        this.street = newStreet;
    }
    public String getState() {
        return this.state;
    }

    public void setState(String newState) {
        this.ejbContext.setDirty(true);
        this.state = newState;
    }

    public String paGetState() {
        return this.state;
    }

    public void paSetState(String newState) {
        this.state = newState;
    }
    public String getZip() {
        return this.zip;
    }

    public void setZip(String newZip) {
        this.ejbContext.setDirty(true);
        this.zip = newZip;
    }

    public String paGetZip() {
        return this.zip;
    }

    public void paSetZip(String newZip) {
        this.zip = newZip;
    }
    public String getCity() {
        return this.city;
    }

    public void setCity(String newCity) {
        this.ejbContext.setDirty(true);
        this.city = newCity;
    }

    public String paGetCity() {
        return this.city;
    }

    public void paSetCity(String newCity) {
        this.city = newCity;
    }
    //Methods to load bean relationship field(s)

    private void loadCMRJonasCMRCustomer_Address() {
        // Resolves the customer lazily: only when no bean is cached is the stored name turned into
        // one through the local home.
        if (this.jonasCMRCustomer_Address == null) {
            try {
                // getPObject yields null for a null or null-valued name, so an address without a
                // customer keeps a null field and repeats this lookup on each access; a storage
                // failure is logged and rethrown unchecked as EJBException.
                this.jonasCMRCustomer_Address = (CustomerLocal) getPObject(this.jonasCMRCustomer_AddressPName, true);
            } catch (PException e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the reference", e);
                throw new EJBException("Impossible to load the reference", e);
            }
        }
    }

    /**
     * Breaks the customer link from both sides for removal: the customer's home address is set to
     * null, then this side's bean and name are dropped and the context marked dirty so the change
     * is written.
     */
    private void clearJonasCMRCustomer_Address() throws RemoveException {
        // Loading first makes sure a customer known only by its stored name still gets its
        // home-address pointer cleared.
        this.loadCMRJonasCMRCustomer_Address();
        if (this.jonasCMRCustomer_Address != null) {
            ((JOnASCustomerEJBCoherenceHelper) this.jonasCMRCustomer_Address).jonasSetHomeAddress(null);
        }
        this.ejbContext.setDirty(true);
        this.jonasCMRCustomer_AddressPName = null;
        this.jonasCMRCustomer_Address = null;
    }
    //Accessors for the bean relationship field(s)

    public CustomerLocal getJonasCMRCustomer_Address() {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_Address=" + this.jonasCMRCustomer_Address);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_AddressPName=" + this.jonasCMRCustomer_AddressPName);
        if (this.jonasCMRCustomer_AddressPName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG, "jonasCMRCustomer_AddressPName.isNull(): "+ jonasCMRCustomer_AddressPName.isNull());
        }
        // The debug lines above only trace the two cached forms; the returned value comes from the
        // lazy load, so a link known only by name is resolved here.
        loadCMRJonasCMRCustomer_Address();
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCustomer_Address);
        return this.jonasCMRCustomer_Address;
    }

    /**
     * Sets the relationship of the current bean to another bean, we need to specified here that we want to update the
     * association to the database
     */

    public void setJonasCMRCustomer_Address(CustomerLocal newJonasCMRCustomer_Address) {
        //Load the bean which reference this bean and also the current bean
        this.loadCMRJonasCMRCustomer_Address();
        // Keeps the one-to-one link consistent on both sides. Example: address A1 is linked to
        // customer C1 and is called with customer C2, whose home address is A2. A2 drops its
        // customer, C2's home address becomes A1, C1's home address becomes null, and A1 stores
        // C2, marks dirty and forgets its stored name. A null argument only detaches the current
        // customer.
        if (newJonasCMRCustomer_Address != null) {
            //Check if the reference we want to replace not reference this bean
            JOnASAddressEJBCoherenceHelper old_bean = null ;
            try{
                // A customer that no longer exists raises NoSuchObjectLocalException here, which
                // is reported to the caller as IllegalArgumentException.
                old_bean= (JOnASAddressEJBCoherenceHelper) ((JOnASCustomerEJBCoherenceHelper) newJonasCMRCustomer_Address).jonasGetHomeAddress();
            }
            catch (NoSuchObjectLocalException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            // The address currently owning the new customer lets go first, otherwise two addresses
            // would point at the same customer; jonasSetJonasCMRCustomer_Address changes only that
            // address's side, and any failure there becomes EJBException.
            if (old_bean != null) {
                TraceEjb.coherence.log(BasicLevel.DEBUG, "Remove the relation of the bean which references the parameter" + old_bean);
                //remove the old relation
                try {
                    old_bean.jonasSetJonasCMRCustomer_Address(null);
                } catch (Exception e) {
                    throw new EJBException("impossible to remove the relation of the bean which references the parameter", e);
                }
            }
            TraceEjb.coherence.log(BasicLevel.DEBUG, "link the parameter to the current bean");
            //link the new relation
            JOnASAddressEJBCoherenceHelper helper = (JOnASAddressEJBCoherenceHelper) this.ejbContext.get2EJBLocalObject();
            // When the context has no local object, the remote object is handed to the customer
            // instead.
            if (helper == null) {
                helper = (JOnASAddressEJBCoherenceHelper) this.ejbContext.getEJBObject();
            }
            ((JOnASCustomerEJBCoherenceHelper) newJonasCMRCustomer_Address).jonasSetHomeAddress(helper);
        }
        //Remove the relation from the old bean to this bean
        if (this.jonasCMRCustomer_Address != null) {
            ((JOnASCustomerEJBCoherenceHelper) this.jonasCMRCustomer_Address).jonasSetHomeAddress(null);
        }
        //Set the new jonasCMRCustomer_Address
        if (newJonasCMRCustomer_Address == null || !newJonasCMRCustomer_Address.equals(this.jonasCMRCustomer_Address)) {
            // Nothing here changes when the argument equals the cached customer. Otherwise the
            // context is marked dirty and the stored name is cleared, so that
            // paGetJonasCMRCustomer_Address recomputes it from the new bean.
            this.ejbContext.setDirty(true);
            //reset the oid
            this.jonasCMRCustomer_AddressPName = null;
            this.jonasCMRCustomer_Address = newJonasCMRCustomer_Address;
        }

        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCustomer_Address=" + this.jonasCMRCustomer_Address);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCustomer_AddressPName=" + this.jonasCMRCustomer_AddressPName);
    }

    public PName paGetJonasCMRCustomer_Address(Object conn) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_AddressPName=" + this.jonasCMRCustomer_AddressPName);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_Address=" + this.jonasCMRCustomer_Address);
        // The stored name is computed lazily: from the cached customer bean when there is one,
        // otherwise as the null name of the coder registered for this reference. A missing
        // customer is therefore written as that null name rather than left unset, and the result
        // is cached until the link changes.
        if (this.jonasCMRCustomer_AddressPName == null) {
            if (this.jonasCMRCustomer_Address != null) {
                this.jonasCMRCustomer_AddressPName = ((PObject) this.jonasCMRCustomer_Address).getPName();
            } else {
                this.jonasCMRCustomer_AddressPName = factory.getPNameCoder("jonasCMRCustomer_Address").getNull();
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCustomer_AddressPName);
        return this.jonasCMRCustomer_AddressPName;
    }

    public void paSetJonasCMRCustomer_Address(PName pname, Object conn) throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        // Takes the link as a stored name only and discards any cached bean, so the next getter
        // call resolves the customer afresh through loadCMRJonasCMRCustomer_Address; like the
        // other pa setters it does not mark the context dirty.
        this.jonasCMRCustomer_Address = null;
        this.jonasCMRCustomer_AddressPName = pname;
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_AddressPName: " + this.jonasCMRCustomer_AddressPName);
        if (this.jonasCMRCustomer_AddressPName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCustomer_AddressPName.isNull(): "+ jonasCMRCustomer_AddressPName.isNull());
        }
    }

    /**
     * Entry point for the customer side's coherence calls; it loads a name-only link before
     * handing the customer back as its helper type.
     */
    public JOnASCustomerEJBCoherenceHelper jonasGetJonasCMRCustomer_Address() {
        //Load the bean which reference this bean
        this.loadCMRJonasCMRCustomer_Address();
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCustomer_Address);
        return (JOnASCustomerEJBCoherenceHelper) this.jonasCMRCustomer_Address;
    }

    public void jonasSetJonasCMRCustomer_Address(JOnASCustomerEJBCoherenceHelper jonasCMRCustomer_Address) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        // Updates only this side of the link and calls nothing on the customer, unlike
        // setJonasCMRCustomer_Address; a null or different argument marks the context dirty and
        // resets the stored name, while an equal one is ignored.
        if (jonasCMRCustomer_Address == null || !jonasCMRCustomer_Address.equals(this.jonasCMRCustomer_Address)) {
            this.ejbContext.setDirty(true);
            this.jonasCMRCustomer_AddressPName = null;
            this.jonasCMRCustomer_Address = (CustomerLocal) jonasCMRCustomer_Address;
        }
    }





    /**
     * Turns the integer key into a stored name with the home's coder, preferring the local home
     * and falling back to the remote one, then checks existence through the name-based overload.
     */
    public PName ejbFindByPrimaryKey(Integer primaryKey) throws FinderException {
        //Get the class mapping from the current EntityFactory
        Coder coder = (Coder) ejbContext.getEntityFactory().getLocalHome();
        if (coder == null) {
            coder = (Coder) ejbContext.getEntityFactory().getHome();
        }

        Object connection = null;
        PName pName = null;
        try {
            // Any decoding failure is logged and reported as FinderException carrying the key.
            pName = coder.decode(primaryKey);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to decode the primary key:" + primaryKey, e);
            throw new FinderException("Failed to decode the primary key:" + primaryKey);
        }

        //        get a reference on the PBinder to perform the call to exist to check this
        //        primary key already exists in the database
        return ejbFindByPrimaryKey(pName);
    }

    //
    //  EJB findByPrimaryKey
    //
    //  Find bean method to find then check if the specified bean exist in the database
    //
    //  @param pName id representing the bean's PK value
    //  @return the PName of the specified bean
    //  @exception FinderException Bad PK
    //
    public PName ejbFindByPrimaryKey(PName pName) throws FinderException {

        TraceEjb.interp.log(BasicLevel.DEBUG, pName);

        // The entity switch serves as the binding; it is bound to the name so that exist checks
        // that name against the store.
        PBinding pb = (PBinding)ejbContext.getEntitySwitch();

        Object connection = null;

        try {
            connection = factory.getConnection(null);

            //Perform the call to exist
            pb.bind(pName);
            // If the entry exists, the name itself is the finder's result; if not, the binding is
            // unbound again before ObjectNotFoundException is thrown.
            if (pb.exist(connection)) {
                return pName;
            } else {
                TraceEjb.interp.log(BasicLevel.DEBUG, "Object not found in database (ejbFindByPrimaryKey(" + pName + "))");
                pb.unbind();
                throw new ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey(" + pName + "))");
            }

        } catch (ObjectNotFoundException onfe) {
            // ObjectNotFoundException is a FinderException, so this clause must stay before the
            // generic one to reach the caller unchanged instead of being replaced by a plain
            // FinderException.
            throw onfe;
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to find bean from database in ejbFindByPrimaryKey" + pName, getInnerException(e));
            throw new FinderException("Failed to find bean from database in ejbFindByPrimaryKey");
        } finally {
            // Each storage method takes a connection from the factory and releases it in its
            // finally block, logging but swallowing release failures so they do not replace the
            // method's own result or exception.
            try {
                if (connection != null)
                    factory.releaseConnection(connection);
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
    }






    //Callbacks methods of the bean

    public void ejbPostCreateAddress(String street, String state, String zip, String city) {
        // Runs after _ejbCreateAddress has exported the name: once the bean's own post-create
        // logic has run, the full state, including anything set during post-create, is written at
        // once and the dirty flag is cleared so the next ejbStore has nothing to write.
        TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
        super.ejbPostCreateAddress(street, state, zip, city);
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();

        Object connection = null;
        try {
            connection = factory.getConnection(null);
            //store the bean to perform a write
            pb.write(connection, this);
            ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", getInnerException(e));
            // Failures here are unchecked, an EJBException with the innermost cause's message,
            // unlike the CreateException thrown by _ejbCreateAddress.
            throw new EJBException("Failed to create bean: " + getInnerException(e).getMessage());
        } finally {
            try {
                if (connection != null)
                    factory.releaseConnection(connection);
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
    }

    //
    //  EJB ejbCreate
    //
    //  Create one or several beans in the database
    //
    //  Call the EJBCreate method on the superclass, fill the database with the data
    //  and return the primary key
    //
    //  @param street
    //  @param state
    //  @param zip
    //  @param city
    //  @return the primary key of the bean created
    //
    //  @exception javax.ejb.DuplicateKeyException
    //  @exception javax.ejb.CreateException
    //
    public PName _ejbCreateAddress(String street, String state, String zip, String city) throws CreateException {

        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        //reset the fields and the relationship fields
        this.JONASAUTOPKFIELD = null;
        // All fields and the customer link are reset first because a pooled instance may still
        // hold values from a bean it served before; the link is cleared through
        // jonasSetJonasCMRCustomer_Address, which touches only this side.
        this.street = null;
        this.state = null;
        this.zip = null;
        this.city = null;
        this.jonasSetJonasCMRCustomer_Address(null);

        //make the primary key modifiable
        setPkAllowed = true;

        /* create an object */
        super.ejbCreateAddress(street, state, zip, city);
        

        // The automatically computed key replaces whatever ejbCreateAddress put into the key
        // field, and the key setter is locked again right after.
        this.JONASAUTOPKFIELD = new Integer(factory.calculateAutomaticPk());


        setPkAllowed = false;

        /* Prepares a differed writing */
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();
        TraceEjb.interp.log(BasicLevel.DEBUG, "pb=" + pb);


        //Perform the creation of the bean
        Object connection = null;
        try {
            connection = factory.getConnection(null);
            /* Export with the primary key */
            pb.export(connection, JavaType.toObject(this.getJONASAUTOPKFIELD()));
            TraceEjb.interp.log(BasicLevel.DEBUG, "PName=" + pb.getPName());

            // Exporting under the new key creates the stored name, which is returned to the
            // container as the bean's identity.
            return pb.getPName();
        } catch (PExceptionExistingDSI e) {
            // An existing data store entry or name for the key means a duplicate and becomes
            // DuplicateKeyException; other naming failures are reported as an uninitialized key
            // through CreateException.
            throw new DuplicateKeyException(e.getMessage());
        } catch (PExceptionExistingName e) {
            throw new DuplicateKeyException(e.getMessage());

        } catch (PExceptionNaming e) {
            throw new CreateException("The pk fields has not been initialized the ejbCreate method of the bean AddressEJB");
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", getInnerException(e));
            throw new CreateException("Failed to create bean: " + getInnerException(e).getMessage());
        } finally {
            try {
                if (connection != null)
                    factory.releaseConnection(connection);
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
    }

    //
    //  EJB FindAllAddress
    //
    //  The ejbFind all method returns all registered AddressEJB.
    //  @return collection of AddressEJB
    //
    //  @exception FinderException
    //
    public Collection ejbFindAllAddress() throws FinderException {

        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tc = null;
        Object connection =null;
        try {

            // The finder takes no parameters, so an empty operand array is passed with query
            // number 4.
            BasicParameterOperand[] params = new BasicParameterOperand[0];

            connection = factory.getConnection(null);
            //Do the real evaluation of the query now
            tc = factory.evaluate(connection,4/*id of the finder*/,params);
            Collection col = new ArrayList();
            //Add the pName contained in the tuple to the collection
            if (!tc.isEmpty()) {
                // isEmpty guards the first read, and the do-while reads the current tuple before
                // advancing, so each row is read once, taking the value at the position equal to
                // the column count. An empty result gives an empty list. Values are added as
                // returned, not resolved through getPObject as in ejbSelectAll.
                do {
                    col.add(tc.getTuple().getObject(tc.getMetaData().getSize()));
                } while (tc.next());
            }
            return col;
        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllAddress", e);
            throw new FinderException("An error is occured during the evaluation of the FindAllAddress request:" + e.getMessage());
        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllAddress", e);
            throw new FinderException("An error is occured during the evaluation of the FindAllAddress request:" + e.getMessage());
        } finally {
            // The tuple collection is closed before the connection is released, each in its own
            // try, so a failure closing one still frees the other.
            if (tc != null)
                try {
                    //Close the TupleCollection
                    tc.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method FindAllAddress", e);
                }
            if (connection != null){
                try {
                    //free the connection
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
                }
            }
        }
    }


    public void setEntityContext(EntityContext entityContext) {
        // The key setter is locked whenever a context is set. The factory is taken only from the
        // first context; every storage method then uses it for connections, queries, key
        // generation and the transaction manager.
        setPkAllowed = false;

        //Get the entity context
        this.ejbContext = (JEntityContext) entityContext;
        //Get the factory from the entity context
        if (this.factory == null) {
            //The returned Medor factory instance correspond to a DataBase to which the entity must be mapped
            this.factory = (MedorFactory) ejbContext.getEntityFactory();
            Object connection =null;
        }
        super.setEntityContext(entityContext);
    }

    public void ejbActivate() {
        // Activation also relocks the key setter, so only creation can assign the key through the
        // public setter.
        setPkAllowed = false;
        super.ejbActivate();
    }

    //
    //  ejbLoad
    //
    //  Load the bean from the support
    //
    //  @exception javax.ejb.EJBException
    //
    public void ejbLoad() {
        // Loads the stored state into this bean: the binding is bound to the container's primary
        // key, the read runs in the current transaction, and AddressBean's ejbLoad is called only
        // afterwards, so its logic sees the loaded values.
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();

        //load the bean if needed
        Object connection = null;
        try {
            connection = factory.getConnection(null);
            pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());
            /* load the bean */
            Transaction tx = null;
            try {
                tx = factory.getTransactionManager().getTransaction();
            } catch (SystemException e) {
                // If the transaction cannot be obtained, the read still goes ahead with a null
                // transaction; the failure is only logged.
                TraceEjb.logger.log(BasicLevel.ERROR, "Cannot get the current transaction to do the read:", e);
            }
            pb.read(connection, this, tx);
            // Freshly loaded fields are clean, so the flag is cleared; any failure is unwrapped,
            // aborts the method with EJBException and skips super.ejbLoad.
            ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to load", getInnerException(e));
            throw new EJBException(getInnerException(e));
        } finally {
            try {
                if (connection != null)
                    factory.releaseConnection(connection);
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
        super.ejbLoad();
    }

    //
    //  ejbStore
    //
    //  Store the bean into the support
    //
    //  @exception javax.ejb.EJBException
    //
    public void ejbStore() {
        // AddressBean's ejbStore runs first, so any field it changes through the setters marks the
        // context dirty in time to be written; a clean bean skips storage entirely.
        super.ejbStore();
        if (this.ejbContext.isDirty()) {
            Object connection = null;

            TraceEjb.interp.log(BasicLevel.DEBUG, "");
            try {
                     if (this.ejbContext.isDirty()) {
                //Store  the bean
                TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
                connection = factory.getConnection(null);
                PBinding pb = (PBinding) ejbContext.getEntitySwitch();
                pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());
                // The whole bean is written under its primary key, then the flag is cleared so a
                // later ejbStore without new changes writes nothing.
                pb.write(connection, this);
                ejbContext.setDirty(false);
                     }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to store", getInnerException(e));
                throw new EJBException(e);
            } finally {
                try {
                    if (connection != null)
                        factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
                }
            }
        }
    }

    //
    //  ejbRemove
    //
    //  Remove all the specified entities from the database
    //
    //  @exception javax.ejb.RemoveException
    //
    private boolean ejbRemoveCalled = false;
    public void ejbRemove()
    throws RemoveException
    {
        // Re-entry guard: a call made while another is still inside super.ejbRemove or the
        // customer unlinking returns at once without touching storage. The finally resets the flag
        // so the next removal is not blocked, and the storage work runs only after that reset.
        if ( ejbRemoveCalled )
        return;
        ejbRemoveCalled = true;
        try {
            TraceEjb.interp.log(BasicLevel.DEBUG, "");
            super.ejbRemove();
            // The link is cleared before the stored entry goes away, so the customer no longer
            // points at this address.
            this.clearJonasCMRCustomer_Address();
        } finally {
            ejbRemoveCalled = false;
        }

        //Get the binding of the bean to remove and call unexport to remove it from the database
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();
        Object connection = null;
        try {
            connection = factory.getConnection(null);
            // pk is read only for the log; the same primary key is then bound, and unexport and
            // write both run on the bound binding before it is unbound and the flag cleared.
            PName pk = (PName) ((JEntitySwitch) pb).getPrimaryKey();
            TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the bean " + pk);
            pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());
            pb.unexport(connection);
            pb.write(connection, this);
            pb.unbind();
            ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to remove", getInnerException(e));
            // Only the message of the original exception survives in the RemoveException.
            throw new RemoveException(e.getMessage());
        } finally {
            try {
                if (connection != null)
                    factory.releaseConnection(connection);
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }

    }



    //
    //  ejbSelect ZipCodes
    //

    public Set ejbSelectZipCodes(String state) throws FinderException {

        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tc = null;
        Object connection = null;
        try {
            //Create the parameter(s) operand(s)
            BasicParameterOperand[] params = new BasicParameterOperand[1];
            // The state argument becomes the single string parameter ?1 of query number 2.
            params[0] = new BasicParameterOperand(PTypeSpace.STRING, "?1", state);


            connection = factory.getConnection(null);
            //Do the real evaluation of the query now
            tc = factory.evaluate(connection,2/*id of the ejbSelect query*/,params);
            String tempValue = null;
            Set distinctValue = new HashSet();
            //Add the distinct values contained in the tuples to the set
            if (!tc.isEmpty()) {
                do {
                    String value = tc.getTuple().getString(tc.getMetaData().getSize());
                    // tempValue holds the last value added; a value is added when it differs from
                    // it, or, while tempValue is null, when the set lacks it. The set drops
                    // repeats anyway. Example: A, A, B, A adds A, skips the second A, adds B, then
                    // adds A again with no effect, giving {A, B}.
                    if ((tempValue == null && !distinctValue.contains(value)) || (tempValue != null && !tempValue.equals(value))) {
                        tempValue = value;
                        distinctValue.add(value);
                    }
                } while (tc.next());
            }
            // An empty result gives an empty set.
            return distinctValue;
        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectZipCodes", getInnerException(e));
            throw new FinderException("An error is occured during the evaluation of the ejbSelectZipCodes request:" + e.getMessage());
        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectZipCodes", getInnerException(e));
            throw new FinderException("An error is occured during the evaluation of the ejbSelectZipCodes request:" + e.getMessage());
        } finally {
            if (tc != null)
                try {
                    //Close the TupleCollection
                    tc.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method ejbSelectZipCodes", e);
                }
            if (connection != null) {
                try {
                    //free the connection
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
                }
            }
        }
    }




    //
    //  ejbSelect All
    //

    public Collection ejbSelectAll() throws FinderException {

        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tc = null;
        Object connection = null;
        try {
            //Create the parameter(s) operand(s)
            BasicParameterOperand[] params = new BasicParameterOperand[0];
            
            

            connection = factory.getConnection(null);
            //Do the real evaluation of the query now
            tc = factory.evaluate(connection,0/*id of the ejbSelect query*/,params);
            Collection col = new ArrayList();
            //Add the bean of each pName contained in the tuple to the collection
            if (!tc.isEmpty()) {
                do {
                    // Each stored name is resolved to its bean through the local home of the
                    // factory owning that name; null or null-valued names add null entries to the
                    // list.
                    PName pName = (PName) tc.getTuple().getObject(tc.getMetaData().getSize());
                    col.add(getPObject(pName, true));
                } while (tc.next());
            }
            return col;
        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectAll", e);
            throw new FinderException("An error is occured during the evaluation of the ejbSelectAll request:" + e.getMessage());
        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectAll", getInnerException(e));
            throw new FinderException("An error is occured during the evaluation of the ejbSelectAll request:" + e.getMessage());
        } finally {
            if (tc != null)
                try {
                    //Close the TupleCollection
                    tc.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method ejbSelectAll", e);
                }
            if (connection != null) {
                try {
                    //free the connection
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
                }
            }
        }
    }




    //
    //  ejbSelect Customer
    //

    public CustomerLocal ejbSelectCustomer(AddressLocal address) throws FinderException {

        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tc = null;
        Object connection = null;
        try {
            //Create the parameter(s) operand(s)
            BasicParameterOperand[] params = new BasicParameterOperand[1];
            // A null address is matched as the null name from AddressEJB's binder, so the query
            // still runs with a null-valued parameter.
            if (address == null) {
                PClassMapping cm = (PClassMapping) factory.getContainer().getBeanFactory("AddressEJB");
                params[0] = new BasicParameterOperand(PTypeSpaceMedor.PNAME, "?1", cm.getPBinder().getNull());
            } else {
                params[0] = new BasicParameterOperand(PTypeSpaceMedor.PNAME, "?1", ((PObject) address).getPName());
            }

            connection = factory.getConnection(null);
            //Do the real evaluation of the query now
            tc = factory.evaluate(connection,1/*id of the ejbSelect query*/,params);
            // No row means ObjectNotFoundException; since it is neither PException nor
            // MedorException, it passes the catch clauses below unchanged.
            if (tc.isEmpty()) {
                TraceEjb.interp.log(BasicLevel.DEBUG, "No value was not found in the support");
                throw new ObjectNotFoundException("No value was not found in the support");
            }

            //Get and load the bean
            PName pName = (PName) tc.getTuple().getObject(tc.getMetaData().getSize());
            CustomerLocal el = (CustomerLocal) getPObject(pName, true);
            // The first row is resolved before this check, yet a second row still makes the select
            // fail with FinderException, because a single customer is expected.
            if (!tc.isLast()) {
                throw new FinderException("There is more than one value in response to the ejbSelectCustomer single-value ejbSelect");

            }
            return el;
        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectCustomer", e);
            throw new FinderException("An error is occured during the evaluation of the ejbSelectCustomer request:" + e.getMessage());
        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method ejbSelectCustomer", getInnerException(e));
            throw new FinderException("An error is occured during the evaluation of the ejbSelectCustomer request:" + e.getMessage());
        } finally {
            if (tc != null)
                try {
                    //Close the TupleCollection
                    tc.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method ejbSelectCustomer", e);
                }
            if (connection != null) {
                try {
                    //free the connection
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
                }
            }
        }
    }



    /*------------------------------------------- UTILITY METHOD(S)----------------------------------------*/

    /**
     * Return the PObject relative to the specified PName
     *
     * @param pName name of the PObject to return
     * @param isLocal true to look the PObject up through the local home, false through the remote home
     * @return the PObject matching the name, or null if the name is null
     * @exception PException if the PObject can not be retrieved
     */
    private Object getPObject(PName pName, boolean isLocal) throws PException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pName);
        // Null and null-valued names both map to null, so callers receive null rather than an
        // error.
        if (pName == null || pName.isNull()) {
            return null;
        }
        // The entity factory is found from the name itself: its manager is cast to a binder whose
        // class mapping is the factory, so a name of another bean type resolves through that
        // type's home.
        JEntityFactory entityFactory = (JEntityFactory) ((PBinder) pName.getPNameManager()).getBinderClassMapping();
        // Every call in this class passes true, so lookups go through the local home.
        if (isLocal) {
            return ((PObjectHome) entityFactory.getLocalHome()).getPObject(pName);
        } else {
            return ((PObjectHome) entityFactory.getHome()).getPObject(pName);
        }
    }


    /**
     * The bean object itself serves as its in-memory instance.
     */
    public Object getMemoryInstance() {
        return this;
    }

    /**
     * Returns the innermost nested exception of the given exception
     */
    private static Exception getInnerException(Exception e) {
        // Unwraps one level per pass: a PException or MedorException with a nested exception, or
        // an EJBException with a cause, is replaced by that inner exception. The loop stops at the
        // first exception of another type or one with nothing inside. Example: an EJBException
        // caused by a PException that wraps an SQLException returns the SQLException.
        boolean endOfStaking=false;
        Exception returnedException = e;
        while(!endOfStaking) {
            if(returnedException instanceof PException && ((PException)returnedException).getNestedException()!=null) {
                returnedException = ((PException)returnedException).getNestedException();
            }
            else if(returnedException instanceof MedorException  && ((MedorException)returnedException).getNestedException()!=null) {
                returnedException = ((MedorException)returnedException).getNestedException();
            }
            else if(returnedException instanceof EJBException  && ((EJBException)returnedException).getCausedByException() != null) {
                returnedException = ((EJBException)returnedException).getCausedByException();
            }
            else {
                endOfStaking=true;
            }
        }
        return returnedException;
    }



}
