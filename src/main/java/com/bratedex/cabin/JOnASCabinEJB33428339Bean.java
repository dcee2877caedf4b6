/*
 * Keeps a Cabin entity's persistent fields (bed count, deck level, name, id) in memory and moves
 * them to and from the JOrm store, together with two relationships: a multivalued reservation set
 * and a single ship reference. The container must call setEntityContext first; it builds the
 * MedorFactory and the reservation Set that every later step relies on. ejbLoad reads the fields
 * through the entity's PBinding and marks the set unloaded, and ejbStore writes only when the
 * context is dirty or the set reports changes. Relationships are held as PNames and resolved
 * lazily on first access. The finder and select methods evaluate queries held by the factory and
 * turn the resulting tuples into collections.
 */
package com.bratedex.cabin;

import com.bratedex.customer.CustomerLocal;
import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;
import com.bratedex.ship.JOnASShipEJBCoherenceHelper;
import com.bratedex.ship.ShipLocal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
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

import jorm.JE2_CabinAccessor;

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
import org.objectweb.medor.type.lib.PTypeSpaceMedor;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Container-generated persistence class of the Cabin entity bean.
 */
public class JOnASCabinEJB33428339Bean extends
        com.bratedex.cabin.CabinBean
        implements PAccessor, JE2_CabinAccessor{
/**
 * Persistent fields filled by JOrm through the pa* accessors; _ejbCreate resets them before the
 * bean's own ejbCreate assigns values.
 */
private int bedCount ;
private int deckLevel ;
private String name ;
private Integer id ;
/**
 * Created once in setEntityContext and reused afterwards; every reservation accessor needs
 * setEntityContext to have run first.
 */
private Set jonasCMRCabin_Reservation = null;
/**
 * False means the set must be read from jonasCMRCabin_ReservationPName before use; ejbLoad puts it
 * back to false, so each load re-reads the set lazily on first access.
 */
private boolean jonasCMRCabin_Reservationloaded = false;
/**
 * Names the set's stored content; stays null until it is exported in
 * paGetJonasCMRCabin_Reservation, ejbStore or ejbRemove, or is assigned by
 * paSetJonasCMRCabin_Reservation.
 */
private PName jonasCMRCabin_ReservationPName = null;
/**
 * Null means either that there is no ship or that the reference has not been resolved yet;
 * loadCMRShip tries again to resolve it from shipPName whenever it is null.
 */
private ShipLocal ship = null;
/**
 * Null means paGetShip must rebuild the name from ship the next time the store asks for it.
 */
private PName shipPName = null;
protected JEntityContext ejbContext = null;
private MedorFactory factory = null;
/**
 * True only while super.ejbCreate runs inside _ejbCreate, so that is the only place setId
 * succeeds.
 */
private boolean setPkAllowed = false;

/**
 * Get accessor for persistent attribute: bedCount
 */
public int getBedCount() {
return bedCount;
}

/**
 * Set accessor for persistent attribute: bedCount
 */
public void setBedCount(int newValue) {
// The dirty flag makes ejbStore write the entity; the pa* setters skip it because they are used to
// fill the fields from the store.
ejbContext.setDirty(true);
this.bedCount = newValue;
}

/**
 * Helper method for the Container only.
 * Get accessor for persistent attribute: bedCount
 */
public int paGetBedCount() {
return bedCount;
}

/**
 * Helper method for the Container only.
 * Set accessor for persistent attribute: bedCount
 */
public void paSetBedCount(int newValue) {
// No dirty flag here, so filling the field from the store does not trigger a write-back.
this.bedCount = newValue;
}

/**
 * Get accessor for persistent attribute: deckLevel
 */
public int getDeckLevel() {
return deckLevel;
}

/**
 * Set accessor for persistent attribute: deckLevel
 */
public void setDeckLevel(int newValue) {
ejbContext.setDirty(true);
this.deckLevel = newValue;
}

/**
 * Helper method for the Container only.
 * Get accessor for persistent attribute: deckLevel
 */
public int paGetDeckLevel() {
return deckLevel;
}

/**
 * Helper method for the Container only.
 * Set accessor for persistent attribute: deckLevel
 */
public void paSetDeckLevel(int newValue) {
this.deckLevel = newValue;
}

/**
 * Get accessor for persistent attribute: name
 */
public String getName() {
return name;
}

/**
 * Set accessor for persistent attribute: name
 */
public void setName(String newValue) {
ejbContext.setDirty(true);
this.name = newValue;
}

/**
 * Helper method for the Container only.
 * Get accessor for persistent attribute: name
 */
public String paGetName() {
return name;
}

/**
 * Helper method for the Container only.
 * Set accessor for persistent attribute: name
 */
public void paSetName(String newValue) {
this.name = newValue;
}

/**
 * Get accessor for persistent attribute: id
 */
public java.lang.Integer getId() {
return id;
}

/**
 * Manages the Object PK modification.
 */
public void setId(java.lang.Integer newValue) {
// Outside _ejbCreate the key is fixed; any call throws, even one that passes the current value.
if (setPkAllowed == false) {
throw new IllegalStateException("Must not reset a primary key value(" + "id" + " field)");
}
ejbContext.setDirty(true);
this.id = newValue;
}

/**
 * Helper method for the Container only.
 * Get accessor for persistent attribute: id
 */
public java.lang.Integer paGetId() {
return id;
}

/**
 * Helper method for the Container only.
 * Set accessor for persistent attribute: id
 */
public void paSetId(java.lang.Integer newValue) {
// Skips the setPkAllowed guard so the store can assign the key while reading.
this.id = newValue;
}

/**
 * Load the field in memory
 */
private void loadGCJonasCMRCabin_Reservation() {
// The set is read at most once per load cycle; later calls return at once until ejbLoad clears the
// flag.
if (jonasCMRCabin_Reservationloaded == false) {
try {
jonasCMRCabin_Reservation.read(jonasCMRCabin_ReservationPName, null);
jonasCMRCabin_Reservationloaded = true;
} catch (org.objectweb.jorm.api.PException e) {
org.objectweb.jonas_ejb.container.TraceEjb.logger.log(BasicLevel.ERROR,"impossible to load the CMR field", e);
// Wrapped in the unchecked EJBException so the getters and setters need no throws clause.
throw new EJBException("Impossible to load the CMR field", e);
}
}
}
public java.util.Set getJonasCMRCabin_Reservation() {
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_Reservation=" + jonasCMRCabin_Reservation);
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ReservationPName=" + jonasCMRCabin_ReservationPName);
if (jonasCMRCabin_ReservationPName != null)
TraceEjb.interp.log(BasicLevel.DEBUG, "jonasCMRCabin_ReservationPName.isNull(): "+ jonasCMRCabin_ReservationPName.isNull());
loadGCJonasCMRCabin_Reservation();
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCabin_Reservation);
return jonasCMRCabin_Reservation;
}
/**
 * Sets the relation. Replaces the existing one.
 */
