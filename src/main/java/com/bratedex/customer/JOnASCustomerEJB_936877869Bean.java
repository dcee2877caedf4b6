/*
 * Keeps a customer entity's persistent fields and relationships in memory and moves them to and
 * from the database through JORM bindings and MEDOR queries taken from the container's entity
 * factory. Bean code uses the get/set methods, which mark the entity context dirty. The binding
 * reads and writes state through the pa* accessors, which never touch the dirty flag. The
 * reservations and phoneNumbers sets are read lazily from their PNames after each ejbLoad, and
 * creditCard and homeAddress are resolved from their PNames on first use. The lifecycle runs
 * setEntityContext, then _ejbCreate and ejbPostCreate or ejbLoad, then ejbStore, and ejbRemove
 * cascades deletes before unexporting the entity's names.
 */
package com.bratedex.customer;

import com.bratedex.address.AddressLocal;
import com.bratedex.address.JOnASAddressEJBCoherenceHelper;
import com.bratedex.cruise.CruiseLocal;
import com.bratedex.phone.JOnASPhoneEJBCoherenceHelper;
import com.bratedex.reservation.JOnASReservationEJBCoherenceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jorm.JE2_CustomerAccessor;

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
import org.objectweb.medor.tuple.api.Tuple;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.medor.type.lib.PTypeSpaceMedor;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Adds storage fields to the bean class and acts as the PAccessor handed to the persistence
 * binding, so reads and writes fill and drain these fields directly.
 */
public class JOnASCustomerEJB_936877869Bean extends CustomerBean implements PAccessor, JE2_CustomerAccessor {

  
  // Private fields
  
  private boolean hasGoodCredit ;
  /**
   * Plain persistent field; the binding fills it through paSetFirstName and bean code changes it
   * through setFirstName.
   */
  private String firstName ;
  /**
   * Primary key value. After creation it can be replaced only through paSetId, because setId
   * refuses unless setPkAllowed is true.
   */
  private Integer id ;
  private String lastName ;

  /**
   * Set of related reservation references, built once in setEntityContext; stays null before then,
   * so every relationship method needs the context to be set first.
   */
  private Set reservations = null;
  /**
   * True once reservations has been read for the current load; ejbLoad resets it so the next
   * access reads the set again.
   */
  private boolean reservationsloaded = false;
  /**
   * Name under which the reservations collection is stored. It is null until the binding sets it
   * or it is exported on demand from the set's binding and this bean's PName.
   */
  private PName reservationsPName = null;


  /**
   * Set of related phone references, built in setEntityContext and handled the same way as
   * reservations.
   */
  private Set phoneNumbers = null;
  /**
   * Read-once flag for phoneNumbers, cleared by each ejbLoad.
   */
  private boolean phoneNumbersloaded = false;
  /**
   * Stored name of the phoneNumbers collection, set by the binding or exported lazily.
   */
  private PName phoneNumbersPName = null;

  /**
   * Cached credit card reference. When it is null while creditCardPName is non-null, the reference
   * has not been resolved yet.
   */
  private CreditCardLocal creditCard = null;
  /**
   * Stored reference name for creditCard. It is set to null whenever the cached reference changes,
   * so paGetCreditCard derives it again from the new value.
   */
  private PName creditCardPName = null;

  /**
   * Cached home address reference, resolved lazily from homeAddressPName.
   */
  private AddressLocal homeAddress = null;
  /**
   * Stored reference name for homeAddress, dropped whenever the cached reference changes.
   */
  private PName homeAddressPName = null;

  // non-dependant fields
  protected JEntityContext ejbContext = null;
  /**
   * Entity factory used for connections, name coders and queries. It also marks whether
   * setEntityContext has done its one-time setup.
   */
  private MedorFactory factory = null;
  /**
   * Opens a window during _ejbCreate in which setId may assign the key. ejbActivate and
   * setEntityContext close it again.
   */
  private boolean setPkAllowed = false;



  // Accessors for the jormPersistent fields
  public boolean getHasGoodCredit() {
    return this.hasGoodCredit ;
  }
  public void setHasGoodCredit(boolean hasGoodCredit) {
    // Marking the context dirty is what makes ejbStore write the bean; a setter that skipped this
    // would lose the change at store time.
    ejbContext.setDirty(true);
    this.hasGoodCredit = hasGoodCredit;
  }


  /**
   * The pa* accessors are the binding's entry points during read and write. They leave the dirty
   * flag alone, so loading state does not schedule a write.
   */
  public boolean paGetHasGoodCredit() {
    return this.hasGoodCredit ;
  }
  public void paSetHasGoodCredit(boolean hasGoodCredit) {
    this.hasGoodCredit = hasGoodCredit ;
  }

  // Accessors for the jormPersistent fields
  public String getFirstName() {
    return this.firstName ;
  }
  /**
   * Marks the context dirty before assigning, so ejbStore writes the new name.
   */
  public void setFirstName(String firstName) {
    ejbContext.setDirty(true);
    this.firstName = firstName;
  }


  public String paGetFirstName() {
    return this.firstName ;
  }
  public void paSetFirstName(String firstName) {
    this.firstName = firstName ;
  }

  // Accessors for the jormPersistent fields
  public Integer getId() {
    return this.id ;
  }
  public void setId(Integer id) {
    // The key may be assigned only while _ejbCreate runs the bean's ejbCreate. A call from
    // business code after that throws IllegalStateException before the context is marked dirty.
    if (!setPkAllowed) {
      throw new IllegalStateException("Must not reset a primary key value(id field)");
    }
    ejbContext.setDirty(true);
    this.id = id;
  }


  public Integer paGetId() {
    return this.id ;
  }
  /**
   * Used by the binding to fill the key during read. It bypasses the setPkAllowed guard.
   */
  public void paSetId(Integer id) {
    this.id = id ;
  }

  // Accessors for the jormPersistent fields
  public String getLastName() {
    return this.lastName ;
  }
  /**
   * Same dirty-then-assign order as the other persistent setters.
   */
  public void setLastName(String lastName) {
    ejbContext.setDirty(true);
    this.lastName = lastName;
  }


  public String paGetLastName() {
    return this.lastName ;
  }
  public void paSetLastName(String lastName) {
    this.lastName = lastName ;
  }

  /* ---------- Relationships reservations -----------*/

