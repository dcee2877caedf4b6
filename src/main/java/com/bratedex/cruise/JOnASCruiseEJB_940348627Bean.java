package com.bratedex.cruise;

import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;
import com.bratedex.ship.JOnASShipEJBCoherenceHelper;
import com.bratedex.ship.ShipLocal;

import java.util.ArrayList;
import java.util.Collection;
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

import jorm.JE2_CruiseAccessor;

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
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.lib.BasicParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.util.monolog.api.BasicLevel;

public class JOnASCruiseEJB_940348627Bean
  extends CruiseBean
  implements PAccessor, JE2_CruiseAccessor
{
  /**
   * Primary key value, assigned in _ejbCreate from factory.calculateAutomaticPk and exported there
   * as the entity's identity; application code can set it only while setPkAllowed is true.
   */
  private Integer JONASAUTOPKFIELD;
  
  private String name;
  private Set reservations = null;
  /**
   * Becomes true once the set has been read under reservationsPName; ejbLoad resets it to false so
   * that the next access rereads the set for the newly loaded state.
   */
  private boolean reservationsloaded = false;
  /**
   * Name under which the reservations set is stored; null until paSetReservations supplies it or
   * paGetReservations, ejbStore or ejbRemove exports one.
   */
  private PName reservationsPName = null;
  /**
   * ship and shipPName are two forms of the same reference: paSetShip fills the name and clears
   * the object, the setters fill the object and clear the name, and each form is rebuilt from the
   * other when it is needed.
   */
  private ShipLocal ship = null;
  private PName shipPName = null;
  protected JEntityContext ejbContext = null;
  private MedorFactory factory = null;
  /**
   * Opens the window during super.ejbCreate in which bean code may assign the key;
   * setEntityContext, ejbActivate and the end of _ejbCreate all close it again.
   */
  private boolean setPkAllowed = false;
  
  public Integer getJONASAUTOPKFIELD()
  {
    return JONASAUTOPKFIELD;
  }
  
  /**
   * Outside the create window this throws IllegalStateException, so the key of an existing entity
   * cannot change; inside it, marking the context dirty makes the value part of the next write.
   */
  public void setJONASAUTOPKFIELD(Integer value) {
    if (!setPkAllowed) {
      throw new IllegalStateException("Must not reset a primary key value(JONASAUTOPKFIELD field)");
    }
    ejbContext.setDirty(true);
    JONASAUTOPKFIELD = value;
  }
  


  public Integer paGetJONASAUTOPKFIELD()
  {
    return JONASAUTOPKFIELD;
  }
  
  /**
   * Used when state is read from storage: it skips both the setPkAllowed check and the dirty flag,
   * because loading a value must not schedule a write.
   */
  public void paSetJONASAUTOPKFIELD(Integer value) {
    JONASAUTOPKFIELD = value;
  }
  public String getName() {
    return name;
  }
  
  /**
   * Marks the context dirty so ejbStore writes the bean; paSetName below deliberately leaves the
   * flag alone.
   */
  public void setName(String value) {
    ejbContext.setDirty(true);
    name = value;
  }
  


  public String paGetName()
  {
    return name;
  }
  
  public void paSetName(String value) {
    name = value;
  }
  

  /**
   * Reads the set only on the first use after a load. On a PException the flag stays false, so the
   * next call tries the read again before the EJBException is handled.
   */
  private void loadGCReservations()
  {
    if (!reservationsloaded) {
      try {
        reservations.read(reservationsPName, null);
        reservationsloaded = true;
      }
      catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the CMR field", e);
        throw new EJBException(
          "Impossible to load the CMR field", e);
      }
    }
  }
  
  /**
   * Returns the live Set field rather than a copy, so changes a caller makes to the collection
   * change the persistent relationship directly.
   */
  public Collection getReservations()
  {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "reservations=" + reservations);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "reservationsPName=" + reservationsPName);
    if (reservationsPName != null) {
      TraceEjb.interp.log(BasicLevel.DEBUG, "reservationsPName.isNull(): " + reservationsPName.isNull());
    }
    loadGCReservations();
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + reservations);
    return reservations;
  }
  
  public void setReservations(Collection collection)
  {
    if (collection == null) {
      throw new IllegalArgumentException(
        "Assign a null value to a multivalued relationship");
    }
    loadGCReservations();
    // If the caller passes this bean's own Set, clearing it first would empty the source; the
    // identity check skips the copy in that case and nothing is marked dirty.
    if (collection != reservations) {
      ejbContext.setDirty(true);
      reservations.clear();
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        reservations.add(iterator.next());
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: reservations=" + reservations);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: reservationsPName=" + reservationsPName);
  }
  


  /**
   * Exports a name for the reservations set on the first call, within the context of this bean's
   * own PName taken from the entity switch, and caches it. A PExceptionIO is rethrown unchanged
   * and any other PException is wrapped, so callers only ever see PExceptionIO.
   */
  public PName paGetReservations(Object conn)
    throws PExceptionIO
  {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "reservationsPName=" + reservationsPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "reservations=" + reservations);
    if (reservationsPName == null) {
      try {
        reservationsPName = ((PNamingContext)factory
          .getPNameCoder("reservations"))
          .export(conn, 
          reservations
          .gcGetPBinding(), 
          ((PBinding)ejbContext.getEntitySwitch())
          .getPName());
      }
      catch (PExceptionIO e) {
        throw e;
      }
      catch (PException e) {
        throw new PExceptionIO(e, 
          "Impossible to fetch a PName of the 'reservations' field");
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + reservationsPName);
    
    return reservationsPName;
  }
  
  public void paSetReservations(PName pname, Object conn)
    throws PExceptionIO
  {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    // Only the name is stored here; the set's contents are read later by loadGCReservations, and
    // only while reservationsloaded is false.
    reservationsPName = pname;
    TraceEjb.coherence.log(BasicLevel.DEBUG, "reservationsPName: " + reservationsPName);
    if (reservationsPName != null) {
      TraceEjb.coherence.log(BasicLevel.DEBUG, "reservationsPName.isNull(): " + reservationsPName.isNull());
    }
  }
  
  /**
   * Same lazy load as getReservations, returning the same live Set.
   */
  public Collection jonasGetReservations() {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + reservations);
    loadGCReservations();
    return reservations;
  }
  
  /**
   * Follows the same null check and identity check as setReservations, but adds each element with
   * false as the second argument to add.
   */
  public void jonasSetReservations(Collection collection) {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    if (collection == null) {
      throw new IllegalArgumentException("Assign a null value to a relationship");
    }
    
    loadGCReservations();
    if (collection != reservations) {
      ejbContext.setDirty(true);
      reservations.clear();
      Iterator iterator = collection.iterator();
      while (iterator.hasNext()) {
        reservations.add(iterator.next(), false);
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "END");
  }
  
  /**
   * Loads the set before changing it, so the change is applied to the contents read from storage.
   */
  public void jonasAddReservations(JOnASReservationEJBCoherenceHelper helper) {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    loadGCReservations();
    reservations.add(helper, false);
  }
  
  public void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper helper) {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    loadGCReservations();
    reservations.remove(helper, false);
  }
  
  public void jonasElemWrittenReservations(JOnASReservationEJBCoherenceHelper helper)
  {
  }
  

  /**
   * Resolves shipPName into a local object through getPObject only while ship is null; a null or
   * null-valued name leaves ship null, so the lookup runs again on every call while there is no
   * ship.
   */
  private void loadCMRShip()
  {
    if (ship == null) {
      try {
        ship = ((ShipLocal)getPObject(shipPName, true));
      }
      catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the reference", e);
        throw new EJBException("Impossible to load the reference", e);
      }
    }
  }
  
  /**
   * Clears the ship's cruise back-reference before dropping both forms of this side's reference,
   * so neither side keeps pointing at the other.
   */
  private void clearShip() throws RemoveException
  {
    loadCMRShip();
    if (ship != null) {
      JOnASShipEJBCoherenceHelper shipHelper = 
        (JOnASShipEJBCoherenceHelper)ship;
      
      shipHelper
        .jonasSetJonasCMRCruise_Ship(null);
    }
    ejbContext.setDirty(true);
    shipPName = null;
    ship = null;
  }
  
  public ShipLocal getShip() {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "ship=" + ship);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName=" + shipPName);
    if (shipPName != null) {
      TraceEjb.interp.log(BasicLevel.DEBUG, "shipPName.isNull(): " + shipPName.isNull());
    }
    loadCMRShip();
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + ship);
    
    return ship;
  }
  
  public void setShip(ShipLocal newShip) {
    loadCMRShip();
    // Assigning the ship already held does nothing. A null argument always takes the branch, so
    // setShip(null) marks the bean dirty even when no ship was set.
    if ((newShip == null) || (!newShip.equals(ship))) {
      try {
        JOnASCruiseEJBCoherenceHelper helper = 
          (JOnASCruiseEJBCoherenceHelper)ejbContext.get2EJBLocalObject();
        
        // keep the inverse side of the relationship in step
        if (ship != null) {
          ((JOnASShipEJBCoherenceHelper)ship)
            .jonasRemoveJonasCMRCruise_Ship(
            helper);
        }
        if (newShip != null) {
          ((JOnASShipEJBCoherenceHelper)newShip)
            .jonasAddJonasCMRCruise_Ship(helper);
        }
      } catch (NoSuchObjectLocalException e) {
        // get2EJBLocalObject fails with NoSuchObjectLocalException when this bean has no local
        // object; the failure reaches the caller as an IllegalArgumentException and the fields are
        // left unchanged.
        throw new IllegalArgumentException(
          e.getMessage());
      }
      ejbContext.setDirty(true);
      // Clearing the name makes paGetShip derive it again from the new object when the bean is
      // next written.
      shipPName = null;
      ship = newShip;
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: ship=" + ship);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: shipPName=" + shipPName);
  }
  
  /**
   * Builds the name lazily: from the held ship's own PName, or else the ship coder's null name, so
   * a missing ship is written as that null name rather than as a Java null.
   */
  public PName paGetShip(Object conn) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName=" + shipPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "ship=" + ship);
    if (shipPName == null) {
      if (ship != null) {
        shipPName = ((PObject)ship).getPName();
      } else {
        shipPName = factory.getPNameCoder("ship").getNull();
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + shipPName);
    
    return shipPName;
  }
  
  public void paSetShip(PName pname, Object conn) throws PExceptionIO
  {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    // Dropping the object makes the next getShip resolve the new name instead of returning a ship
    // that no longer matches it.
    ship = null;
    shipPName = pname;
    TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName: " + shipPName);
    if (shipPName != null) {
      TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName.isNull(): " + shipPName.isNull());
    }
  }
  
  public JOnASShipEJBCoherenceHelper jonasGetShip() {
    loadCMRShip();
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + ship);
    return (JOnASShipEJBCoherenceHelper)ship;
  }
  
  /**
   * Applies the same equality test and field updates as setShip, but makes no calls on the old or
   * new ship, so the inverse side is left as it is.
   */
  public void jonasSetShip(JOnASShipEJBCoherenceHelper helper) {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    if ((helper == null) || (!helper.equals(ship))) {
      ejbContext.setDirty(true);
      shipPName = null;
      ship = ((ShipLocal)helper);
    }
  }
  
  /**
   * Runs the bean's own post-create logic first, which may set relationships, then writes the
   * whole state in one call and clears the dirty flag, so the following ejbStore does not write
   * the same state again.
   */
  public void ejbPostCreate(String cruiseName, ShipLocal shipLocal) {
    TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
    super.ejbPostCreate(cruiseName, shipLocal);
    PBinding binding = (PBinding)ejbContext.getEntitySwitch();
    
    Object conn = null;
    try {
      conn = factory.getConnection(null);
      binding.write(conn, this);
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", 
        getInnerException(e));
      throw new EJBException("Failed to create bean: " + 
        getInnerException(e).getMessage());
    }
    finally {
      try {
        if (conn != null) {
          factory.releaseConnection(conn);
        }
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Impossible to release connection", e);
      }
    }
  }
  
  /**
   * Clears every persistent field first, so values left in the instance from earlier use do not
   * carry into the new entity.
   */
  public PName _ejbCreate(String cruiseName, ShipLocal shipLocal) throws CreateException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    

    JONASAUTOPKFIELD = null;
    
    name = null;
    reservations.reset();
    reservationsPName = null;
    

    // Clears the ship through jonasSetShip, which does not touch any ship this instance was linked
    // to before.
    jonasSetShip(null);
    setPkAllowed = true;
    super.ejbCreate(cruiseName, shipLocal);
    
    // The factory's key is assigned after super.ejbCreate and replaces any value the bean code set
    // during the window; for example, if the bean set 7 and the factory returns 42, the entity is
    // exported under 42.
    JONASAUTOPKFIELD = new Integer(
      factory.calculateAutomaticPk());
    setPkAllowed = false;
    



    PBinding binding = (PBinding)ejbContext.getEntitySwitch();
    TraceEjb.interp.log(BasicLevel.DEBUG, "pb=" + binding);
    Object conn = null;
    try {
      conn = factory.getConnection(null);
      

      // Exporting gives the binding its new identity. An existing data store entry or name becomes
      // DuplicateKeyException, any other naming failure a CreateException about an uninitialized
      // key.
      binding.export(conn, 
        JavaType.toObject(
        getJONASAUTOPKFIELD()));
      TraceEjb.interp.log(BasicLevel.DEBUG, "PName=" + binding.getPName());
      return binding.getPName();
    }
    catch (PExceptionExistingDSI e) {
      throw new DuplicateKeyException(
        e.getMessage());
    }
    catch (PExceptionExistingName e) {
      throw new DuplicateKeyException(e.getMessage());
    }
    catch (PExceptionNaming e) {
      throw new CreateException("The pk fields has not been initialized" + 
        " the ejbCreate method of the bean CruiseEJB");
    }
    catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Failed to create bean: ", 
        getInnerException(e));
      throw new CreateException("Failed to create bean: " + 
        getInnerException(e).getMessage());
    }
    finally {
      try {
        if (conn != null) {
          factory.releaseConnection(conn);
        }
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Impossible to release connection", e);
      }
    }
  }
  

  /**
   * Turns the Integer key into a PName with the local home's Coder, falling back to the remote
   * home when there is no local home, then checks existence through the PName overload.
   */
  public PName ejbFindByPrimaryKey(Integer key)
    throws FinderException
  {
    Coder home = (Coder)ejbContext.getEntityFactory().getLocalHome();
    
    if (home == null) {
      home = (Coder)ejbContext.getEntityFactory().getHome();
    }
    
    PName pname = null;
    Object conn = null;
    try {
      pname = 
        home
        .decode(key);
    }
    catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, 
        "Failed to decode the primary key:" + key, 
        e);
      throw new FinderException("Failed to decode the primary key:" + 
        key);
    }
    return ejbFindByPrimaryKey(pname);
  }
  

  public PName ejbFindByPrimaryKey(PName pname)
    throws FinderException
  {
    TraceEjb.interp.log(BasicLevel.DEBUG, pname);
    PBinding binding = (PBinding)ejbContext.getEntitySwitch();
    Object conn = null;
    try {
      conn = factory.getConnection(null);
      // Binds before the existence check. On a miss it unbinds so the switch is not left bound to
      // a name with no stored object.
      binding.bind(pname);
      if (!binding.exist(conn)) {
        TraceEjb.interp.log(BasicLevel.DEBUG, 
          "Object not found in database (ejbFindByPrimaryKey(" + 
          pname + "))");
        
        binding.unbind();
        throw new ObjectNotFoundException(
          "Object not found in database (ejbFindByPrimaryKey(" + pname + "))");
      }
      
      return pname;
    } catch (ObjectNotFoundException e) {
      throw e;
    }
    catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, 
        "Failed to find bean from database in ejbFindByPrimaryKey" + pname, 
        getInnerException(e));
      throw new FinderException("Failed to find bean " + 
        "from database in ejbFindByPrimaryKey");
    }
    finally {
      try {
        if (conn != null) {
          factory.releaseConnection(conn);
        }
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Impossible to release connection", e);
      }
    }
  }
  


  /**
   * Runs a prepared query with the cruise name bound to the parameter "?1" and returns the PName
   * found in the result.
   */
  public PName ejbFindByName(String cruiseName)
    throws FinderException
  {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    TupleCollection tuples = null;
    BasicParameterOperand[] operands = null;
    Object conn = null;
    try {
      operands = new BasicParameterOperand[1];
      
      operands[0] = new BasicParameterOperand(
        PTypeSpace.STRING, 
        "?1", cruiseName);
      
      conn = factory.getConnection(null);
      

      tuples = factory.evaluate(conn, 2, 
        operands);
      
      PName result = null;
      // No rows gives ObjectNotFoundException. Since it is a FinderException rather than a
      // PException or MedorException, the catches below let it pass unchanged.
      if (tuples.isEmpty())
      {
        TraceEjb.interp.log(BasicLevel.DEBUG, "The bean was not found in the support");
        throw new ObjectNotFoundException("The bean was not found in the support");
      }
      // The PName is read from the column whose index equals the tuple metadata size. If another
      // row follows the first, the finder fails instead of picking one.
      result = ((PName)tuples.getTuple().getObject(
        tuples.getMetaData().getSize()));
      if (!tuples.isLast()) {
        throw new FinderException(
          "There is more than one object in response to the FindByName single-object finder");
      }
      
      return result;
    } catch (PException e) {
      TraceEjb.logger.log(BasicLevel.ERROR, 
        "Problem during the evaluation of the finder method FindByName", 
        getInnerException(e));
      throw new FinderException(
        "An error is occured during the evaluation of the FindByName request:" + 
        e.getMessage());
    } catch (MedorException e) {
      TraceEjb.logger.log(BasicLevel.ERROR, 
        "Problem during the evaluation of the finder method FindByName", 
        getInnerException(e));
      throw new FinderException(
        "An error is occured during the evaluation of the FindByName request:" + 
        e.getMessage());
    } finally {
      if (tuples != null) {
        try {
          tuples.close();
        } catch (Exception e) {
          TraceEjb.interp.log(BasicLevel.ERROR, 
            "failed to close the TupleCollection in the finder method FindByName", 
            e);
        }
      }
      if (conn != null) {
        try {
          factory.releaseConnection(conn);
        } catch (Exception e) {
          TraceEjb.logger.log(BasicLevel.ERROR, 
            "impossible to close a connection", e);
        }
        
      }
    }
  }
  

  /**
   * Runs a query with no parameters and gathers the PName from every result row, using the same
   * column rule as ejbFindByName.
   */
  public Collection ejbFindAllCruises()
    throws FinderException
  {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    TupleCollection tuples = null;
    BasicParameterOperand[] operands = null;
    Object conn = null;
    try {
      operands = new BasicParameterOperand[0];
      
      conn = factory.getConnection(null);
      

      tuples = factory.evaluate(conn, 1, 
        operands);
      ArrayList list = new ArrayList();
      // The isEmpty guard keeps getTuple from being called on an empty result; no rows give an
      // empty list rather than an exception.
      if (!tuples.isEmpty()) {
        do {
          list.add(tuples.getTuple().getObject(
            tuples.getMetaData().getSize()));
        }
        while (tuples.next());
      }
      
      return list;
    } catch (PException e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllCruises", 
        e);
      throw new FinderException(
        "An error is occured during the evaluation of the FindAllCruises request:" + 
        e.getMessage());
    } catch (MedorException e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllCruises", 
        e);
      throw new FinderException(
        "An error is occured during the evaluation of the FindAllCruises request:" + 
        e.getMessage());
    } finally {
      if (tuples != null) {
        try {
          tuples.close();
        } catch (Exception e) {
          TraceEjb.interp.log(BasicLevel.ERROR, 
            "failed to close the TupleCollection in the finder method FindAllCruises", 
            e);
        }
      }
      if (conn != null) {
        try {
          factory.releaseConnection(conn);
        } catch (Exception e) {
          TraceEjb.logger.log(BasicLevel.ERROR, 
            "impossible to close a connection", e);
        }
      }
    }
  }
  


  /**
   * Resets the key window, then builds the reservations Set, its class mapping, listener and
   * binding only while factory is still null, so an instance reused with a new context keeps its
   * existing Set.
   */
  public void setEntityContext(EntityContext context)
  {
    setPkAllowed = false;
    ejbContext = ((JEntityContext)context);
    if (factory == null) {
      factory = ((MedorFactory)ejbContext.getEntityFactory());
      Object conn = null;
      reservations = new Set();
      PClassMapping mapping = factory
        .getGenClassMapping("reservations");
      reservations.setPClassMapping(mapping);
      reservations
        .setListener(new reservationsOfCruiseEJBListener(
        this));
      try {
        reservations.setPBinding(mapping
          .createPBinding());
      } catch (PException e) {
        TraceEjb.interp
          .log(BasicLevel.ERROR, 
          "Impossible to create a PBinding for the relation reservations", 
          e);
        throw new EJBException(
          "Impossible to create a PBinding for the relation reservations", 
          e);
      }
    }
    // The superclass receives the context only after the persistent fields are ready, so its
    // setEntityContext can already use them.
    super.setEntityContext(context);
  }
  
  public void ejbActivate() {
    setPkAllowed = false;
    super.ejbActivate();
  }
  
  /**
   * Binds to the switch's primary key, reads all fields within the current transaction, then marks
   * the set for lazy reload and clears the dirty flag because memory now matches storage.
   */
  public void ejbLoad() {
    Object conn = null;
    PBinding binding = (PBinding)ejbContext.getEntitySwitch();
    try {
      conn = factory.getConnection(null);
      binding.bind(
        (PName)((JEntitySwitch)binding).getPrimaryKey());
      
      Transaction transaction = null;
      try {
        transaction = factory.getTransactionManager()
          .getTransaction();
      }
      catch (SystemException e) {
        // If the transaction cannot be obtained the failure is only logged, and the read goes
        // ahead with a null transaction.
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Cannot get the current transaction to do the read:", 
          e);
      }
      binding.read(conn, this, transaction);
      reservationsloaded = false;
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to load", 
        getInnerException(e));
      throw new EJBException(getInnerException(e));
    }
    finally {
      try {
        if (conn != null) {
          factory.releaseConnection(conn);
        }
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Impossible to release connection", e);
      }
    }
    // Called last so the bean's own ejbLoad sees the freshly read values.
    super.ejbLoad();
  }
  
  /**
   * Calls the bean's own ejbStore first so its last changes are written. The bean state and the
   * reservations set are written separately, each only when it has changed, and a connection is
   * opened only when some write is due.
   */
  public void ejbStore() {
    super.ejbStore();
    if ((ejbContext.isDirty()) || (reservations.gcIsModified()))
    {
      Object conn = null;
      TraceEjb.interp.log(BasicLevel.DEBUG, "");
      try {
        PName pk = null;
        if (ejbContext.isDirty()) {
          TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
          conn = factory.getConnection(null);
          PBinding binding = (PBinding)ejbContext
            .getEntitySwitch();
          pk = 
            ((PName)((JEntitySwitch)binding).getPrimaryKey());
          binding.bind(pk);
          binding.write(conn, this);
          ejbContext.setDirty(false);
        }
        if (reservations.gcIsModified()) {
          // The set needs a name before it can be written. When the bean itself was not written,
          // the key for that name comes directly from the entity switch.
          if (reservationsPName == null) {
            if (pk == null) {
              pk = (PName)ejbContext.getEntitySwitch()
                .getPrimaryKey();
            }
            
            try {
              reservationsPName = ((PNamingContext)factory
                .getPNameCoder("reservations"))
                .export(conn, 
                reservations
                .gcGetPBinding(), 
                pk);
            }
            catch (PExceptionIO e) {
              throw e;
            }
            catch (PException e) {
              throw new PExceptionIO(e, 
                "Impossible to fetch a PName of the 'reservations' field");
            }
          }
          

          TraceEjb.interp.log(BasicLevel.DEBUG, 
            "Store the gen class reservations");
          // Covers the case where only the set changed: for example, adding one reservation leaves
          // the context clean, so the bean is not rewritten and the connection is opened here just
          // for the set.
          if (conn == null) {
            conn = factory.getConnection(null);
          }
          reservations.write(reservationsPName, conn);
        }
      }
      catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to store", 
          getInnerException(e));
        throw new EJBException(e);
      }
      finally {
        try {
          if (conn != null) {
            factory.releaseConnection(conn);
          }
        } catch (Exception e) {
          TraceEjb.logger.log(BasicLevel.ERROR, 
            "Impossible to release connection", e);
        }
      }
    }
  }
  



  /**
   * Set while the first part of ejbRemove runs, so a nested call back into ejbRemove returns at
   * once.
   */
  private boolean ejbRemoveCalled = false;
  
  public void ejbRemove() throws RemoveException
  {
    // guards against re-entrant removal through the relationship updates below
    if (ejbRemoveCalled) {
      return;
    }
    ejbRemoveCalled = true;
    try {
      TraceEjb.interp.log(BasicLevel.DEBUG, "");
      super.ejbRemove();
      loadGCReservations();
      // Empties the reservations and detaches the ship; setShip(null) also removes this bean from
      // the ship's side of the relationship.
      reservations.gcClear(true);
      setShip(null);
    } finally {
      // The flag is reset before the persistence work, and also when the steps above fail, so an
      // exception does not leave the instance refusing a later removal.
      ejbRemoveCalled = false;
    }
    // The bean is unexported and written under its primary key, then the reservations set is
    // unexported and written under its own name, exporting a name first if none was assigned yet.
    PBinding binding = (PBinding)ejbContext.getEntitySwitch();
    Object conn = null;
    try {
      conn = factory.getConnection(null);
      PName pk = 
        (PName)((JEntitySwitch)binding).getPrimaryKey();
      TraceEjb.interp.log(BasicLevel.DEBUG, 
        "Remove the bean " + pk);
      binding.bind((PName)((JEntitySwitch)binding)
        .getPrimaryKey());
      binding.unexport(conn);
      binding.write(conn, this);
      binding.unbind();
      

      TraceEjb.interp.log(BasicLevel.DEBUG, 
        "Remove the multivalued CMR reservations");
      if (reservationsPName == null) {
        reservationsPName = ((PNamingContext)factory
          .getPNameCoder("reservations"))
          .export(conn, reservations
          .gcGetPBinding(), pk);
      }
      
      PBinding gcBinding = reservations.gcGetPBinding();
      gcBinding.bind(reservationsPName);
      gcBinding.unexport(conn);
      reservations.write(reservationsPName, conn);
      gcBinding.unbind();
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to remove", 
        getInnerException(e));
      // Any failure in the persistence steps is reported as a RemoveException carrying only the
      // outer message.
      throw new RemoveException(e.getMessage());
    }
    finally {
      try {
        if (conn != null) {
          factory.releaseConnection(conn);
        }
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, 
          "Impossible to release connection", e);
      }
      
    }
  }
  
  /**
   * Finds the entity factory that owns the name's manager and asks its local or remote home for
   * the object; a null or null-valued name returns null without any lookup.
   */
  private Object getPObject(PName pname, boolean local) throws PException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pname);
    if ((pname == null) || (pname.isNull())) {
      return null;
    }
    JEntityFactory entityFactory = 
      (JEntityFactory)((PBinder)pname
      .getPNameManager()).getBinderClassMapping();
    
    if (local) {
      return ((PObjectHome)entityFactory.getLocalHome())
        .getPObject(pname);
    }
    return ((PObjectHome)entityFactory.getHome()).getPObject(
      pname);
  }
  
  public Object getMemoryInstance() {
    return this;
  }
  
  /**
   * Follows nested causes through PException, MedorException and EJBException links in any mix
   * until a link has no cause or is another type; for example, an EJBException wrapping a
   * PException that wraps an SQLException yields the SQLException.
   */
  private static Exception getInnerException(Exception exception) {
    boolean done = false;
    Exception current = exception;
    while (!done) {
      if ((current instanceof PException) && 
        (((PException)current)
        .getNestedException() != null)) {
        current = 
          ((PException)current).getNestedException();
      }
      else if ((current instanceof MedorException) && 
        (((MedorException)current)
        .getNestedException() != null)) {
        current = 
          ((MedorException)current).getNestedException();
      }
      else if ((current instanceof EJBException) && 
        (((EJBException)current)
        .getCausedByException() != null)) {
        current = 
          ((EJBException)current).getCausedByException();
      }
      else {
        done = true;
      }
    }
    return current;
  }
}