public void setJonasCMRCabin_Reservation(java.util.Set s) {
// Null is rejected, but an empty set is accepted and simply empties the relation.
if (s == null) throw new IllegalArgumentException("Assign a null value to a multivalued relationship");
loadGCJonasCMRCabin_Reservation();
// Passing the bean's own set back in does nothing; any other set is copied element by element.
// Example: with {A,B} held and s={B,C}, the set is cleared and then B and C are added, giving
// {B,C}.
if (s != jonasCMRCabin_Reservation) {
ejbContext.setDirty(true);
jonasCMRCabin_Reservation.clear();
Iterator it = s.iterator();
while (it.hasNext()) jonasCMRCabin_Reservation.add(it.next());
}
TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCabin_Reservation=" + jonasCMRCabin_Reservation);
TraceEjb.coherence.log(BasicLevel.DEBUG, "end: jonasCMRCabin_ReservationPName=" + jonasCMRCabin_ReservationPName);
}
// Helper methods for the Container only.
/**
 * Get accessor for persistent attribute: jonasCMRCabin_Reservation
 */
public PName paGetJonasCMRCabin_Reservation(java.lang.Object conn) throws PExceptionIO {
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ReservationPName=" + jonasCMRCabin_ReservationPName);
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_Reservation=" + jonasCMRCabin_Reservation);
// The PName is created lazily by exporting the set's binding in the field's naming context, keyed
// by this entity's own PName.
if (jonasCMRCabin_ReservationPName == null) {
try {
jonasCMRCabin_ReservationPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Reservation"))
.export(conn
, jonasCMRCabin_Reservation.gcGetPBinding()
, ((PBinding) ejbContext.getEntitySwitch()).getPName());
} catch (PExceptionIO e) {
// A PExceptionIO is passed on unchanged; any other PException is wrapped in one to fit the
// signature.
throw e;
} catch (org.objectweb.jorm.api.PException e) {
throw new PExceptionIO(e, "Impossible to fetch a PName of the '" + "jonasCMRCabin_Reservation" + "' field");
}
}
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCabin_ReservationPName);
return jonasCMRCabin_ReservationPName;
}
/**
 * Set accessor for persistent attribute: jonasCMRCabin_Reservation
 */