  private void loadGCReservations()
  {
    // Reads the set from the database at most once per load. On a PException the flag stays false,
    // so the next access retries, and the caller gets an EJBException.
    if (!reservationsloaded) {
      try {
        // Fills the Set from the collection stored under reservationsPName, which the binding
        // supplied during ejbLoad.
        reservations.read(reservationsPName, null);
        reservationsloaded = true;
      } catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
                          "impossible to load the CMR field", e);
        throw new EJBException("Impossible to load the CMR field", e);
      }
    }
  }

  /**
   * Returns the shared Set field itself, not a copy, after making sure its contents are loaded.
   */
  public Collection getReservations() {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"reservations="+reservations);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"reservationsPName="+reservationsPName);
    if (reservationsPName != null)
      TraceEjb.interp.log(BasicLevel.DEBUG,"reservationsPName.isNull(): "+reservationsPName.isNull());
    loadGCReservations();
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+reservations);
    return reservations;
  }

  /**
   * Null is rejected because a multivalued relationship is represented by a Set that can be empty
   * but never absent.
   */
  public void setReservations(Collection collection) {
    if (collection==null) 
      throw new IllegalArgumentException("Assign a null value to a multivalued relationship");

    loadGCReservations();
    // Skips the copy when the caller passes this same Set. Clearing it first would empty the
    // source and leave the relationship empty.
    if (collection!= reservations) {
      ejbContext.setDirty(true);
      reservations.clear();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        // Uses the one-argument add, unlike the two-argument form with false used by
        // jonasSetReservations.
        reservations.add(it.next());
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: reservations="+reservations);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: reservationsPName="+reservationsPName);
  }

  /**
   * Exports a name for the collection on first demand, from the set's binding and this bean's own
   * PName. Later calls return the cached name. I/O failures pass through unchanged and other
   * PExceptions are wrapped as PExceptionIO.
   */
  public PName paGetReservations(Object connection) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"reservationsPName="+reservationsPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"reservations="+reservations);
    if (reservationsPName == null) {
      try {
        reservationsPName = ((PNamingContext)factory.getPNameCoder("reservations")).export(
                          connection,
                          reservations.gcGetPBinding(),
                          ((PBinding)ejbContext.getEntitySwitch()).getPName());
      } catch (PExceptionIO e) {
        throw e;
      } catch (PException e) {
           throw new PExceptionIO(e,"Impossible to fetch a PName of the 'reservations' field");
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+reservationsPName);
    return reservationsPName;
  }

  /**
   * Only records the name given by the binding. The Set contents are reread on the next access,
   * because ejbLoad clears the loaded flag after the binding has called this.
   */
  public void paSetReservations(PName pname, Object connection) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 

  this.reservationsPName=pname; 
 
  TraceEjb.coherence.log(BasicLevel.DEBUG,"reservationsPName: "+reservationsPName); 
  if (reservationsPName != null) {
     TraceEjb.coherence.log(BasicLevel.DEBUG,"reservationsPName.isNull(): "+reservationsPName.isNull()); 
  }
 
  }

  /**
   * Same result as getReservations without the extra tracing.
   */
  public Collection jonasGetReservations(){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+reservations);
    loadGCReservations();
    return reservations;
  }


  /**
   * Replaces the contents with the two-argument add and false, unlike setReservations. Null is
   * rejected, and passing the Set itself leaves it untouched.
   */
  public void jonasSetReservations(Collection value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    if (value==null) 
      throw new IllegalArgumentException("Assign a null value to a relationship");

    loadGCReservations();
    if (value!=reservations) {
      ejbContext.setDirty(true);
      reservations.clear();
      Iterator it = value.iterator();        
      while (it.hasNext()) {
        reservations.add(it.next(), false);
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"END");
  }


  /**
   * Adds one element after loading the set, using the same two-argument add as
   * jonasSetReservations.
   */
  public void jonasAddReservations(JOnASReservationEJBCoherenceHelper value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    loadGCReservations();
    reservations.add(value,false);
  }

  /**
   * Removes one element after loading the set, mirroring jonasAddReservations.
   */
  public void jonasRemoveReservations(JOnASReservationEJBCoherenceHelper value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    loadGCReservations();
    reservations.remove(value,false);
  }

  public void jonasElemWrittenReservations(JOnASReservationEJBCoherenceHelper value) {}



  /* ---------- Relationships phoneNumbers -----------*/

  private void loadGCPhoneNumbers()
  {
    // Read-once loader for phoneNumbers. A failure leaves the flag false so the next access
    // retries.
    if (!phoneNumbersloaded) {
      try {
        phoneNumbers.read(phoneNumbersPName, null);
        phoneNumbersloaded = true;
      } catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
                          "impossible to load the CMR field", e);
        throw new EJBException("Impossible to load the CMR field", e);
      }
    }
  }

  /**
   * Returns the live Set after a lazy load, the same as getReservations.
   */
  public Collection getPhoneNumbers() {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbers="+phoneNumbers);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbersPName="+phoneNumbersPName);
    if (phoneNumbersPName != null)
      TraceEjb.interp.log(BasicLevel.DEBUG,"phoneNumbersPName.isNull(): "+phoneNumbersPName.isNull());
    loadGCPhoneNumbers();
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+phoneNumbers);
    return phoneNumbers;
  }

  /**
   * Null is rejected. The identity check keeps a self-assignment from clearing the Set it is
   * copying from.
   */
  public void setPhoneNumbers(Collection collection) {
    if (collection==null) 
      throw new IllegalArgumentException("Assign a null value to a multivalued relationship");

    loadGCPhoneNumbers();
    if (collection!= phoneNumbers) {
      ejbContext.setDirty(true);
      phoneNumbers.clear();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        phoneNumbers.add(it.next());
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: phoneNumbers="+phoneNumbers);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: phoneNumbersPName="+phoneNumbersPName);
  }

  /**
   * Exports the phoneNumbers collection name on first demand and caches it. Non-I/O PExceptions
   * are wrapped as PExceptionIO.
   */
  public PName paGetPhoneNumbers(Object connection) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbersPName="+phoneNumbersPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbers="+phoneNumbers);
    if (phoneNumbersPName == null) {
      try {
        phoneNumbersPName = ((PNamingContext)factory.getPNameCoder("phoneNumbers")).export(
                          connection,
                          phoneNumbers.gcGetPBinding(),
                          ((PBinding)ejbContext.getEntitySwitch()).getPName());
      } catch (PExceptionIO e) {
        throw e;
      } catch (PException e) {
           throw new PExceptionIO(e,"Impossible to fetch a PName of the 'phoneNumbers' field");
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+phoneNumbersPName);
    return phoneNumbersPName;
  }

  /**
   * Stores the name from the binding. The contents are reloaded lazily after ejbLoad resets the
   * flag.
   */
  public void paSetPhoneNumbers(PName pname, Object connection) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 

  this.phoneNumbersPName=pname; 
 
  TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbersPName: "+phoneNumbersPName); 
  if (phoneNumbersPName != null) {
     TraceEjb.coherence.log(BasicLevel.DEBUG,"phoneNumbersPName.isNull(): "+phoneNumbersPName.isNull()); 
  }
 
  }

  public Collection jonasGetPhoneNumbers(){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+phoneNumbers);
    loadGCPhoneNumbers();
    return phoneNumbers;
  }


  /**
   * Bulk replace using the two-argument add with false. It has the same null and identity rules as
   * setPhoneNumbers.
   */
  public void jonasSetPhoneNumbers(Collection value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    if (value==null) 
      throw new IllegalArgumentException("Assign a null value to a relationship");

    loadGCPhoneNumbers();
    if (value!=phoneNumbers) {
      ejbContext.setDirty(true);
      phoneNumbers.clear();
      Iterator it = value.iterator();        
      while (it.hasNext()) {
        phoneNumbers.add(it.next(), false);
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"END");
  }


  /**
   * Adds one phone after loading the set.
   */
  public void jonasAddPhoneNumbers(JOnASPhoneEJBCoherenceHelper value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    loadGCPhoneNumbers();
    phoneNumbers.add(value,false);
  }

  /**
   * Removes one phone after loading the set.
   */
  public void jonasRemovePhoneNumbers(JOnASPhoneEJBCoherenceHelper value){
    TraceEjb.coherence.log(BasicLevel.DEBUG,"");
    loadGCPhoneNumbers();
    phoneNumbers.remove(value,false);
  }

  public void jonasElemWrittenPhoneNumbers(JOnASPhoneEJBCoherenceHelper value) {}





 /* ---------- Relationship creditCard -----------*/

  private void loadCMRCreditCard() {
    // Resolves the reference only when the cache is empty. A null or null-valued PName resolves to
    // null, so with no card every call repeats the cheap lookup.
    if (creditCard==null) {
      try {
        creditCard = (CreditCardLocal)getPObject(creditCardPName, true);
      } catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the reference", e);
        throw new EJBException("Impossible to load the reference",e);
      }
    }
  }

  /**
   * Drops both the cached card and its name and marks the context dirty, so the next store writes
   * an empty reference.
   */
  private void clearCreditCard() throws RemoveException {
    loadCMRCreditCard();
    if (creditCard != null) {
    }
    ejbContext.setDirty(true);
    creditCardPName=null;
    creditCard = null;
  }

  /**
   * Returns the card, resolving it from creditCardPName on first use; null means no card is
   * linked.
   */
  public CreditCardLocal getCreditCard() {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCard="+creditCard);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCardPName="+creditCardPName);
    if (creditCardPName != null)
      TraceEjb.interp.log(BasicLevel.DEBUG,"creditCardPName.isNull(): "+creditCardPName.isNull());
    loadCMRCreditCard();
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+creditCard);
    return creditCard;
  }


  /**
   * Keeps both sides of the one-to-one link in step. For example, if customer A holds card X and
   * customer B calls setCreditCard(X), A's reference is cleared, X's customer becomes B, B's
   * previous card gets a null customer, and B then caches X.
   */
  public void setCreditCard(CreditCardLocal value) {

    // Resolves the current card first, so the old card's back-reference can be cleared below.
    loadCMRCreditCard();
    if (value != null) {
      JOnASCustomerEJBCoherenceHelper target = null ;
      try { 
        // Asks the card which customer currently holds it, so that customer can be detached before
        // the card moves here.
        target = (JOnASCustomerEJBCoherenceHelper)((JOnASCreditCardEJBCoherenceHelper)value).jonasGetCustomer();
      } catch (NoSuchObjectLocalException e) {
        // A card whose object no longer exists is reported as a bad argument rather than as a
        // container failure.
        throw new IllegalArgumentException(e.getMessage());
      }
      
      if (target!=null) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"Remove the relation of the bean which references the parameter"+target);
        try {
          // Clears only the other customer's local field, without cascading back into this bean.
          target.jonasSetCreditCard(null);
        } catch (Exception e) {
          throw new EJBException("impossible to remove the relation of the bean which references the parameter", e);
        }
      } 
      TraceEjb.coherence.log(BasicLevel.DEBUG,"link the parameter to the current bean");
      JOnASCustomerEJBCoherenceHelper fromobject = 
        (JOnASCustomerEJBCoherenceHelper)ejbContext.get2EJBLocalObject() ;
      // Prefers the local object as the card's back-reference and falls back to the remote one
      // when no local object is available.
      if (fromobject == null) {
        fromobject = (JOnASCustomerEJBCoherenceHelper)ejbContext.getEJBObject() ;
      }
      ((JOnASCreditCardEJBCoherenceHelper)value).jonasSetCustomer(fromobject);
    }
    // Clears the customer back-reference of whichever card was cached before this call.
    if (this.creditCard!=null) {
      ((JOnASCreditCardEJBCoherenceHelper)this.creditCard).jonasSetCustomer(null);
    }
    // A null value always takes this branch, so clearing the card always marks the context dirty.
    // Setting the name to null makes paGetCreditCard derive it again from the new reference.
    if (value==null ||!value.equals(this.creditCard)) {
      ejbContext.setDirty(true);
      creditCardPName = null;
      creditCard = value;
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: creditCard="+this.creditCard);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: creditCardPName="+creditCardPName);
  }


  /**
   * Derives the name on demand. It comes from the cached card's PObject when there is one, and
   * otherwise from the coder's null name, so the binding always gets a PName and never a Java
   * null.
   */
  public PName paGetCreditCard(Object connection) 
        throws PExceptionIO {

    TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCardPName="+creditCardPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCard="+creditCard);
    if (creditCardPName == null) {
      if (creditCard != null) {
          creditCardPName = ((PObject)creditCard).getPName();
      } else {
        creditCardPName = factory.getPNameCoder("creditCard").getNull();
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+creditCardPName);
    return creditCardPName;
  }

  /**
   * Dropping the cached card forces the next access to resolve it again from the new name.
   */
  public void paSetCreditCard(PName pn, Object connection) 
        throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 
    creditCard = null;
    this.creditCardPName=pn; 
    TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCardPName: "+creditCardPName); 
    if (creditCardPName != null) {
       TraceEjb.coherence.log(BasicLevel.DEBUG,"creditCardPName.isNull(): "+creditCardPName.isNull()); 
    }
  }

  /**
   * Returns the card typed as the coherence helper, or null when none is linked, after resolving
   * it lazily.
   */
  public JOnASCreditCardEJBCoherenceHelper jonasGetCreditCard() {
    loadCMRCreditCard();
    if (creditCard != null) {
      TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+creditCard);
      return (JOnASCreditCardEJBCoherenceHelper) creditCard;
    }
    else {
      TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+creditCard);
      return null;
    }
  }

  /**
   * Changes only this side of the link and never touches the card's back-reference. setCreditCard
   * uses it to detach the previous owner.
   */
  public void jonasSetCreditCard(JOnASCreditCardEJBCoherenceHelper value) {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 
    if (value==null || !value.equals(creditCard)) {
      ejbContext.setDirty(true);
      creditCardPName = null;
      creditCard = (CreditCardLocal)value;
    }
  }


 // Relationship homeAddress

  private void loadCMRHomeAddress() {
    // Resolves the address from its name only when the cache is empty. Null or null-valued names
    // give null.
    if (homeAddress==null) {
      try {
        homeAddress = (AddressLocal)getPObject(homeAddressPName, true);
      } catch (PException e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "impossible to load the reference", e);
        throw new EJBException("Impossible to load the reference",e);
      }
    }
  }

  /**
   * Drops both the cached address and its name and marks the context dirty, so the store writes an
   * empty reference.
   */
  private void clearHomeAddress() throws RemoveException {
    loadCMRHomeAddress();
    if (homeAddress != null) {
    }
    ejbContext.setDirty(true);
    homeAddressPName=null;
    homeAddress = null;
  }

  /**
   * Returns the address, resolving it lazily; null means none is linked.
   */
  public AddressLocal getHomeAddress() {
    TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddress="+homeAddress);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddressPName="+homeAddressPName);
    if (homeAddressPName != null)
      TraceEjb.interp.log(BasicLevel.DEBUG,"homeAddressPName.isNull(): "+homeAddressPName.isNull());
    loadCMRHomeAddress();
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+homeAddress);
    return homeAddress;
  }


  /**
   * Follows the same one-to-one sequence as setCreditCard: detach the address from its current
   * customer, point its back-reference at this bean, clear the old address's back-reference, then
   * cache the new value.
   */
  public void setHomeAddress(AddressLocal value) {

    loadCMRHomeAddress();
    if (value != null) {
      JOnASCustomerEJBCoherenceHelper target = null ;
      try { 
        // Looks up the customer that currently holds the address, through the address helper's
        // back-reference accessor.
        target = (JOnASCustomerEJBCoherenceHelper)((JOnASAddressEJBCoherenceHelper)value).jonasGetJonasCMRCustomer_Address();
      } catch (NoSuchObjectLocalException e) {
        // A removed address is reported as a bad argument.
        throw new IllegalArgumentException(e.getMessage());
      }
      
      if (target!=null) {
        TraceEjb.coherence.log(BasicLevel.DEBUG,"Remove the relation of the bean which references the parameter"+target);
        try {
          // Detaches the address from the other customer's local field only.
          target.jonasSetHomeAddress(null);
        } catch (Exception e) {
          throw new EJBException("impossible to remove the relation of the bean which references the parameter", e);
        }
      } 
      TraceEjb.coherence.log(BasicLevel.DEBUG,"link the parameter to the current bean");
      JOnASCustomerEJBCoherenceHelper fromobject = 
        (JOnASCustomerEJBCoherenceHelper)ejbContext.get2EJBLocalObject() ;
      // Falls back to the remote object when no local object is available as the back-reference.
      if (fromobject == null) {
        fromobject = (JOnASCustomerEJBCoherenceHelper)ejbContext.getEJBObject() ;
      }
      ((JOnASAddressEJBCoherenceHelper)value).jonasSetJonasCMRCustomer_Address(fromobject);
    }
    // Clears the back-reference of the address cached before this call.
    if (this.homeAddress!=null) {
      ((JOnASAddressEJBCoherenceHelper)this.homeAddress).jonasSetJonasCMRCustomer_Address(null);
    }
    // Null always marks the context dirty. Any change drops the name so it is derived again at
    // store time.
    if (value==null ||!value.equals(this.homeAddress)) {
      ejbContext.setDirty(true);
      homeAddressPName = null;
      homeAddress = value;
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: homeAddress="+this.homeAddress);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"end: homeAddressPName="+homeAddressPName);
  }


  /**
   * Returns the stored name, or derives it from the cached address or the coder's null name when
   * none is known.
   */
  public PName paGetHomeAddress(Object connection) 
        throws PExceptionIO {

    TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddressPName="+homeAddressPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddress="+homeAddress);
    if (homeAddressPName == null) {
      if (homeAddress != null) {
          homeAddressPName = ((PObject)homeAddress).getPName();
      } else {
        homeAddressPName = factory.getPNameCoder("homeAddress").getNull();
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+homeAddressPName);
    return homeAddressPName;
  }

  /**
   * Clearing the cache makes the next access resolve the address from the new name.
   */
  public void paSetHomeAddress(PName pn, Object connection) 
        throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 
    homeAddress = null;
    this.homeAddressPName=pn; 
    TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddressPName: "+homeAddressPName); 
    if (homeAddressPName != null) {
       TraceEjb.coherence.log(BasicLevel.DEBUG,"homeAddressPName.isNull(): "+homeAddressPName.isNull()); 
    }
  }

  /**
   * Lazily resolves and returns the address as its coherence helper type, or null.
   */
  public JOnASAddressEJBCoherenceHelper jonasGetHomeAddress() {
    loadCMRHomeAddress();
    if (homeAddress != null) {
      TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+homeAddress);
      return (JOnASAddressEJBCoherenceHelper) homeAddress;
    }
    else {
      TraceEjb.coherence.log(BasicLevel.DEBUG,"return "+homeAddress);
      return null;
    }
  }

  /**
   * Changes only this side of the link; setHomeAddress uses it to detach another customer.
   */
  public void jonasSetHomeAddress(JOnASAddressEJBCoherenceHelper value) {
    TraceEjb.coherence.log(BasicLevel.DEBUG,""); 
    if (value==null || !value.equals(homeAddress)) {
      ejbContext.setDirty(true);
      homeAddressPName = null;
      homeAddress = (AddressLocal)value;
    }
  }


  //---------- Methods ejbPostCreate

  public void ejbPostCreate(java.lang.Integer primaryKey) {
    // Runs the bean's own post-create code first, so relationships it assigns are included in the
    // write below.
    TraceEjb.interp.log(BasicLevel.DEBUG,"differed writing at create"); 
    super.ejbPostCreate(primaryKey);

    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object connection = null;
    try {
      connection = factory.getConnection(null);
      // Writes the whole bean through this accessor on the binding exported in _ejbCreate, then
      // clears the dirty flag so the first ejbStore does not write the same state again.
      pb.write(connection,this);
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Failed to create bean: ", getInnerException (e));
      // Any failure, including a failed connection, becomes an EJBException carrying the innermost
      // cause's message.
      throw new EJBException("Failed to create bean: " + getInnerException(e).getMessage());
    } finally {
      // The connection is released on both success and failure. A release error is only logged, so
      // it cannot replace the original outcome.
      try {
        if (connection != null)
          factory.releaseConnection(connection);
      } catch (Exception e2) {
          TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e2);
      }
    }
  }

  /**
   * Initializes the bean, calls the bean's ejbCreate and exports the new PName.
   */
  public PName _ejbCreate(java.lang.Integer primaryKey) 
          throws CreateException {
    TraceEjb.interp.log(BasicLevel.DEBUG,"");
    // Resets all state, including relationship sets and references, because the instance may have
    // held another customer before.
    this.hasGoodCredit = false;
    this.firstName = null;
    this.id = null;
    this.lastName = null;
    reservations.reset();
    reservationsPName = null;
    phoneNumbers.reset();
    phoneNumbersPName = null;
    // Goes through the helper setters so the cached references and their names are both dropped.
    jonasSetCreditCard(null);
    jonasSetHomeAddress(null);
    // pk fields initialization
    this.setPkAllowed = true;
    super.ejbCreate(primaryKey);
    this.setPkAllowed = false;
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    TraceEjb.interp.log(BasicLevel.DEBUG,"pb="+pb);
    Object connection = null;
    try {
      // PName generation
      connection = factory.getConnection(null);
      // Exports a new name for this bean built from the key. If the key was left null, the naming
      // exception becomes a CreateException. An existing data or name entry becomes
      // DuplicateKeyException, which the catch order sends through before the broader cases.
      pb.export(connection,JavaType.toObject(this.getId()));
      TraceEjb.interp.log(BasicLevel.DEBUG,"PName="+pb.getPName());
      // The returned PName identifies the new entity; ejbPostCreate then writes its state through
      // the same binding.
      return pb.getPName();
    } catch (PExceptionExistingDSI e) {
      throw new DuplicateKeyException(e.getMessage());
    } catch (PExceptionExistingName e) {
      throw new DuplicateKeyException(e.getMessage());
    } catch (PExceptionNaming e) {
      throw new CreateException("The pk fields has not been initialized the ejbCreate method of the bean CustomerEJB"); 
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Failed to create bean: ", getInnerException (e));
      throw new CreateException("Failed to create bean: " + getInnerException(e).getMessage());
    } finally {
      try {
        if (connection != null)
          factory.releaseConnection(connection);
      } catch (Exception e2) {
          TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e2);
      }
    }
  }


  public PName ejbFindByPrimaryKey(java.lang.Integer pk) 
        throws FinderException {
     // Uses the local home as the key coder when there is one, and otherwise the remote home.
     Coder coder = (Coder)((JEntityFactory)ejbContext.getEntityFactory()).getLocalHome();
     if (coder == null) {
        coder = (Coder)((JEntityFactory)ejbContext.getEntityFactory()).getHome();
     }
     Object connection = null;
     PName pname = null;
     try {
        // Turns the Integer key into a PName. Any decoding failure is logged and reported as a
        // FinderException naming the key.
        pname = (PName)coder.decode(pk);
     } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR, "Failed to decode the primary key:"+pk,e);
        throw new FinderException("Failed to decode the primary key:"+pk);
     }
     // Delegates the existence check to the PName overload.
     return ejbFindByPrimaryKey(pname);
  }

  public PName ejbFindByPrimaryKey(PName pn) throws FinderException {
    TraceEjb.interp.log(BasicLevel.DEBUG,pn);
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object connection = null;
    try {
      connection = factory.getConnection(null);
      // test if the pName exists in the database
      pb.bind(pn);
      if (!pb.exist(connection)) {
        TraceEjb.interp.log(BasicLevel.DEBUG,"Object not found in database (ejbFindByPrimaryKey("+pn+"))");
        pb.unbind();
        throw new ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey("+pn+"))");
      }
      return pn;
    } catch (ObjectNotFoundException e) {
      // ObjectNotFoundException is rethrown as is. Without this catch the generic handler would
      // turn it into a plain FinderException and callers could no longer tell "not found" from a
      // failure.
      throw e;
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Failed to find bean from database in ejbFindByPrimaryKey"+pn, getInnerException(e));
      throw new FinderException("Failed to find bean from database in ejbFindByPrimaryKey");
    } finally {
      try {
        if (connection != null)
          factory.releaseConnection(connection);
      } catch (Exception e2) {
         TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection",e2);
      }
    }
  }

