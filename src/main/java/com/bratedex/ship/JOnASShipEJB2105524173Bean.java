package com.bratedex.ship;

import com.bratedex.cabin.JOnASCabinEJBCoherenceHelper;
import com.bratedex.cruise.JOnASCruiseEJBCoherenceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jorm.JE2_ShipAccessor;

import org.objectweb.jonas_ejb.container.JEntityContext;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jonas_ejb.container.TraceEjb;
import org.objectweb.jonas_ejb.container.jorm.Coder;
import org.objectweb.jonas_ejb.container.jorm.MedorFactory;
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
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.api.ParameterOperand;
import org.objectweb.medor.expression.lib.BasicParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.util.monolog.api.BasicLevel;

public class JOnASShipEJB2105524173Bean
        extends ShipBean
        implements PAccessor,
                JE2_ShipAccessor {


    private double tonnage;

    private String name;

    private Integer id;

    public double getTonnage() {
        return tonnage;
    }

    /**
     * Marks the bean dirty so that ejbStore writes the change; the pa* accessors skip this because
     * the persistence layer itself calls them while loading.
     */
    public void setTonnage(double tonnage) {
        this.ejbContext.setDirty(true);
        this.tonnage = tonnage;
    }

    public double paGetTonnage() {
        return this.tonnage;
    }

    public void paSetTonnage(double tonnage) {
        this.tonnage = tonnage;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.ejbContext.setDirty(true);
        this.name = name;
    }

    public String paGetName() {
        return this.name;
    }

    public void paSetName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    /**
     * The primary key can be set only during _ejbCreate; at any other time this throws.
     */
    public void setId(Integer id) {
        if (!setPkAllowed) {
            throw new IllegalStateException("Must not reset a " +
                    "primary key value(id field)");
        }
        this.ejbContext.setDirty(true);
        this.id = id;
    }

    public Integer paGetId() {
        return this.id;
    }

    public void paSetId(Integer id) {
        this.id = id;
    }

    private org.objectweb.jonas_ejb.container.jorm.Set jonasCMRCabin_Ship = null;
    private boolean jonasCMRCabin_Shiploaded = false;
    private PName jonasCMRCabin_ShipPName = null;
    private org.objectweb.jonas_ejb.container.jorm.Set jonasCMRCruise_Ship = null;
    private boolean jonasCMRCruise_Shiploaded = false;
    private PName jonasCMRCruise_ShipPName = null;
    protected JEntityContext ejbContext = null;
    private MedorFactory factory = null;
    private boolean setPkAllowed = false;

    /**
     * Reads the relationship from the database only once per load cycle; ejbLoad clears the flag
     * so the next access reads it again.
     */
    private void loadGCJonasCMRCabin_Ship() {
        if (!this.jonasCMRCabin_Shiploaded) {
            try {
                // Reads through the stored name with no transaction. A failure becomes an
                // EJBException and leaves the flag false, so the next access tries the read again.
                this.jonasCMRCabin_Ship.read(this.jonasCMRCabin_ShipPName, null);
                this.jonasCMRCabin_Shiploaded = true;
            } catch (PException e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the CMR field", e);
                throw new EJBException("Impossible to load the CMR field", e);
            }
        }
    }

    /**
     *  get the content of the jonasCMRCabin_Ship multi-valued relationship.
     * @return the content of the jonasCMRCabin_Ship multi-valued relationship
     */
    public Collection getJonasCMRCabin_Ship() {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_Ship=" +
                this.jonasCMRCabin_Ship);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ShipPName=" +
                this.jonasCMRCabin_ShipPName);
        if (this.jonasCMRCabin_ShipPName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG, "jonasCMRCabin_ShipPName.isNull(): " +
                    this.jonasCMRCabin_ShipPName.isNull());

        }
        loadGCJonasCMRCabin_Ship();
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCabin_Ship);
        return this.jonasCMRCabin_Ship;
    }

    /**
     *  set the content of the jonasCMRCabin_Ship field.
     * @param array the new value
     */
    public void setJonasCMRCabin_Ship(Collection array) {
        if (array == null) {
            throw new IllegalArgumentException("Assign a null value " +
                    "to a multivalued relationship");
        }
        loadGCJonasCMRCabin_Ship();
        // Assigning the set to itself would clear it before it could be copied, so that case is
        // skipped.
        if (array != this.jonasCMRCabin_Ship) {
            this.ejbContext.setDirty(true);
            this.jonasCMRCabin_Ship.clear();
            for (Iterator i = array.iterator(); i.hasNext();) {
                // Uses the one-argument add, unlike jonasSet, which passes false to add; the other
                // relationship's coherence may depend on this difference.
                this.jonasCMRCabin_Ship.add(i.next());
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: " +
                "jonasCMRCabin_Ship=" + this.jonasCMRCabin_Ship);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: " +
                "jonasCMRCabin_ShipPName=" + this.jonasCMRCabin_ShipPName);
    }

    /**
     *  paGet get the PName of the jonasCMRCabin_Ship field.
     * @param con the connection for exporting
     * @return the PName of the jonasCMRCabin_Ship field
     * @exception PExceptionIO if the PName cannot be returned for
     * technical reasons
     */
    public PName paGetJonasCMRCabin_Ship(Object con)
            throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ShipPName=" +
                this.jonasCMRCabin_ShipPName);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_Ship=" +
                this.jonasCMRCabin_Ship);
        if (this.jonasCMRCabin_ShipPName == null) {
            try {
                // The set's name is created on first request from the owning bean's name and then
                // cached for all later calls.
                this.jonasCMRCabin_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Ship")).export(con, this.jonasCMRCabin_Ship.gcGetPBinding(), ((PBinding) ejbContext.getEntitySwitch()).getPName());
            } catch (PExceptionIO e) {
                throw e;
            } catch (PException e) {
                throw new PExceptionIO(e, "Impossible to fetch a PName of the 'jonasCMRCabin_Ship' field");
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCabin_ShipPName);
        return this.jonasCMRCabin_ShipPName;
    }

    /**
     *  paSet set the PName of the jonasCMRCabin_Ship field.
     * @param name the PName of the jonasCMRCabin_Ship field
     * @param con the connection for importing
     * @exception PExceptionIO if the PName cannot be set to the
     * 			   local field for technical reasons
     */
    public void paSetJonasCMRCabin_Ship(PName name, Object con)
            throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        this.jonasCMRCabin_ShipPName = name;
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ShipPName: " +
                this.jonasCMRCabin_ShipPName);
        if (this.jonasCMRCabin_ShipPName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ShipPName.isNull(): " +
                    this.jonasCMRCabin_ShipPName.isNull());
        }
    }

    /**
     *  jonasGet get the reference of the jonasCMRCabin_Ship field.
     * @return the reference of the jonasCMRCabin_Ship field
     */
    public Collection jonasGetJonasCMRCabin_Ship() {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCabin_Ship);
        loadGCJonasCMRCabin_Ship();
        return this.jonasCMRCabin_Ship;
    }

    /**
     *  jonasSet set the multi-valued relationship jonasCMRCabin_Ship with another
    * set given by the generator container.
     * @param ref the multi-valued relationship to set
     */
    public void jonasSetJonasCMRCabin_Ship(Collection ref) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        if (ref == null) {
            throw new IllegalArgumentException("Assign a null value to a " +
                    "relationship");
        }
        loadGCJonasCMRCabin_Ship();
        if (ref != this.jonasCMRCabin_Ship) {
            this.ejbContext.setDirty(true);
            this.jonasCMRCabin_Ship.clear();
            for (Iterator i = ref.iterator(); i.hasNext();) {
                // Adds with a false flag; this is the container-side path, separate from the
                // user-side setter.
                this.jonasCMRCabin_Ship.add(i.next(), false);
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");
    }

    /**
     *  jonasAdd add a value to the jonasCMRCabin_Ship multi-valued relationship.
     * @param value the value to add to the multi-valued relationship
     */
    public void jonasAddJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper value) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        loadGCJonasCMRCabin_Ship();
        this.jonasCMRCabin_Ship.add(value, false);
    }

    /**
     *  jonasRemove remove a value from the jonasCMRCabin_Ship multi-valued
    * relationship.
     * @param value the value to remove from the multi-valued relationship
     */
    public void jonasRemoveJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper value) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        loadGCJonasCMRCabin_Ship();
        this.jonasCMRCabin_Ship.remove(value, false);
    }

    /**
     *  jonasElemWritten called by medor when an element of the jonasCMRCabin_Ship
    * field was updated.
     * @param value the element written medor
     */
    public void jonasElemWrittenJonasCMRCabin_Ship(JOnASCabinEJBCoherenceHelper
            value) {
    }

    private void loadGCJonasCMRCruise_Ship() {
        if (!this.jonasCMRCruise_Shiploaded) {
            try {
                this.jonasCMRCruise_Ship.read(this.jonasCMRCruise_ShipPName, null);
                this.jonasCMRCruise_Shiploaded = true;
            } catch (PException e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the CMR field", e);
                throw new EJBException("Impossible to load the CMR field", e);
            }
        }
    }

    /**
     *  get the content of the jonasCMRCruise_Ship multi-valued relationship.
     * @return the content of the jonasCMRCruise_Ship multi-valued relationship
     */
    public Collection getJonasCMRCruise_Ship() {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_Ship=" +
                this.jonasCMRCruise_Ship);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_ShipPName=" +
                this.jonasCMRCruise_ShipPName);
        if (this.jonasCMRCruise_ShipPName != null) {
            TraceEjb.interp.log(BasicLevel.DEBUG, "jonasCMRCruise_ShipPName.isNull(): " +
                    this.jonasCMRCruise_ShipPName.isNull());

        }
        loadGCJonasCMRCruise_Ship();
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCruise_Ship);
        return this.jonasCMRCruise_Ship;
    }

    /**
     *  set the content of the jonasCMRCruise_Ship field.
     * @param array the new value
     */
    public void setJonasCMRCruise_Ship(Collection array) {
        if (array == null) {
            throw new IllegalArgumentException("Assign a null value " +
                    "to a multivalued relationship");
        }
        loadGCJonasCMRCruise_Ship();
        if (array != this.jonasCMRCruise_Ship) {
            this.ejbContext.setDirty(true);
            this.jonasCMRCruise_Ship.clear();
            for (Iterator i = array.iterator(); i.hasNext();) {
                // Uses the one-argument add, unlike jonasSet, which passes false to add.
                this.jonasCMRCruise_Ship.add(i.next());
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: " +
                "jonasCMRCruise_Ship=" + this.jonasCMRCruise_Ship);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "end: " +
                "jonasCMRCruise_ShipPName=" + this.jonasCMRCruise_ShipPName);
    }

    /**
     *  paGet get the PName of the jonasCMRCruise_Ship field.
     * @param con the connection for exporting
     * @return the PName of the jonasCMRCruise_Ship field
     * @exception PExceptionIO if the PName cannot be returned for
     * technical reasons
     */
    public PName paGetJonasCMRCruise_Ship(Object con)
            throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_ShipPName=" +
                this.jonasCMRCruise_ShipPName);
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_Ship=" +
                this.jonasCMRCruise_Ship);
        if (this.jonasCMRCruise_ShipPName == null) {
            try {
                // Created on first request from the owning bean's name and then cached.
                this.jonasCMRCruise_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCruise_Ship")).export(con, this.jonasCMRCruise_Ship.gcGetPBinding(), ((PBinding) ejbContext.getEntitySwitch()).getPName());
            } catch (PExceptionIO e) {
                throw e;
            } catch (PException e) {
                throw new PExceptionIO(e, "Impossible to fetch a PName of the 'jonasCMRCruise_Ship' field");
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCruise_ShipPName);
        return this.jonasCMRCruise_ShipPName;
    }

    /**
     *  paSet set the PName of the jonasCMRCruise_Ship field.
     * @param name the PName of the jonasCMRCruise_Ship field
     * @param con the connection for importing
     * @exception PExceptionIO if the PName cannot be set to the
     * 			   local field for technical reasons
     */
    public void paSetJonasCMRCruise_Ship(PName name, Object con)
            throws PExceptionIO {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        this.jonasCMRCruise_ShipPName = name;
        TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_ShipPName: " +
                this.jonasCMRCruise_ShipPName);
        if (this.jonasCMRCruise_ShipPName != null) {
            TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCruise_ShipPName.isNull(): " +
                    this.jonasCMRCruise_ShipPName.isNull());
        }
    }

    /**
     *  jonasGet get the reference of the jonasCMRCruise_Ship field.
     * @return the reference of the jonasCMRCruise_Ship field
     */
    public Collection jonasGetJonasCMRCruise_Ship() {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + this.jonasCMRCruise_Ship);
        loadGCJonasCMRCruise_Ship();
        return this.jonasCMRCruise_Ship;
    }

    /**
     *  jonasSet set the multi-valued relationship jonasCMRCruise_Ship with
    * another set given by the generator container.
     * @param ref the multi-valued relationship to set
     */
    public void jonasSetJonasCMRCruise_Ship(Collection ref) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        if (ref == null) {
            throw new IllegalArgumentException("Assign a null value to a " +
                    "relationship");
        }
        loadGCJonasCMRCruise_Ship();
        if (ref != this.jonasCMRCruise_Ship) {
            this.ejbContext.setDirty(true);
            this.jonasCMRCruise_Ship.clear();
            for (Iterator i = ref.iterator(); i.hasNext();) {
                this.jonasCMRCruise_Ship.add(i.next(), false);
            }
        }
        TraceEjb.coherence.log(BasicLevel.DEBUG, "END");
    }

    /**
     *  jonasAdd add a value to the jonasCMRCruise_Ship multi-valued relationship.
     * @param value the value to add to the multi-valued relationship
     */
    public void jonasAddJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper value) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        loadGCJonasCMRCruise_Ship();
        this.jonasCMRCruise_Ship.add(value, false);
    }

    /**
     *  jonasRemove remove a value from the jonasCMRCruise_Ship multi-valued
    * relationship.
     * @param value the value to remove from the multi-valued relationship
     */
    public void jonasRemoveJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper value) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, "");
        loadGCJonasCMRCruise_Ship();
        this.jonasCMRCruise_Ship.remove(value, false);
    }

    /**
     *  jonasElemWritten called by medor when an element of the jonasCMRCruise_Ship
    * field was updated.
     * @param value the element written medor
     */
    public void jonasElemWrittenJonasCMRCruise_Ship(JOnASCruiseEJBCoherenceHelper
            value) {
    }


    public void ejbPostCreate(java.lang.Integer shipId, java.lang.String shipName, double shipTonnage) {
        TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
        super.ejbPostCreate(shipId, shipName, shipTonnage);
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();

        Object connection = null;

        try {
            connection = factory.getConnection(null);

            pb.write(connection, this);
            // The row was just written in full, so the dirty flag is cleared to keep the next
            // ejbStore from writing the same values again.
            ejbContext.setDirty(false);

        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ",
                    getInnerException(e));
            throw new EJBException("Failed to create bean: "
                    + getInnerException(e).getMessage());

        } finally {
            try {
                if (connection != null) {
                    factory.releaseConnection(connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
    }

    public PName _ejbCreate(java.lang.Integer shipId, java.lang.String shipName, double shipTonnage)
            throws CreateException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "");

        // Resets every persistent field and both relationship sets, because a pooled instance may
        // still hold the state of the previous entity it served.
        this.tonnage = 0.0D;
        this.name = null;
        this.id = null;
        jonasCMRCabin_Ship.reset();
        this.jonasCMRCabin_ShipPName = null;
        jonasCMRCruise_Ship.reset();
        this.jonasCMRCruise_ShipPName = null;

        // The primary key may be assigned only inside the bean's own ejbCreate; setId throws
        // IllegalStateException at any other time, so the flag must be turned off again right
        // after.
        setPkAllowed = true;
        super.ejbCreate(shipId, shipName, shipTonnage);
        setPkAllowed = false;

        PBinding pb = (PBinding) ejbContext.getEntitySwitch();
        TraceEjb.interp.log(BasicLevel.DEBUG, "pb=" + pb);

        Object connection = null;

        try {
            connection = factory.getConnection(null);

            // Exporting the id allocates the persistent name; an id already present surfaces as an
            // existing-DSI or existing-name error and is reported as DuplicateKeyException.
            pb.export(connection, JavaType.toObject(getId()));

            TraceEjb.interp.log(BasicLevel.DEBUG, "PName=" + pb.getPName());
            return pb.getPName();

        } catch (PExceptionExistingDSI pee) {
            throw new DuplicateKeyException(pee.getMessage());

        } catch (PExceptionExistingName pee) {
            throw new DuplicateKeyException(pee.getMessage());

        } catch (PExceptionNaming pee) {
            // A naming failure at this point means the bean's ejbCreate left the primary key
            // unset.
            throw new CreateException("The pk fields has not been " + "initialized the ejbCreate method of the bean ShipEJB");

        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ",
                    getInnerException(e));
            throw new CreateException("Failed to create bean: "
                    + getInnerException(e).getMessage());

        } finally {
            try {
                if (connection != null) {
                    factory.releaseConnection(connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
    }

    public PName ejbFindByPrimaryKey(java.lang.Integer primaryKey)
            throws FinderException {
        PName pName;
        Coder home = (Coder) ejbContext.getEntityFactory().getLocalHome();

        // if there is no local home, then take the remote home

        if (home == null) {
            // Decoding the primary key uses the local home when there is one, otherwise the remote
            // home.
            home = (Coder) ejbContext.getEntityFactory().getHome();
        }

        Object connection = null;

        try {
            pName = home.decode(primaryKey);

        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Failed to decode the primary key:" + primaryKey, e);
            throw new FinderException("Failed to decode the primary key:" +
                    primaryKey);

        }

        return ejbFindByPrimaryKey(pName);
    }

    public PName ejbFindByPrimaryKey(PName pName)
            throws FinderException {
        TraceEjb.interp.log(BasicLevel.DEBUG, pName);
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();

        Object connection = null;

        try {
            connection = factory.getConnection(null);
            // The switch is bound to the name before the existence check and unbound again if no
            // row exists, so a lookup that misses leaves no binding behind.
            pb.bind(pName);

            if (!pb.exist(connection)) {
                TraceEjb.interp.log(BasicLevel.DEBUG, "Object not found in database (ejbFindByPrimaryKey(" + pName + "))");
                pb.unbind();
                throw new ObjectNotFoundException("Object not found in " + "database (ejbFindByPrimaryKey(" +
                        pName + "))");
            }

        } catch (ObjectNotFoundException onfe) {
            // Rethrown as is so a missing row is not turned into a generic FinderException by the
            // handler below.
            throw onfe;

        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Failed to find bean from database in ejbFindByPrimaryKey" +
                    pName, getInnerException(e));
            throw new FinderException("Failed to find bean from database in " +
                    "ejbFindByPrimaryKey");

        } finally {
            try {
                if (connection != null) {
                    factory.releaseConnection(connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }

        return pName;
    }


    public Collection ejbFindAllShips()
            throws FinderException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tuples = null;
        Object connection = null;

        try {
            ParameterOperand[] parameters = new BasicParameterOperand[0];
            connection = factory.getConnection(null);
            // 1 is the index of the FindAllShips query in the factory
            tuples = factory.evaluate(connection, 1, parameters);

            ArrayList pks = new ArrayList();
            // The primary key is the last column of each tuple; an empty result returns an empty
            // list instead of raising an error.
            if (!tuples.isEmpty()) {
                do {
                    pks.add(tuples.getTuple().getObject(tuples.getMetaData().getSize()));
                } while (tuples.next());
            }
            return pks;

        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindAllShips", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindAllShips request:" +
                    e.getMessage());

        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindAllShips", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindAllShips request:" +
                    e.getMessage());

        } finally {
            if (tuples != null) {
                try {
                    tuples.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR,
                            "failed to close the TupleCollection in the finder method FindAllShips", e);
                }
            }

            if (connection != null) {
                try {
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR,
                            "impossible to close a connection", e);
                }
            }
        }
    }



    public Collection ejbFindByTonnage(java.lang.Double tonnage)
            throws FinderException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tuples = null;
        Object connection = null;

        try {
            ParameterOperand[] parameters = new BasicParameterOperand[1];

            // The name "?1" must match the placeholder in the query at index 3.
            parameters[0] = new BasicParameterOperand(PTypeSpace.OBJDOUBLE, "?1", tonnage);

            connection = factory.getConnection(null);
            // 3 is the index of the single-parameter FindByTonnage query
            tuples = factory.evaluate(connection, 3, parameters);

            ArrayList pks = new ArrayList();
            if (!tuples.isEmpty()) {
                do {
                    pks.add(tuples.getTuple().getObject(tuples.getMetaData().getSize()));
                } while (tuples.next());
            }
            return pks;

        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindByTonnage", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindByTonnage request:" +
                    e.getMessage());

        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindByTonnage", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindByTonnage request:" +
                    e.getMessage());

        } finally {
            if (tuples != null) {
                try {
                    tuples.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR,
                            "failed to close the TupleCollection in the finder method FindByTonnage", e);
                }
            }

            if (connection != null) {
                try {
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR,
                            "impossible to close a connection", e);
                }
            }
        }
    }
    public Collection ejbFindByTonnage(java.lang.Double minTonnage, java.lang.Double maxTonnage)
            throws FinderException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "");
        TupleCollection tuples = null;
        Object connection = null;

        try {
            ParameterOperand[] parameters = new BasicParameterOperand[2];

            // "?1" is the minimum and "?2" the maximum; they must match the placeholders in the
            // query at index 4.
            parameters[0] = new BasicParameterOperand(PTypeSpace.OBJDOUBLE, "?1", minTonnage);
            parameters[1] = new BasicParameterOperand(PTypeSpace.OBJDOUBLE, "?2", maxTonnage);

            connection = factory.getConnection(null);
            // 4 is the index of the two-parameter FindByTonnage query
            tuples = factory.evaluate(connection, 4, parameters);

            ArrayList pks = new ArrayList();
            if (!tuples.isEmpty()) {
                do {
                    pks.add(tuples.getTuple().getObject(tuples.getMetaData().getSize()));
                } while (tuples.next());
            }
            return pks;

        } catch (PException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindByTonnage", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindByTonnage request:" +
                    e.getMessage());

        } catch (MedorException e) {
            TraceEjb.logger.log(BasicLevel.ERROR,
                    "Problem during the evaluation of FindByTonnage", e);
            throw new FinderException(
                    "An error is occured during the evaluation of the FindByTonnage request:" +
                    e.getMessage());

        } finally {
            if (tuples != null) {
                try {
                    tuples.close();
                } catch (Exception e) {
                    TraceEjb.interp.log(BasicLevel.ERROR,
                            "failed to close the TupleCollection in the finder method FindByTonnage", e);
                }
            }

            if (connection != null) {
                try {
                    factory.releaseConnection(connection);
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR,
                            "impossible to close a connection", e);
                }
            }
        }
    }

    /**
     *  set the EntityContext to the bean.
     * @param entityContext the new ejb context of the bean
     */
    public void setEntityContext(EntityContext entityContext) {
        setPkAllowed = false;
        this.ejbContext = (JEntityContext) entityContext;
        // if previous factory is null, create a new one.
        if (this.factory == null) {
            this.factory = (MedorFactory) this.ejbContext.getEntityFactory();
            Object conn = null;
            // prepare the gen classes
            // get the gen class field
            // field=jonasCMRCabin_Ship
            this.jonasCMRCabin_Ship = new Set();
            PClassMapping cabinPcm = factory.getGenClassMapping("jonasCMRCabin_Ship");
            this.jonasCMRCabin_Ship.setPClassMapping(cabinPcm);
            // The listener is given this bean so that changes to the set can be passed back to it.
            this.jonasCMRCabin_Ship.setListener(new jonasCMRCabin_ShipOfShipEJBListener(this)); // this to bind
            // binding
            try {
                this.jonasCMRCabin_Ship.setPBinding(cabinPcm.createPBinding());
            } catch (PException e) {
                TraceEjb.interp.log(BasicLevel.ERROR, "Impossible to create a PBinding for the " + "relation jonasCMRCabin_Ship", e);
                throw new EJBException("Impossible to create a PBinding " + "for the relation jonasCMRCabin_Ship", e);
            }
            // field=jonasCMRCruise_Ship
            this.jonasCMRCruise_Ship = new Set();
            PClassMapping cruisePcm = factory.getGenClassMapping("jonasCMRCruise_Ship");
            this.jonasCMRCruise_Ship.setPClassMapping(cruisePcm);
            this.jonasCMRCruise_Ship.setListener(new jonasCMRCruise_ShipOfShipEJBListener(this)); // this to bind
            // binding
            try {
                this.jonasCMRCruise_Ship.setPBinding(cruisePcm.createPBinding());
            } catch (PException e) {
                TraceEjb.interp.log(BasicLevel.ERROR, "Impossible to create a PBinding for the " + "relation jonasCMRCruise_Ship", e);
                throw new EJBException("Impossible to create a PBinding " + "for the relation jonasCMRCruise_Ship", e);
            }

        }
        super.setEntityContext(entityContext);
    }

    /**
     *			    This method can be overloaded if needed
     */
    public void ejbActivate() {
        setPkAllowed = false;
        super.ejbActivate();
    }

    /**
     *			  This method can be overloaded if needed
     */
    public void ejbLoad() {
        Object connection = null;
        // The pName of the physical object
        PBinding pb = (PBinding) this.ejbContext.getEntitySwitch();

        try {
            // Get a connection
            connection = this.factory.getConnection(null);
            pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());

            Transaction tx = null;

            try {
                tx = this.factory.getTransactionManager().getTransaction();
            } catch (SystemException se) {
                TraceEjb.logger.log(BasicLevel.ERROR,
                        "Cannot get the current transaction to do the read:",
                        se);
            }


            // A null transaction is passed on when the current one cannot be obtained; that
            // failure is logged and the read still goes ahead.
            pb.read(connection, this, tx);

            // by security, set the loaded value of each gen class field to false

            this.jonasCMRCabin_Shiploaded = false;
            this.jonasCMRCruise_Shiploaded = false;
            // The fields now match the database; only later calls to set methods should mark the
            // bean dirty.
            this.ejbContext.setDirty(false);

        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to load", getInnerException(e));
            throw new EJBException(getInnerException(e));
        } finally {
            try {
                if (connection != null) {
                    factory.releaseConnection(connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }
        }
        super.ejbLoad();
    }

    /**
     *			  This method can be overloaded if needed
     */
    public void ejbStore() {

        super.ejbStore();


        // if the bean is dirty
        if (this.ejbContext.isDirty() || this.jonasCMRCabin_Ship.gcIsModified() || this.jonasCMRCruise_Ship.gcIsModified()) {

            Object connection = null;


            TraceEjb.interp.log(BasicLevel.DEBUG, "");

            try {

                PName pName = null;

                // store the simple fields
                if (this.ejbContext.isDirty()) {
                    TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
                    connection = this.factory.getConnection(null);
                    // get the pb
                    PBinding pb = (PBinding) ejbContext.getEntitySwitch();
                    pName = (PName) ((JEntitySwitch) pb).getPrimaryKey();

                    // The bean already has a name from creation, so it is only bound here and
                    // never exported again.
                    pb.bind(pName); // no need to export a new pName
                    // write the simple fields
                    pb.write(connection, this);
                    this.ejbContext.setDirty(false);
                }

                // jonasCMRCabin_Ship
                if (this.jonasCMRCabin_Ship.gcIsModified()) {
                    // A set that has never been named gets its name derived from the bean's
                    // primary key before its first write.
                    if (this.jonasCMRCabin_ShipPName == null) {
                        // pick the primary key
                        if (pName == null) {
                            pName = (PName) this.ejbContext.getEntitySwitch().getPrimaryKey();
                        }
                        try {
                            this.jonasCMRCabin_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Ship")).export(connection, this.jonasCMRCabin_Ship.gcGetPBinding(), pName);
                        } catch (PExceptionIO e) {
                            throw e;
                        } catch (PException e) {
                            throw new PExceptionIO(e, "Impossible to fetch a PName of the 'jonasCMRCabin_Ship' field");
                        }
                    }
                    TraceEjb.interp.log(BasicLevel.DEBUG, "Store the gen class jonasCMRCabin_Ship");
                    // get a connection if needed
                    if (connection == null) {
                        connection = this.factory.getConnection(null);
                    }
                    this.jonasCMRCabin_Ship.write(this.jonasCMRCabin_ShipPName, connection);
                }
                // jonasCMRCruise_Ship
                if (this.jonasCMRCruise_Ship.gcIsModified()) {
                    if (this.jonasCMRCruise_ShipPName == null) {
                        // pick the primary key
                        if (pName == null) {
                            pName = (PName) this.ejbContext.getEntitySwitch().getPrimaryKey();
                        }
                        try {
                            this.jonasCMRCruise_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCruise_Ship")).export(connection, this.jonasCMRCruise_Ship.gcGetPBinding(), pName);
                        } catch (PExceptionIO e) {
                            throw e;
                        } catch (PException e) {
                            throw new PExceptionIO(e, "Impossible to fetch a PName of the 'jonasCMRCruise_Ship' field");
                        }
                    }
                    TraceEjb.interp.log(BasicLevel.DEBUG, "Store the gen class jonasCMRCruise_Ship");
                    // get a connection if needed
                    if (connection == null) {
                        connection = this.factory.getConnection(null);
                    }
                    this.jonasCMRCruise_Ship.write(this.jonasCMRCruise_ShipPName, connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to store", getInnerException(e));
                throw new EJBException(e);
            } finally {
                try {
                    if (connection != null) {
                        factory.releaseConnection(connection);
                    }
                } catch (Exception e) {
                    TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
                }
            }
        }
    }

    private boolean ejbRemoveCalled = false;

    /**
     * The real removal is done here.
     */
    public void ejbRemove()
            throws RemoveException {
        if (ejbRemoveCalled) {
            return;
        }
        // Guards against re-entry: removing the CMR sets below can call back into ejbRemove on
        // this bean, and the flag makes that nested call return at once; it is cleared again
        // before the simple fields are removed, or when the steps below fail.
        ejbRemoveCalled = true;
        try {
            TraceEjb.interp.log(BasicLevel.DEBUG, "");
            super.ejbRemove();
            // remove all the multi-valued relationship
            // get the gen class field jonasCMRCabin_Ship and do a gcClear on
            // each of them
            loadGCJonasCMRCabin_Ship();
            this.jonasCMRCabin_Ship.gcClear(true);
            // get the gen class field jonasCMRCruise_Ship and do a gcClear on
            // each of them
            loadGCJonasCMRCruise_Ship();
            this.jonasCMRCruise_Ship.gcClear(true);
        } finally {
            ejbRemoveCalled = false;
        }

        // remove the simple fields
        PBinding pb = (PBinding) ejbContext.getEntitySwitch();


        Object connection = null;

        try {
            connection = factory.getConnection(null);
            // remove the bean fields
            PName pName = (PName) ((JEntitySwitch) pb).getPrimaryKey();

            TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the bean " + pName);
            pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());

            // remove the POID
            pb.unexport(connection);

            // The unexport above marks the identifier as gone, so this write deletes the row
            // rather than storing the fields.
            pb.write(connection, this); // no need to remove it; the
            // binding will be deleted in the DB
            pb.unbind();

            // remove the gen classes (removed in the DB and the binding)

            // jonasCMRCabin_Ship
            TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the multivalued CMR jonasCMRCabin_Ship");
            // if the set has not	been loaded, use its PName to unexport it

            if (this.jonasCMRCabin_ShipPName == null) {
                // A set that was never loaded or written has no name yet; exporting one here gives
                // the binding something to unexport.
                this.jonasCMRCabin_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Ship")).export(connection, this.jonasCMRCabin_Ship.gcGetPBinding(), pName);
            }
            // remove the Binding
            PBinding cabinBinding = this.jonasCMRCabin_Ship.gcGetPBinding();
            // bind the field to its pName
            cabinBinding.bind(this.jonasCMRCabin_ShipPName);
            // delete the POID without looking for the pname
            cabinBinding.unexport(connection);
            // write it in database (here, the binding is deleted from DB)
            this.jonasCMRCabin_Ship.write(this.jonasCMRCabin_ShipPName, connection);
            // release it
            cabinBinding.unbind();

            // jonasCMRCruise_Ship
            TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the multivalued CMR jonasCMRCruise_Ship");
            // if the set has not	been loaded, use its PName to unexport it

            if (this.jonasCMRCruise_ShipPName == null) {
                this.jonasCMRCruise_ShipPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCruise_Ship")).export(connection, this.jonasCMRCruise_Ship.gcGetPBinding(), pName);
            }
            // remove the Binding
            PBinding cruiseBinding = this.jonasCMRCruise_Ship.gcGetPBinding();
            // bind the field to its pName
            cruiseBinding.bind(this.jonasCMRCruise_ShipPName);
            // delete the POID without looking for the pname
            cruiseBinding.unexport(connection);
            // write it in database (here, the binding is deleted from DB)
            this.jonasCMRCruise_Ship.write(this.jonasCMRCruise_ShipPName, connection);
            // release it
            cruiseBinding.unbind();
            // Clears the dirty flag so that no later store writes the removed bean back.
            this.ejbContext.setDirty(false);
        } catch (Exception e) {
            TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to remove", getInnerException(e));
            throw new RemoveException(e.getMessage());
        } finally {
            try {
                if (connection != null) {
                    factory.releaseConnection(connection);
                }
            } catch (Exception e) {
                TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
            }

        }
    }

    /**
     *  return the PObject which has as a PName pName. The PObject is:
     * 		- the local object    (if local is true and a pName given);
     * 		- the remote object   (if local is false and a pName given);
     * 		- null 		   if no pName given (no matter whether local)
     * @param pName the PName of the pobject to return
     * @param local indicates if the local object must be returned
     * @return the pobject bound to the pName
     * @exception org.objectweb.jorm.api.PException if the pobject cannot be
     * retrieved for technical reason
     */
    private Object getPObject(PName pName, boolean local)
            throws PException {
        TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pName);
        // A null name or a name marked null both mean that no object is referenced.
        if (pName != null && !pName.isNull()) {
            // Resolves the factory that owns the name so that the right home, local or remote, is
            // asked for the object.
            JEntityFactory jef = (JEntityFactory) ((PBinder) pName.getPNameManager()).getBinderClassMapping();
            if (local) {
                return ((PObjectHome) jef.getLocalHome()).getPObject(pName);
            } else {
                return ((PObjectHome) jef.getHome()).getPObject(pName);
            }
        }
        return null;
    }

    /**
     *  Method which returns the object which pares to get info in the SAS.
     * Warning, since the bean is useable remotely, the method getMemoryInstance
    * should be public. Nevertheless, system class for swapping have their own
    * spaces and can access the method in the bean. when this method is called,
    * the accessors method will be called indirectly to get or to update a
    * value, nevertheless these values cannot be parameters of the the
    * accessors (e.g. a <code> returnSomeValue (value1) </code> ) to prevent a
    * combination illegal call from outside the context of the bean (e.g. a
    * <code>
    * PAM.returnSomeValue(valueFromAnyWhere)) </code>. Since, a direct
    * <code>write</code> on the memory instance will bypass the bean and call a
    * <code>paSetXXX</code> directly on the runtime, this method cannot return
    * an object of type PSwapable here. If so, a cloning must be done here when
    * returning the object to prevent the user from interacting directly on the
    * runtime.
     * @return the corresponding object in the SAS
     */
    public Object getMemoryInstance() {
        // Returns the bean itself, so the persistence layer's accessor calls act directly on these
        // fields.
        return this;
    }

    /**
     *  return the exception from which the current exception has been chained.
     * @param exception the current exception
     * @return the exception from which the current exception has been chained
     */
    private static Exception getInnerException(Exception exception) {
        // Follows the chain of nested causes through PException, MedorException and EJBException
        // until it reaches an exception that has no further cause or is of another type; for
        // example, an EJBException wrapping a PException that wraps an IOException yields the
        // IOException.
        boolean top_reached = false;
        Exception internal = exception;

        while (!top_reached) {
            if (internal instanceof PException) {
                if (((PException) internal).getNestedException() != null) {
                    internal = ((PException) internal).getNestedException();
                } else {
                    top_reached = true;
                }

            } else if (internal instanceof MedorException) {
                if (((MedorException) internal).getNestedException() != null) {
                    internal = ((MedorException) internal).getNestedException();
                } else {
                    top_reached = true;
                }

            } else if (internal instanceof EJBException) {
                if (((EJBException) internal).getCausedByException() != null) {
                    internal = ((EJBException) internal).getCausedByException();
                } else {
                    top_reached = true;
                }

            } else {
                top_reached = true;
            }
        }

        return internal;
    }
}