public void paSetJonasCMRCabin_Reservation(PName key, java.lang.Object conn) throws PExceptionIO {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
// Only the name is replaced; the loaded flag is left as it is, so the set is not re-read here.
jonasCMRCabin_ReservationPName = key;
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ReservationPName: " + jonasCMRCabin_ReservationPName);
if (jonasCMRCabin_ReservationPName != null)
TraceEjb.coherence.log(BasicLevel.DEBUG, "jonasCMRCabin_ReservationPName.isNull(): "+ jonasCMRCabin_ReservationPName.isNull());
}
public java.util.Set jonasGetJonasCMRCabin_Reservation() {
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + jonasCMRCabin_Reservation);
loadGCJonasCMRCabin_Reservation();
return jonasCMRCabin_Reservation;
}
/**
 * Works like setJonasCMRCabin_Reservation, but adds each element with the two-argument add(…,
 * false).
 */
public void jonasSetJonasCMRCabin_Reservation(java.util.Set s) {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
if (s == null) throw new IllegalArgumentException("Assign a null value to a relationship");
loadGCJonasCMRCabin_Reservation();
if (s != jonasCMRCabin_Reservation) {
ejbContext.setDirty(true);
jonasCMRCabin_Reservation.clear();
Iterator it = s.iterator();
while (it.hasNext()) jonasCMRCabin_Reservation.add(it.next(), false);
}
TraceEjb.coherence.log(BasicLevel.DEBUG, "END");
}
/**
 * Does not set the dirty flag; ejbStore also writes when the set reports gcIsModified.
 */
public void jonasAddJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper ejbLocalObject) {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
loadGCJonasCMRCabin_Reservation();
jonasCMRCabin_Reservation.add(ejbLocalObject, false);
}
/**
 * Loads the set first so the removal applies to the stored content and not to an unread set.
 */
public void jonasRemoveJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper ejbLocalObject) {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
loadGCJonasCMRCabin_Reservation();
jonasCMRCabin_Reservation.remove(ejbLocalObject, false);
}
// Coherence helper methods
/**
 * Field notification of a modification
 */
public void jonasElemWrittenJonasCMRCabin_Reservation(JOnASReservationEJBCoherenceHelper ejbLocalObject) {
}
/**
 * Load the field in memory
 */
private void loadCMRShip() {
// Resolves only while ship is null; getPObject returns null for a null or null-valued PName, so a
// cabin without a ship repeats this step on every call.
if (ship == null) {
try {
ship = (ShipLocal) getPObject(shipPName, true);
} catch (org.objectweb.jorm.api.PException e) {
org.objectweb.jonas_ejb.container.TraceEjb.logger.log(BasicLevel.ERROR,"impossible to load the reference", e);
throw new EJBException("Impossible to load the reference", e);
}
}
}
/**
 * Clears the link to the ship, also on the opposite side
 */
private void clearShip() throws RemoveException {
// Tells the current ship, if any, to drop its link through jonasSetJonasCMRCabin_Ship(null), then
// clears both the reference and its name and marks the bean dirty.
loadCMRShip();
if (ship != null) {
((JOnASShipEJBCoherenceHelper) ship).jonasSetJonasCMRCabin_Ship(null);
}
ejbContext.setDirty(true);
shipPName = null;
ship = null;
}
/**
 * Get the reference of another entity bean
 */