/**
* Finds all customers in the database
*/
public java.util.Collection ejbFindAllCustomers(  ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    // No query parameters; an empty array is still passed to evaluate.
    BasicParameterOperand[] params = {};
    
    connection = factory.getConnection(null);
    // The integer picks one of the queries prepared in the factory, and the params array fills its
    // placeholders.
    tc = factory.evaluate(connection, 1, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      // size is the column count, so getObject(size) reads the last column, the one the
      // single-object finders cast to PName.
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      // The result is already on its first tuple once isEmpty is false. next returns false after
      // the last tuple, which ends the loop.
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindAllCustomers", e);
    throw new FinderException ("An error is occured during the evaluation of the FindAllCustomers request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindAllCustomers", e);
    throw new FinderException ("An error is occured during the evaluation of the FindAllCustomers request:"+e.getMessage());
  } finally {
    // The tuple collection is closed before the connection is released. Each close error is logged
    // only, so it cannot replace the returned result or the FinderException.
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindAllCustomers",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers by first name and last name
*/
public java.util.Collection ejbFindByName( String firstName, String lastName ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    // Both names are bound as string operands to the ?1 and ?2 placeholders of the prepared query.
    BasicParameterOperand[] params = {
      new BasicParameterOperand(PTypeSpace.STRING,"?1",firstName),
      new BasicParameterOperand(PTypeSpace.STRING,"?2",lastName)
    };
    
    connection = factory.getConnection(null);
    // Evaluates the prepared query selected by this index, with the two name parameters.
    tc = factory.evaluate(connection, 5, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        // Each row's last column is added, so the collection keeps one entry per row in query
        // order.
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByName", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByName request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByName", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByName request:"+e.getMessage());
  } finally {
    // Closes the results and releases the connection, logging rather than throwing on failure.
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByName",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customer with the given firstName and last name.
*/
public PName ejbFindByExactName( String firstName, String lastName ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
      new BasicParameterOperand(PTypeSpace.STRING,"?1",firstName),
      new BasicParameterOperand(PTypeSpace.STRING,"?2",lastName)
    };
    
    connection = factory.getConnection(null);
    // Runs the prepared query for this index with the two name parameters; it must return exactly
    // one row.
    tc = factory.evaluate(connection, 3, params);  
    // No rows give ObjectNotFoundException. Neither catch below handles it, so it reaches the
    // caller unchanged.
    if (tc.isEmpty()) {
      TraceEjb.interp.log(BasicLevel.DEBUG,"The bean was not found in the support");
      throw new ObjectNotFoundException("The bean was not found in the support");
    }
    PName pn = null;
    int size = tc.getMetaData().getSize();
    Tuple tuple = tc.getTuple();
    pn = (PName)tuple.getObject(size);
    // A second row makes the single-object finder fail. For example, two customers with the same
    // first and last name make isLast false after the first tuple, and the call throws
    // FinderException.
    if (!tc.isLast()) {
      throw new FinderException("There is more than one object in response to the FindByExactName single-object finder");
    }
    return pn;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of the finder method FindByExactName",
        getInnerException(e));
    throw new FinderException ("An error is occured during the evaluation of the FindByExactName request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of the finder method FindByExactName",
        getInnerException(e));
    throw new FinderException ("An error is occured during the evaluation of the FindByExactName request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByExactName",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers with the given firstName and last name and state.
*/
public java.util.Collection ejbFindByNameAndState( String firstName, String lastName, String state ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
      new BasicParameterOperand(PTypeSpace.STRING,"?1",firstName),
      new BasicParameterOperand(PTypeSpace.STRING,"?2",lastName),
      new BasicParameterOperand(PTypeSpace.STRING,"?3",state)
    };
    
    connection = factory.getConnection(null);
    // Three string operands fill placeholders ?1 to ?3 of the selected query.
    tc = factory.evaluate(connection, 6, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        // Collects the last column of every row; an empty result returns an empty list, not an
        // exception.
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByNameAndState", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByNameAndState request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByNameAndState", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByNameAndState request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByNameAndState",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Single-object finder FindSmith90.
*/
public PName ejbFindSmith90(  ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
    };
    
    connection = factory.getConnection(null);
    // A single-object finder with no parameters. The same empty and multiple-row rules apply as in
    // ejbFindByExactName.
    tc = factory.evaluate(connection, 11, params);  
    if (tc.isEmpty()) {
      TraceEjb.interp.log(BasicLevel.DEBUG,"The bean was not found in the support");
      throw new ObjectNotFoundException("The bean was not found in the support");
    }
    PName pn = null;
    int size = tc.getMetaData().getSize();
    Tuple tuple = tc.getTuple();
    pn = (PName)tuple.getObject(size);
    // Any row after the first turns the result into a FinderException instead of picking one row.
    if (!tc.isLast()) {
      throw new FinderException("There is more than one object in response to the FindSmith90 single-object finder");
    }
    return pn;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of the finder method FindSmith90",
        getInnerException(e));
    throw new FinderException ("An error is occured during the evaluation of the FindSmith90 request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of the finder method FindSmith90",
        getInnerException(e));
    throw new FinderException ("An error is occured during the evaluation of the FindSmith90 request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindSmith90",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers with good credit
*/
public java.util.Collection ejbFindByGoodCredit(  ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
    };
    
    connection = factory.getConnection(null);
    // Runs the parameterless prepared query for this index and collects one entry per row.
    tc = factory.evaluate(connection, 4, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByGoodCredit", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByGoodCredit request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByGoodCredit", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByGoodCredit request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByGoodCredit",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers with a given city and state.
*/
public java.util.Collection ejbFindByCity( String city, String state ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
      new BasicParameterOperand(PTypeSpace.STRING,"?1",city),
      new BasicParameterOperand(PTypeSpace.STRING,"?2",state)
    };
    
    connection = factory.getConnection(null);
    // City and state fill ?1 and ?2 as strings.
    tc = factory.evaluate(connection, 2, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByCity", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByCity request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByCity", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByCity request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByCity",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers in hot states
*/
public java.util.Collection ejbFindInHotStates(  ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
    };
    
    connection = factory.getConnection(null);
    // Parameterless query; the result list is empty when nothing matches.
    tc = factory.evaluate(connection, 9, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindInHotStates", e);
    throw new FinderException ("An error is occured during the evaluation of the FindInHotStates request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindInHotStates", e);
    throw new FinderException ("An error is occured during the evaluation of the FindInHotStates request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindInHotStates",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers who have no reservations
*/
public java.util.Collection ejbFindWithNoReservations(  ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
    };
    
    connection = factory.getConnection(null);
    // Parameterless query, collected the same way as the other multi-row finders.
    tc = factory.evaluate(connection, 12, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindWithNoReservations", e);
    throw new FinderException ("An error is occured during the evaluation of the FindWithNoReservations request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindWithNoReservations", e);
    throw new FinderException ("An error is occured during the evaluation of the FindWithNoReservations request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindWithNoReservations",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Find the customers who are booked on this cruise
*/
public java.util.Collection ejbFindOnCruise( CruiseLocal cruise ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = new BasicParameterOperand[1];
    // A null cruise is matched against the null PName from the cruise bean's binder, so the query
    // compares against a null reference.
    if (cruise == null) {
      PClassMapping pcm = (PClassMapping)factory.getContainer().getBeanFactory("CruiseEJB");
      params[0] = new BasicParameterOperand(PTypeSpaceMedor.PNAME,"?1",pcm.getPBinder().getNull());
    } else {
      // The cruise's own PName becomes the ?1 operand, so the query matches on identity, not on
      // field values.
      params[0] = new BasicParameterOperand(PTypeSpaceMedor.PNAME,"?1",((PObject)cruise).getPName());
    }
    
    connection = factory.getConnection(null);
    tc = factory.evaluate(connection, 10, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindOnCruise", e);
    throw new FinderException ("An error is occured during the evaluation of the FindOnCruise request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindOnCruise", e);
    throw new FinderException ("An error is occured during the evaluation of the FindOnCruise request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindOnCruise",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}

/**
* Finds the customers with a given state
*/
public java.util.Collection ejbFindByState( String state ) throws FinderException {
  TraceEjb.interp.log(BasicLevel.DEBUG,"");
  TupleCollection tc = null;
  Object connection = null;
  try {
    BasicParameterOperand[] params = {
      new BasicParameterOperand(PTypeSpace.STRING,"?1",state)
    };
    
    connection = factory.getConnection(null);
    // The single state string fills ?1.
    tc = factory.evaluate(connection, 8, params);  
    Collection coll = new ArrayList();
    if (tc.isEmpty()) {
      return coll;
    } else {
      int size = tc.getMetaData().getSize();
      boolean flag = true;
      while (flag) {
        Tuple tuple = tc.getTuple();
        coll.add(tuple.getObject(size));
        flag = tc.next();
      } 
    }
    return coll;
  } catch (PException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByState", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByState request:"+e.getMessage());
  } catch (MedorException e) {
    TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindByState", e);
    throw new FinderException ("An error is occured during the evaluation of the FindByState request:"+e.getMessage());
  } finally {
    if (tc != null) {
      try {
        tc.close();
      } catch (Exception e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
            "failed to close the TupleCollection in the finder method FindByState",e);
      }
    }
    if (connection != null) {
      try {
        factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"impossible to close a connection", e);
      }
    }
  }
}


  //---------- EJBContext Related Methods
  /**
   * Stores the entity context and, the first time, sets up the factory and
   * the sets of the multivalued relationships.
   * 
   * @param ec  The entity context.
   */
  public void setEntityContext(EntityContext ec) {
    // Closes the key-assignment window for a newly associated context.
    setPkAllowed = false;
    this.ejbContext = (JEntityContext)ec;
    // The sets and their bindings are built only on the first call. Later calls with a new context
    // reuse them and only swap ejbContext.
    if (factory == null) {  // first initialization of this instance
      factory = (MedorFactory)ejbContext.getEntityFactory();
      Object connection = null;
    
      // Multivalued relationship reservations
      reservations = new Set();
      PClassMapping reservationsPcm = (PClassMapping)factory.getGenClassMapping("reservations");
      reservations.setPClassMapping(reservationsPcm);
      // Gives the set a listener object built with this bean.
      reservations.setListener(new reservationsOfCustomerEJBListener(this));
      try {
        // Each set gets its own binding from its class mapping. It is used to export and unexport
        // the collection name and to write the collection.
        reservations.setPBinding(reservationsPcm.createPBinding());
      } catch (PException e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
          "Impossible to create a PBinding for the relation reservations", e);
        // A failure here leaves the instance without a usable set, so it is reported as
        // EJBException.
        throw new EJBException("Impossible to create a PBinding for the relation reservations", e);
      }
    
      // Multivalued relationship phoneNumbers
      phoneNumbers = new Set();
      PClassMapping phoneNumbersPcm = (PClassMapping)factory.getGenClassMapping("phoneNumbers");
      phoneNumbers.setPClassMapping(phoneNumbersPcm);
      phoneNumbers.setListener(new phoneNumbersOfCustomerEJBListener(this));
      try {
        phoneNumbers.setPBinding(phoneNumbersPcm.createPBinding());
      } catch (PException e) {
        TraceEjb.interp.log(BasicLevel.ERROR,
          "Impossible to create a PBinding for the relation phoneNumbers", e);
        throw new EJBException("Impossible to create a PBinding for the relation phoneNumbers", e);
      }
    }
    // The superclass gets the context only after the sets exist.
    super.setEntityContext(ec);
  }

  /**
   * Called when the instance is associated with a specific EJB object.
   */
  public void ejbActivate() {
    // Makes sure setId is refused for an instance taken from the pool.
    setPkAllowed = false;
    super.ejbActivate();
  }

  /**
   * Loads the persistent state of the bean from the database.
   */      
  public void ejbLoad() {
    Object connection = null;
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    try {
      connection = factory.getConnection(null);
      // Binds to the PName kept as the entity switch's primary key before reading.
      pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
      Transaction tx = null;
      try {
        // If the current transaction cannot be obtained, the failure is only logged and the read
        // goes ahead with a null transaction.
        tx = factory.getTransactionManager().getTransaction();
      } catch (SystemException se) {
         TraceEjb.logger.log(BasicLevel.ERROR,"Cannot get the current transaction to do the read:", se);
      } 
      // The binding fills the fields and relationship names through this object's pa* accessors.
      pb.read(connection, this,tx);
      // Clearing the loaded flags makes the sets reread their contents from the names just
      // supplied by the binding.
      reservationsloaded = false;
      phoneNumbersloaded = false;
      // A freshly read state matches the database, so it is marked clean.
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
          "Impossible to load", getInnerException(e));
      throw new EJBException(getInnerException(e));
    } finally {
      try {
        if (connection != null)
          factory.releaseConnection(connection);
      } catch (Exception e) {
          TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection", e);
      }
    }
    // The superclass ejbLoad runs after the read, so it sees the loaded values.
    super.ejbLoad();
  }

  /**
   * Writes the bean and its modified multivalued relationships to the database.
   */          
  public void ejbStore() {
    // The superclass ejbStore runs first, so changes it makes through the setters are counted in
    // the check below.
    super.ejbStore();
    // Nothing is written unless the bean is dirty or either set reports a change.
    if (ejbContext.isDirty() || reservations.gcIsModified() || phoneNumbers.gcIsModified()) 
    {
      Object connection = null;
      TraceEjb.interp.log(BasicLevel.DEBUG,"");
      try {
        PName pname = null;
        // Bean fields and single-valued references are written only when dirty. The PName taken
        // here is reused as the owner name for the set exports below.
        if (ejbContext.isDirty()) {
          TraceEjb.interp.log(BasicLevel.DEBUG,"Store the bean");
          connection = factory.getConnection(null);
          PBinding pb = (PBinding)ejbContext.getEntitySwitch();
          pname = (PName)((JEntitySwitch)pb).getPrimaryKey();
          pb.bind(pname);
          pb.write(connection,this);
          ejbContext.setDirty(false);
        }
      
        if (reservations.gcIsModified()){
          // A changed set with no stored name gets one exported under this bean's PName. pname is
          // fetched from the switch if the bean itself was clean.
          if (reservationsPName == null) {
             if (pname == null)
                pname = (PName)ejbContext.getEntitySwitch().getPrimaryKey();
            try {
              reservationsPName = ((PNamingContext)factory.getPNameCoder("reservations")).export(
                      connection,
                      reservations.gcGetPBinding(),
                      pname);
            } catch (PExceptionIO e) {
               throw e;
            } catch (PException e) {
               throw new PExceptionIO(e,"Impossible to fetch a PName of the 'reservations' field");
            }
          }
          TraceEjb.interp.log(BasicLevel.DEBUG,"Store the gen class reservations");
          // The connection may still be closed when only a set changed, so it is opened here.
          if (connection == null)
             connection = factory.getConnection(null);
          // Writes the reservation collection under its name, using the open connection.
          reservations.write(reservationsPName, connection);
        }

        // Same export-then-write sequence for phoneNumbers, reusing the connection and pname from
        // above.
        if (phoneNumbers.gcIsModified()){
          if (phoneNumbersPName == null) {
             if (pname == null)
                pname = (PName)ejbContext.getEntitySwitch().getPrimaryKey();
            try {
              phoneNumbersPName = ((PNamingContext)factory.getPNameCoder("phoneNumbers")).export(
                      connection,
                      phoneNumbers.gcGetPBinding(),
                      pname);
            } catch (PExceptionIO e) {
               throw e;
            } catch (PException e) {
               throw new PExceptionIO(e,"Impossible to fetch a PName of the 'phoneNumbers' field");
            }
          }
          TraceEjb.interp.log(BasicLevel.DEBUG,"Store the gen class phoneNumbers");
          if (connection == null)
             connection = factory.getConnection(null);
          phoneNumbers.write(phoneNumbersPName, connection);
        }

      } catch (Exception e) {
        // Any failure, including a wrapped PExceptionIO, surfaces as EJBException after the
        // innermost cause is logged.
        TraceEjb.logger.log(BasicLevel.ERROR,
            "Impossible to store", getInnerException(e));
        throw new EJBException(e);
      } finally {
        try {
          if (connection != null)
            factory.releaseConnection(connection);
        } catch (Exception e2) {
          TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection",e2);
        }
      }
    }
  }
  
  /**
   * Per-instance flag that is true only while the relationship phase of ejbRemove runs.
   */
  private boolean ejbRemoveCalled = false;

  /**
   * Removes the dependent beans, clears the relationships and removes the
   * entity from the database.
   */
  public void ejbRemove() throws RemoveException {
    // Guards against re-entry: the cascade removes below can call back into this bean's removal,
    // and a second pass while the first is still running must return at once. The flag is reset
    // before the database removal, and when a step before it fails, so a later removal of a
    // reused instance is not skipped.
    if (ejbRemoveCalled) return;
    ejbRemoveCalled = true;
    try {

      TraceEjb.interp.log(BasicLevel.DEBUG,"");

      // The bean's own removal logic runs before any cascade, so it still sees every relationship.
      super.ejbRemove();

      // cascade delete for dependent beans

      // phoneNumbers -> Phone
      loadGCPhoneNumbers();
      // Each phone is removed as an entity, not just unlinked.
      Iterator it = phoneNumbers.iterator();
      while (it.hasNext()) {
         EJBLocalObject elem = (EJBLocalObject)it.next();
         elem.remove();
      }


      // creditCard -> CreditCard
      loadCMRCreditCard();
      if (creditCard != null) {
         // The credit card and the home address below are removed together with the customer.
         creditCard.remove();
      }

      // homeAddress -> Address
      loadCMRHomeAddress();
      if (homeAddress != null) {
         homeAddress.remove();
      }

      // empty the multivalued relationships
      loadGCReservations();
      // Reservations are only unlinked, not removed, unlike phones, the card and the address.
      reservations.clear();
      loadGCPhoneNumbers();
      // Empties the phone set with gcClear(true) after reloading it, unlike the plain clear used
      // for reservations.
      phoneNumbers.gcClear(true);  

      // Clean CMR fields
      clearCreditCard();
      clearHomeAddress();
    } finally {
      // Resetting the flag in finally means a failed cascade does not block a later removal.
      ejbRemoveCalled = false;
    }

    // Remove the entity from database
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object connection = null;
    try {
      connection = factory.getConnection(null);
      PName pname = (PName)((JEntitySwitch)pb).getPrimaryKey();
      TraceEjb.interp.log(BasicLevel.DEBUG,"Remove the bean "+pname);
      pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
      // Unexports the bean's name, then writes through this accessor on the same binding before
      // unbinding.
      pb.unexport(connection);
      pb.write(connection,this);
      pb.unbind();
    
      TraceEjb.interp.log(BasicLevel.DEBUG,"Remove the multivalued CMR reservations");
      // The collection needs a name before its binding can be bound and unexported, so one is
      // exported here if none was stored.
      if (reservationsPName == null) {
        reservationsPName = ((PNamingContext)factory.getPNameCoder("reservations")).export(
                      connection,
                      reservations.gcGetPBinding(),
                      pname);
      }
      PBinding reservationsPB = reservations.gcGetPBinding();
      reservationsPB.bind(reservationsPName);
      reservationsPB.unexport(connection);
      // Writes the cleared reservation set under its name after the name is unexported.
      reservations.write(reservationsPName, connection);
      reservationsPB.unbind();
    
      
      TraceEjb.interp.log(BasicLevel.DEBUG,"Remove the multivalued CMR phoneNumbers");
      if (phoneNumbersPName == null) {
        phoneNumbersPName = ((PNamingContext)factory.getPNameCoder("phoneNumbers")).export(
                      connection,
                      phoneNumbers.gcGetPBinding(),
                      pname);
      }
      PBinding phoneNumbersPB = phoneNumbers.gcGetPBinding();
      phoneNumbersPB.bind(phoneNumbersPName);
      phoneNumbersPB.unexport(connection);
      // Same unexport-then-write sequence for the cleared phone set.
      phoneNumbers.write(phoneNumbersPName, connection);
      phoneNumbersPB.unbind();
    
      // The entity is gone, so no later store should try to write it.
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
          "Impossible to remove", getInnerException(e));
      // Any failure in the database phase becomes a RemoveException with the top-level message.
      throw new RemoveException(e.getMessage());
    } finally {
      try {
        if (connection != null)
          factory.releaseConnection(connection);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,"Impossible to release connection",e);
      }
    }
  }

  // other private various methods
  
  private Object getPObject(PName pn, boolean useLocal) throws PException {
    Object res = null;
    TraceEjb.interp.log(BasicLevel.DEBUG,"Search PObject with the pnane:"+pn);
    // Both a Java null and a null-valued PName mean "no reference" and give null without a lookup.
    if (pn != null && !pn.isNull()) {
      // Finds the target bean's factory through the binder that manages this name.
      JEntityFactory pcm = (JEntityFactory)((PBinder)pn.getPNameManager()).
                           getBinderClassMapping();
      // Both callers in this class pass true, so references resolve through the local home.
      if (useLocal)
        res = ((PObjectHome)pcm.getLocalHome()).getPObject(pn);
      else
        res = ((PObjectHome)pcm.getHome()).getPObject(pn);
    }
    return res;
  }


  /**
   * @return this bean instance.
   */
  public Object getMemoryInstance() {
    // The bean instance itself is the in-memory object.
    return this;
  }


  /**
   * 
   * @return  Returns the inner exception (from a medor Exception, a PException or an EJBException)
   */
  private static Exception getInnerException (Exception ex) {
    // Follows nested causes through PException, MedorException and EJBException until one has none
    // or is of another type. For example, an EJBException caused by a PException that nests an
    // SQLException returns the SQLException.
    boolean done = false;
    Exception current = ex;
    while (!done) {
      if ( (current instanceof PException) 
          && ((PException)current).getNestedException() != null) 
      {
        current = ((PException)current).getNestedException();  
      }
      else 
      {
        if (current instanceof MedorException) {
          if (((MedorException)current).getNestedException() != null) {
            current = ((MedorException)current).getNestedException();
          } else {
            done = true;
          }
        } else {
          if (current instanceof EJBException) {
            if (((EJBException)current).getCausedByException() != null) {
              current = ((EJBException)current).getCausedByException();
            } else {
              done = true;
            }
          } else {
            // Any other exception type ends the walk and is returned as is.
            done = true;
          }
        }
      }
    }
    return current;
  }


}