public com.bratedex.ship.ShipLocal getShip() {
TraceEjb.coherence.log(BasicLevel.DEBUG, "ship=" + ship);
TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName=" + shipPName);
if (shipPName != null)
TraceEjb.interp.log(BasicLevel.DEBUG, "shipPName.isNull(): "+ shipPName.isNull());
loadCMRShip();
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + ship);
return ship;
}
/**
 * Set the reference of another entity
 */
public void setShip(com.bratedex.ship.ShipLocal s) {
loadCMRShip();
// Assigning the ship already held does nothing; null always goes through, so with no ship held
// setShip(null) still marks the bean dirty.
if (s == null || !s.equals(ship)) {
try {
// The cabin's own local object is needed so the old ship can remove it and the new ship can add
// it, which keeps both sides of the relation in step.
JOnASCabinEJBCoherenceHelper cabin = (JOnASCabinEJBCoherenceHelper) ejbContext.get2EJBLocalObject();
if(this.ship!=null){
  ((JOnASShipEJBCoherenceHelper)this.ship).jonasRemoveJonasCMRCabin_Ship(cabin);
}
if(s != null){
  ((JOnASShipEJBCoherenceHelper)s).jonasAddJonasCMRCabin_Ship(cabin);
}
} catch (NoSuchObjectLocalException e) {
// A missing local object is reported to the caller as an invalid argument.
throw new IllegalArgumentException(e.getMessage());
}
ejbContext.setDirty(true);
// Clearing the name makes paGetShip rebuild it from the new reference when the bean is stored.
shipPName = null;
ship = s;
}
TraceEjb.coherence.log(BasicLevel.DEBUG,"end: ship=" + ship);
TraceEjb.coherence.log(BasicLevel.DEBUG,"end: shipPName=" + shipPName);
}
// Helper methods for the Container only.
/**
 * Get accessor for persistent attribute: ship
 */
public PName paGetShip(java.lang.Object conn) throws PExceptionIO {
TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName=" + shipPName);
TraceEjb.coherence.log(BasicLevel.DEBUG, "ship=" + ship);
// The store never receives a Java null: the name comes from the held ship, or is the null PName of
// the "ship" coder when there is none.
if (shipPName == null) {
if (ship != null) {
shipPName = ((PObject) ship).getPName();
} else {
shipPName = factory.getPNameCoder("ship").getNull();
}
}
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + shipPName);
return shipPName;
}
public void paSetShip(PName key, java.lang.Object conn) throws PExceptionIO {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
// Dropping the resolved reference makes the next getShip resolve the new key lazily.
ship = null;
shipPName = key;
TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName: " + shipPName);
if (shipPName != null)
TraceEjb.coherence.log(BasicLevel.DEBUG, "shipPName.isNull(): "+ shipPName.isNull());
}
public JOnASShipEJBCoherenceHelper jonasGetShip() {
loadCMRShip();
TraceEjb.coherence.log(BasicLevel.DEBUG, "return " + ship);
return (JOnASShipEJBCoherenceHelper) ship;
}
public void jonasSetShip(JOnASShipEJBCoherenceHelper ejbLocalObject) {
TraceEjb.coherence.log(BasicLevel.DEBUG, "");
// Uses the same equality test as setShip but changes only this bean's fields and never calls the
// ship side.
if (ejbLocalObject == null || !ejbLocalObject.equals(ship)) {
ejbContext.setDirty(true);
shipPName = null;
ship = (ShipLocal) ejbLocalObject;
}
}
// EJB container's methods called by JOnAS/JOrm
// ------------------------------------------------------------
/**
 * ejbPostCreate method called by the container.
 */
public void ejbPostCreate(java.lang.Integer pk) {
// After the bean's ejbPostCreate, the whole state is written at once and the dirty flag is
// cleared, so ejbStore writes again only if something changes later.
TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
super.ejbPostCreate(pk);
PBinding pb = (PBinding) ejbContext.getEntitySwitch();
Object conn = null;
try {
conn = factory.getConnection(null);
pb.write(conn, this);
ejbContext.setDirty(false);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,"Failed to create bean: ", getInnerException(e));
// The message uses the innermost cause found by getInnerException.
throw new EJBException("Failed to create bean: " + getInnerException(e).getMessage());
} finally {
// Releasing in finally returns the connection on every path; a release failure is only logged so
// it does not hide the real outcome.
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
}
}
}
public PName _ejbCreate(java.lang.Integer pk) throws CreateException {
TraceEjb.interp.log(BasicLevel.DEBUG, "");
// Resets every field so that values from an earlier use of this instance cannot reach the new row.
bedCount = 0;
deckLevel = 0;
name = null;
id = null;
jonasCMRCabin_Reservation.reset();
jonasCMRCabin_ReservationPName = null;
// Clears the ship without calling any ship's side of the relation.
jonasSetShip(null);
// setId is allowed only during the bean's own ejbCreate and is locked again straight after.
setPkAllowed = true;
super.ejbCreate(pk);
setPkAllowed = false;
PBinding pb = (PBinding) ejbContext.getEntitySwitch();
TraceEjb.interp.log(BasicLevel.DEBUG, "pb="+pb);
Object conn = null;
try {
conn = factory.getConnection(null);
// Exports the binding under the new id. An existing row or name becomes a DuplicateKeyException,
// and a naming failure, for example a null id, becomes a CreateException.
pb.export(conn, JavaType.toObject(this.getId()));
TraceEjb.interp.log(BasicLevel.DEBUG, "PName="+pb.getPName());
return pb.getPName();
} catch (PExceptionExistingDSI e) {
throw new DuplicateKeyException(e.getMessage());
} catch (PExceptionExistingName e) {
throw new DuplicateKeyException(e.getMessage());
} catch (PExceptionNaming e) {
throw new CreateException("The pk fields has not been initialized the ejbCreate method of the bean CabinEJB");
} catch (java.lang.Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,"Failed to create bean: ", getInnerException(e));
throw new CreateException("Failed to create bean: " + getInnerException(e).getMessage());
} finally {
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
}
}
}

/**
 * ejbFind method called by the container.
 */
public PName ejbFindByPrimaryKey(java.lang.Integer pkey)
throws FinderException {
// The local home serves as the key Coder; the remote home is used only when there is no local
// home.
Coder coder = (Coder) ejbContext.getEntityFactory().getLocalHome();
if (coder == null)
coder = (Coder) ejbContext.getEntityFactory().getHome();
PName res = null;
Object conn = null;
try {
// Turns the Integer key into a PName and then hands it to the PName overload.
res = coder.decode(pkey);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,
"Failed to decode the primary key:" + pkey, e);
throw new FinderException("Failed to decode the primary key:" + pkey);
}
return ejbFindByPrimaryKey(res);
}

public PName ejbFindByPrimaryKey(PName pn)
throws FinderException {
TraceEjb.interp.log(BasicLevel.DEBUG, pn);
PBinding pb = (PBinding) ejbContext.getEntitySwitch();
Object conn = null;
try {
conn = factory.getConnection(null);
// Binds to the name, checks that the row exists, and unbinds on a miss so the binding does not
// stay attached to a missing row.
pb.bind(pn);
if (!pb.exist(conn)) {
TraceEjb.interp.log(BasicLevel.DEBUG,"Object not found in database (ejbFindByPrimaryKey(" + pn + "))");
pb.unbind();
throw new ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey(" + pn + "))");
}
return pn;
} catch (ObjectNotFoundException e) {
// Rethrown as is so the generic catch below cannot wrap it into a plain FinderException.
throw e;
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,
"Failed to find bean from database in ejbFindByPrimaryKey" + pn, getInnerException(e));
throw new FinderException("Failed to find bean from database in ejbFindByPrimaryKey");
} finally {
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,
"Impossible to release connection", e);
}
}
}
/**
 *   Exports a finder method for Medor
 */
public java.util.Collection ejbFindAllOnDeckLevel(java.lang.Integer deckLevel)
throws FinderException {
TraceEjb.interp.log(BasicLevel.DEBUG, "");
TupleCollection tuples = null;
Object conn = null;
try {
// The deck level is bound to the query parameter ?1 as an Integer object.
BasicParameterOperand[] pos = {new BasicParameterOperand(PTypeSpace.OBJINT, "?1" , deckLevel ) };
conn = factory.getConnection(null);
tuples = factory.evaluate(conn, 3, pos);
Collection retval = new ArrayList();
// The current tuple is read before next() is called, so the first row is taken without advancing;
// the isEmpty check keeps an empty result from being read at all.
if (!tuples.isEmpty()) {
do {
retval.add(tuples.getTuple().getObject(tuples.getMetaData().getSize()));
} while (tuples.next());
}
// Holds the raw values of the column numbered getMetaData().getSize(); unlike
// ejbSelectAllForCustomer, they are not resolved through getPObject.
return retval;
} catch (PException jme) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllOnDeckLevel", jme);
throw new FinderException("An error is occured during the evaluation of the " + "FindAllOnDeckLevel" + " request:" + jme.getMessage());
} catch (MedorException me) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllOnDeckLevel", me);
throw new FinderException("An error is occured during the evaluation of the " + "FindAllOnDeckLevel" + " request:" + me.getMessage());
} finally {
try {
// The tuples are closed before the connection is released, and each step has its own try so a
// failure in one does not skip the other.
if (tuples != null)
tuples.close();
} catch (Exception e) {
TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method " + "FindAllOnDeckLevel", e);
}
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
}
}
}
/**
 *   Exports a finder method for Medor
 */
public java.util.Collection ejbFindAllCabins()
throws FinderException {
TraceEjb.interp.log(BasicLevel.DEBUG, "");
TupleCollection tuples = null;
Object conn = null;
try {
BasicParameterOperand[] pos = {};
conn = factory.getConnection(null);
// No parameters are bound; the query held by the factory is evaluated as it stands.
tuples = factory.evaluate(conn, 2, pos);
Collection retval = new ArrayList();
if (!tuples.isEmpty()) {
do {
retval.add(tuples.getTuple().getObject(tuples.getMetaData().getSize()));
} while (tuples.next());
}
return retval;
} catch (PException jme) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllCabins", jme);
throw new FinderException("An error is occured during the evaluation of the " + "FindAllCabins" + " request:" + jme.getMessage());
} catch (MedorException me) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of FindAllCabins", me);
throw new FinderException("An error is occured during the evaluation of the " + "FindAllCabins" + " request:" + me.getMessage());
} finally {
try {
if (tuples != null)
tuples.close();
} catch (Exception e) {
TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method " + "FindAllCabins", e);
}
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
}
}
}
public void setEntityContext(EntityContext context) {
// Locks setId again for each new context.
setPkAllowed = false;
ejbContext = (JEntityContext) context;
// The factory and the reservation set are built only on the first call for an instance; later
// calls just replace the context.
if (factory == null) {
factory = (MedorFactory) ejbContext.getEntityFactory();
Object conn = null;
// The set gets its class mapping, a listener tied to this bean, and a binding; failing to create
// the binding becomes an EJBException.
jonasCMRCabin_Reservation = new org.objectweb.jonas_ejb.container.jorm.Set();
PClassMapping cmGen = factory.getGenClassMapping("jonasCMRCabin_Reservation");
jonasCMRCabin_Reservation.setPClassMapping(cmGen);
jonasCMRCabin_Reservation.setListener(new jonasCMRCabin_ReservationOfCabinEJBListener(this));
try {
jonasCMRCabin_Reservation.setPBinding(cmGen.createPBinding());
} catch (PException pe) {
TraceEjb.interp.log(BasicLevel.ERROR, "Impossible to create a PBinding for the relation jonasCMRCabin_Reservation", pe);
throw new EJBException("Impossible to create a PBinding for the relation jonasCMRCabin_Reservation", pe);
}
}
// The bean's own setEntityContext runs only after the persistence state is ready.
super.setEntityContext(context);
}
public void ejbActivate() {
setPkAllowed = false;
super.ejbActivate();
}
public void ejbLoad() {
Object conn = null;
PBinding pb = (PBinding) ejbContext.getEntitySwitch();
try {
conn = factory.getConnection(null);
// The primary key held by the entity switch is a PName and is bound directly.
pb.bind((PName) ((JEntitySwitch) pb).getPrimaryKey());
Transaction tr = null;
try {
// The current transaction is passed to read; if fetching it fails, the error is logged and the
// read goes ahead with a null transaction.
tr = factory.getTransactionManager().getTransaction();
} catch (SystemException se) {
TraceEjb.logger.log(BasicLevel.ERROR, "Cannot get the current transaction to do the read:", se);
}
pb.read(conn, this, tr);
// The set is marked unloaded so it is re-read on first use, and the bean is clean because memory
// now matches the store.
jonasCMRCabin_Reservationloaded = false;
ejbContext.setDirty(false);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to load", getInnerException(e));
throw new EJBException(getInnerException(e));
} finally {
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,
"Impossible to release connection", e);
}
}
// The bean's ejbLoad runs after the fields are filled, so it sees the loaded values.
super.ejbLoad();
}
public void ejbStore() {
// The bean's ejbStore runs first so changes it makes are included in this write.
super.ejbStore();
// Nothing is written unless the entity is dirty or the set has changed. Example: adding only a
// reservation skips the entity write, writes the set, and opens the connection further down.
if (ejbContext.isDirty() || jonasCMRCabin_Reservation.gcIsModified()) {
Object conn = null;
TraceEjb.interp.log(BasicLevel.DEBUG, "");
try {
PName pn = null ;
if (ejbContext.isDirty()) {
TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
conn = factory.getConnection(null);
PBinding pb = (PBinding) ejbContext.getEntitySwitch();
pn = (PName) ((JEntitySwitch)pb).getPrimaryKey();
pb.bind(pn);
pb.write(conn, this);
ejbContext.setDirty(false);
}
if (jonasCMRCabin_Reservation.gcIsModified()) {
if (jonasCMRCabin_ReservationPName == null) {
// When the entity was not written, pn is still null and is taken from the switch so the set can be
// named.
if (pn == null)
pn = (PName) ejbContext.getEntitySwitch().getPrimaryKey();
try {
jonasCMRCabin_ReservationPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Reservation"))
.export(conn
, jonasCMRCabin_Reservation.gcGetPBinding()
, pn);
} catch (PExceptionIO ee) {
throw ee;
} catch (org.objectweb.jorm.api.PException ep) {
throw new PExceptionIO(ep, "Impossible to fetch a PName of the '" + "jonasCMRCabin_Reservation" + "' field");
}
}
TraceEjb.interp.log(BasicLevel.DEBUG, "Store the gen class jonasCMRCabin_Reservation");
if (conn == null)
conn = factory.getConnection(null);
jonasCMRCabin_Reservation.write(jonasCMRCabin_ReservationPName, conn);
}
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to store", getInnerException(e));
throw new EJBException(e);
} finally {
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR,
"Impossible to release connection", e);
}
}
}
}
/**
 * Makes a nested ejbRemove during the removal steps return at once.
 */
private boolean ejbRemoveCalled = false;
public void ejbRemove() throws RemoveException {
if (ejbRemoveCalled)
return;
ejbRemoveCalled = true;
try {
TraceEjb.interp.log(BasicLevel.DEBUG, "");
// The bean's ejbRemove runs first; then the reservations are emptied and the ship is detached,
// which also updates the ship's side of the relation.
super.ejbRemove();
loadGCJonasCMRCabin_Reservation();
jonasCMRCabin_Reservation.clear();
setShip(null);
} finally {
// Reset, even when the steps above fail, so a pooled instance can be removed again later.
ejbRemoveCalled = false;
}
// With the relationships cleared, the entity binding is unexported, written and unbound, and then
// the same sequence is applied to the reservation set's binding.
PBinding entityPB = (PBinding) ejbContext.getEntitySwitch();
Object conn = null;
try {
conn = factory.getConnection(null);
PName pn = (PName) ((JEntitySwitch) entityPB).getPrimaryKey();
TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the bean " + pn);
entityPB.bind((PName) ((JEntitySwitch)entityPB).getPrimaryKey());
entityPB.unexport(conn);
entityPB.write(conn, this);
entityPB.unbind();
TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the multivalued CMR " + "jonasCMRCabin_Reservation");
// A set that was never named gets a PName now so that it can be unexported.
if (jonasCMRCabin_ReservationPName == null)
jonasCMRCabin_ReservationPName = ((PNamingContext) factory.getPNameCoder("jonasCMRCabin_Reservation"))
.export(conn
, jonasCMRCabin_Reservation.gcGetPBinding()
, pn);
PBinding pb = jonasCMRCabin_Reservation.gcGetPBinding();
pb.bind(jonasCMRCabin_ReservationPName);
pb.unexport(conn);
jonasCMRCabin_Reservation.write(jonasCMRCabin_ReservationPName, conn);
pb.unbind();
// The bean is marked clean so no later ejbStore writes it again.
ejbContext.setDirty(false);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to remove", getInnerException(e));
throw new RemoveException(e.getMessage());
} finally {
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "Impossible to release connection", e);
}
}
}
/**
 *   Exports a finderBySelect method for Medor
 */
public java.util.Set ejbSelectAllForCustomer(CustomerLocal customer)
throws FinderException {
TraceEjb.interp.log(BasicLevel.DEBUG, "");
TupleCollection tuples = null;
Object conn = null;
try {
// A null customer is matched through the null PName of the CustomerEJB binder; otherwise the
// customer's own PName is bound to ?1.
BasicParameterOperand[] pos = {new BasicParameterOperand(PTypeSpaceMedor.PNAME, "?1"
, (customer == null ? ((PClassMapping) factory.getContainer().getBeanFactory("CustomerEJB")).getPBinder().getNull()
: ((PObject)customer).getPName()))
};
conn = factory.getConnection(null);
tuples = factory.evaluate(conn, 0, pos);
HashSet retval = new HashSet();
if (!tuples.isEmpty()) {
do {
// Each PName is resolved to a local object, and the HashSet keeps one entry per object. Example:
// two rows naming the same cabin give a single element.
Object objBean = getPObject((PName)tuples.getTuple().getObject(tuples.getMetaData().getSize()) , true);
if (!retval.contains(objBean))
retval.add(objBean);
} while (tuples.next());
}
return retval;
} catch (PException jme) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method " + "ejbSelectAllForCustomer", jme);
throw new FinderException("An error is occured during the evaluation of the " + "ejbSelectAllForCustomer" + " request:" + jme.getMessage());
} catch (MedorException me) {
TraceEjb.logger.log(BasicLevel.ERROR, "Problem during the evaluation of the ejbSelect method " + "ejbSelectAllForCustomer", getInnerException(me));
throw new FinderException("An error is occured during the evaluation of the " + "ejbSelectAllForCustomer" + " request:" + me.getMessage());
} finally {
try {
if (tuples != null)
tuples.close();
} catch (Exception e) {
TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method " + "ejbSelectAllForCustomer", e);
}
try {
if (conn != null)
factory.releaseConnection(conn);
} catch (Exception e) {
TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e);
}
}
}
/** Returns the PObject named by the PName, from the local or the remote home */
private Object getPObject(PName pn, boolean isLocal) throws PException {
TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pn);
// A null or null-valued PName gives null and not an error, which is how an absent ship resolves to
// null.
if (pn == null || pn.isNull()) {
return null;
}
// The home is found through the class mapping of the PName's binder; isLocal chooses the local or
// the remote home.
JEntityFactory cm = (JEntityFactory)((PBinder)pn.getPNameManager()).getBinderClassMapping();
if (isLocal)
return ((PObjectHome) cm.getLocalHome()).getPObject(pn);
else
return ((PObjectHome) cm.getHome()).getPObject(pn);
}
/**
 * Method always returning this
 */
public Object getMemoryInstance() {
return this;
}
private static Exception getInnerException(Exception e) {
// Follows nested causes through PException, MedorException and EJBException until a link has no
// nested cause or is of another type. Example: an EJBException wrapping a PException that wraps an
// SQLException yields the SQLException.
boolean stop = false;
Exception exc = e;
while (!stop) {
if ((exc instanceof PException)
&& (((PException)exc).getNestedException() != null)) {
exc = ((PException)exc).getNestedException();
} else if ((exc instanceof MedorException)
&& (((MedorException)exc).getNestedException() != null)) {
exc = ((MedorException)exc).getNestedException();
} else if ((exc instanceof EJBException)
&& (((EJBException)exc).getCausedByException() != null)) {
exc = ((EJBException)exc).getCausedByException();
} else {
stop = true;
}
}
return exc;
}
}
