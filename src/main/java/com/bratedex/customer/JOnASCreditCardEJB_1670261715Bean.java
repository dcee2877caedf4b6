/*
 * Implements container-managed persistence for a credit-card entity on top of CreditCardBean,
 * keeping each persistent field in memory and moving it to and from storage through a JORM binding
 * obtained from the entity context. Public setters mark the context dirty, while the pa-prefixed
 * accessors are what the binding calls during read and write, so loading never marks the instance
 * changed. The one-to-one customer relation is held either as a loaded local object or as a stored
 * PName, resolved lazily, and setCustomer keeps both sides of the link consistent through the
 * coherence-helper calls. Lifecycle order matters: setEntityContext caches the factory, _ejbCreate
 * assigns the key and exports the name, ejbPostCreate writes the first state, ejbLoad reads,
 * ejbStore writes only when dirty, and ejbRemove clears the relation before unexporting.
 */
package com.bratedex.customer;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import jorm.JE2_CreditCardAccessor;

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
 * Implementing PAccessor lets the binding fill and read this instance directly, and
 * getMemoryInstance hands the binding this same object.
 */
public class JOnASCreditCardEJB_1670261715Bean extends com.bratedex.customer.CreditCardBean implements
    PAccessor, JE2_CreditCardAccessor {
  

  // eager persistent fields 
  private java.lang.String creditOrganization;
  private java.lang.String nameOnCard;
  /**
   * Primary key value, assigned in _ejbCreate from factory.calculateAutomaticPk and afterwards
   * only changeable through paSetJONASAUTOPKFIELD, which the binding uses when reading.
   */
  private java.lang.Integer JONASAUTOPKFIELD;
  private java.util.Date expirationDate;
  private java.lang.String number;

  // lazy persistent fields 
  private CustomerLocal customer = null;

  // lazy persistent fields loaded 
  private PName customerPName = null;

  // the internal container 
  protected JEntityContext ejbContext = null;

  // the factory 
  private MedorFactory factory = null;

  // pk fields management
  private boolean setPkAllowed = false;

  // --------------------------------------------------------------------------
  // eager persistent fields
  /**
   * The getter associated with the field creditOrganization of the object
   */
  public java.lang.String getCreditOrganization(){
    return creditOrganization;
  }

  /**
   * The setter associated with the field creditOrganization of the object
   */
  public void setCreditOrganization(java.lang.String creditOrganization){
    // The dirty flag is what ejbStore checks before writing; the matching pa setter leaves it
    // alone because the binding calls that one while reading.
    ejbContext.setDirty(true);//dirty = true
    this.creditOrganization = creditOrganization;
  }

  /**
   * Getter used during persistent operations
   */
  public java.lang.String paGetCreditOrganization(){
    return creditOrganization;
  }

  /**
   * Setter used during persistent operations
   */
  public void paSetCreditOrganization(java.lang.String creditOrganization){
    this.creditOrganization = creditOrganization;
  }

  /**
   * The getter associated with the field nameOnCard of the object
   */
  public java.lang.String getNameOnCard(){
    return nameOnCard;
  }

  /**
   * The setter associated with the field nameOnCard of the object
   */
  public void setNameOnCard(java.lang.String nameOnCard){
    ejbContext.setDirty(true);//dirty = true
    this.nameOnCard = nameOnCard;
  }

  /**
   * Getter used during persistent operations
   */
  public java.lang.String paGetNameOnCard(){
    return nameOnCard;
  }

  /**
   * Setter used during persistent operations
   */
  public void paSetNameOnCard(java.lang.String nameOnCard){
    this.nameOnCard = nameOnCard;
  }

  /**
   * The getter associated with the field JONASAUTOPKFIELD of the object
   */
  public java.lang.Integer getJONASAUTOPKFIELD(){
    return JONASAUTOPKFIELD;
  }

  /**
   * The setter associated with the field JONASAUTOPKFIELD of the object
   */
  public void setJONASAUTOPKFIELD(java.lang.Integer JONASAUTOPKFIELD){
    // setPkAllowed is true only while _ejbCreate runs the superclass's ejbCreate, so any other
    // call, including one from business code after creation, throws.
    if (setPkAllowed==false) {
      throw new java.lang.IllegalStateException("Must not reset a primary key value(JONASAUTOPKFIELD field)");
    }
    ejbContext.setDirty(true);//dirty = true
    this.JONASAUTOPKFIELD = JONASAUTOPKFIELD;
  }

  /**
   * Getter used during persistent operations
   */
  public java.lang.Integer paGetJONASAUTOPKFIELD(){
    return JONASAUTOPKFIELD;
  }

  /**
   * Setter used during persistent operations
   */
  public void paSetJONASAUTOPKFIELD(java.lang.Integer JONASAUTOPKFIELD){
    // No setPkAllowed check here, since the binding must be able to set the key when it reads a
    // stored instance.
    this.JONASAUTOPKFIELD = JONASAUTOPKFIELD;
  }

  /**
   * The getter associated with the field expirationDate of the object
   */
  public java.util.Date getExpirationDate(){
    return expirationDate;
  }

  /**
   * The setter associated with the field expirationDate of the object
   */
  public void setExpirationDate(java.util.Date expirationDate){
    ejbContext.setDirty(true);//dirty = true
    this.expirationDate = expirationDate;
  }

  /**
   * Getter used during persistent operations
   */
  public java.util.Date paGetExpirationDate(){
    return expirationDate;
  }

  /**
   * Setter used during persistent operations
   */
  public void paSetExpirationDate(java.util.Date expirationDate){
    this.expirationDate = expirationDate;
  }

  /**
   * The getter associated with the field number of the object
   */
  public java.lang.String getNumber(){
    return number;
  }

  /**
   * The setter associated with the field number of the object
   */
  public void setNumber(java.lang.String number){
    ejbContext.setDirty(true);//dirty = true
    this.number = number;
  }

  /**
   * Getter used during persistent operations
   */
  public java.lang.String paGetNumber(){
    return number;
  }

  /**
   * Setter used during persistent operations
   */
  public void paSetNumber(java.lang.String number){
    this.number = number;
  }


  // --------------------------------------------------------------------------
  // CMR fields
  //

  private void loadCMRCustomer() {
    // Loads only when no object is held; when the PName is null or null-valued, getPObject returns
    // null, so customer stays null and the lookup is attempted again on the next call.
    if (customer == null) {
      try {
        customer = 
          (CustomerLocal)getPObject(customerPName, true);
      } catch (PException pe) {
        TraceEjb.logger.log(BasicLevel.ERROR,
        "impossible to load the reference", pe);
        // A lookup failure becomes an unchecked EJBException, so getCustomer and setCustomer need
        // no throws clause.
        throw new javax.ejb.EJBException("Impossible to load the reference", pe);
      }
    }
  }

  /**
   * Used by ejbRemove: the customer is first told to drop its link to this card, then both local
   * forms of the relation are cleared and the change is marked for writing.
   */
  private void clearCustomer() throws RemoveException {
    this.loadCMRCustomer();
    if (customer != null) {
      ((JOnASCustomerEJBCoherenceHelper)customer).jonasSetCreditCard(null);
    }
    ejbContext.setDirty(true);//dirty = true
    customerPName = null;
    customer = null;
  }
  
  public CustomerLocal getCustomer() {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "customer="+customer);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "customerPName="+customerPName);
    if (customerPName!=null) {
      TraceEjb.interp.log(BasicLevel.DEBUG,
                            "customerPName.isNull(): "+customerPName.isNull());
    }
    // Lazily resolves the stored PName into a local customer object before returning it.
    loadCMRCustomer();
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return "+customer);
    return customer;
  }
  
  /**
   * Keeps the one-to-one link consistent on both sides. Example: card A linked to customer X, card
   * B linked to customer Y; A.setCustomer(Y) makes B drop Y, links Y to A, makes X drop A, and
   * finally stores Y in A.
   */
  public void setCustomer(CustomerLocal customer) {
    // Loading first makes this.customer reflect the stored link, so the old partner can be
    // detached at the step further down.
    loadCMRCustomer();
    if (customer != null) {
      JOnASCreditCardEJBCoherenceHelper other = null;
      try {
        other = ((JOnASCustomerEJBCoherenceHelper)customer).jonasGetCreditCard();
      } catch (javax.ejb.NoSuchObjectLocalException e) {
        // A removed customer passed in is reported as a bad argument rather than as a missing
        // local object.
        throw new IllegalArgumentException(e.getMessage());
      } 
      if (other != null) {
        TraceEjb.coherence.log(BasicLevel.DEBUG, 
          "Remove the relation of the bean which references the parameter"+other);
        try {
          // The card currently linked to the new customer loses its link; only that card's side
          // changes, since jonasSetCustomer makes no call back.
          other.jonasSetCustomer(null);
        } catch (Exception e) {
          throw new EJBException("impossible to remove the relation of the bean which references the parameter", e);
        }
      }
      TraceEjb.coherence.log(BasicLevel.DEBUG, 
        "link the parameter to the current bean");
      // The local object is preferred; the remote EJBObject is used only when no local object
      // exists.
      JOnASCreditCardEJBCoherenceHelper me = 
        (JOnASCreditCardEJBCoherenceHelper)ejbContext.get2EJBLocalObject();
      if (me == null) {
        me = (JOnASCreditCardEJBCoherenceHelper)ejbContext.getEJBObject();
      }
      ((JOnASCustomerEJBCoherenceHelper)customer).jonasSetCreditCard(me);
    }
    // Detaches the previous customer. If the argument was this same customer, the call at the step
    // above has already set this.customer to null, so this step is skipped.
    if (this.customer != null) {
      ((JOnASCustomerEJBCoherenceHelper)this.customer).jonasSetCreditCard(null);
    }

    // Null always counts as a change; an equal customer leaves the dirty flag and the PName
    // untouched.
    if (customer == null || !customer.equals(this.customer)) {
      ejbContext.setDirty(true);//dirty = true
      customerPName = null;
      this.customer = customer;
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: customer="+this.customer);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "end: customerPName="+customerPName);
  }
  
  // getter/setter used during persistent operations
  public PName paGetCustomer(Object conn) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "customerPName="+customerPName);
    TraceEjb.coherence.log(BasicLevel.DEBUG, "customer="+customer);
    // The PName is derived only when missing; with no customer, the null name from the coder named
    // "customer" is returned so the binding gets a null reference rather than a Java null.
    if (customerPName == null) {
      if (customer != null) {
        customerPName = ((PObject)customer).getPName();
      } else {
        customerPName = 
          factory.getPNameCoder("customer").getNull();
      }
    }
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return "+customerPName);
    return customerPName;
  }

  public void paSetCustomer(PName customerPName, Object conn) throws PExceptionIO {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    // Called by the binding on read; dropping the loaded object forces the next access to resolve
    // the newly read name.
    this.customer = null;
    this.customerPName = customerPName;
    TraceEjb.coherence.log(BasicLevel.DEBUG, 
      "customerPName: "+
      this.customerPName);
    if (this.customerPName!=null) {
      TraceEjb.coherence.log(BasicLevel.DEBUG, 
                               "customerPName.isNull(): "+
                               this.customerPName.isNull());
    }
  }
  
  // getter/setter used for JOnAS coherence purpose
  public JOnASCustomerEJBCoherenceHelper jonasGetCustomer() {
    // Counterpart entry used by the customer side; it resolves the relation lazily in the same way
    // as getCustomer.
    loadCMRCustomer();
    TraceEjb.coherence.log(BasicLevel.DEBUG, "return "+customer);
    return (JOnASCustomerEJBCoherenceHelper)customer;
  }
  
  // getter/setter used for JOnAS coherence purpose
  public void jonasSetCustomer(JOnASCustomerEJBCoherenceHelper customer) {
    TraceEjb.coherence.log(BasicLevel.DEBUG, "");
    // Unlike setCustomer, this changes only this side and makes no call on the customer, so the
    // caller is responsible for the other side.
    if (customer == null || !customer.equals(this.customer)) {
      ejbContext.setDirty(true);//dirty = true
      customerPName = null;
      this.customer = (CustomerLocal)customer;
    }
  }
  
  // --------------------------------------------------------------------------
  //EJB methods
  //

  public void ejbPostCreate(java.util.Date expirationDate, java.lang.String creditOrganization, java.lang.String nameOnCard, java.lang.String number){
	// differed writing
	TraceEjb.interp.log(BasicLevel.DEBUG, "differed writing at create");
    // The superclass post-create runs before the single initial write, so its changes are
    // included; clearing the dirty flag then stops ejbStore from writing the same state again at
    // commit.
    super.ejbPostCreate(expirationDate, creditOrganization, nameOnCard, number);
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object conn = null;
    try{
      conn = factory.getConnection(null);
      pb.write(conn, this);
      ejbContext.setDirty(false);
    } catch (Exception e){
      TraceEjb.logger.log(BasicLevel.ERROR,
               "Failed to create bean: ", 
               getInnerException(e));
      // Only the message of the innermost cause is carried into the thrown exception; the full
      // chain is logged just above.
      throw new javax.ejb.EJBException("Failed to create bean: "+
                                       getInnerException(e).getMessage());
    }finally{
      try {
        // A failed release is logged and swallowed so it cannot hide the outcome of the write.
        if (conn != null) factory.releaseConnection(conn);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
        "Impossible to release connection", e);
      }
    }
  }
  
  public PName _ejbCreate(java.util.Date expirationDate, java.lang.String creditOrganization, java.lang.String nameOnCard, java.lang.String number) throws javax.ejb.CreateException{
	// differed writing
	TraceEjb.interp.log(BasicLevel.DEBUG, "");
    // Fields are reset because the instance may have been used before; jonasSetCustomer(null)
    // clears the relation and marks the context dirty.
    this.creditOrganization = null;
    this.nameOnCard = null;
    this.JONASAUTOPKFIELD = null;
    this.expirationDate= null;
    this.number = null;
    jonasSetCustomer(null);
    setPkAllowed = true;
    // The bean's own ejbCreate runs with key setting allowed.
    super.ejbCreate(expirationDate, creditOrganization, nameOnCard, number);
    
    // The automatic key replaces any value set earlier, and key setting is closed again right
    // after.
    this.JONASAUTOPKFIELD = new java.lang.Integer(factory.calculateAutomaticPk());
    setPkAllowed = false;
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    TraceEjb.interp.log(BasicLevel.DEBUG, "pb=" + pb);

    Object conn = null;
    try{
      conn = factory.getConnection(null);
      // Export registers the key as a name in the binding; an existing name or data-store
      // identifier maps to DuplicateKeyException and any other naming failure maps to
      // CreateException.
      pb.export(conn, JavaType.toObject( getJONASAUTOPKFIELD()) );
      TraceEjb.interp.log(BasicLevel.DEBUG, "PName=" + pb.getPName());
      // The exported PName is what the container receives as the new instance's identity.
      return pb.getPName();
    }catch(PExceptionExistingDSI pedsi){
      throw new javax.ejb.DuplicateKeyException(pedsi.getMessage());
    }catch(PExceptionExistingName pen){
      throw new javax.ejb.DuplicateKeyException(pen.getMessage());
    }catch(PExceptionNaming pn){
      throw new javax.ejb.CreateException("The pk fields has not been initialized the ejbCreate method of the bean CreditCardEJB");
    }catch (Exception e){
	  TraceEjb.logger.log(BasicLevel.ERROR,"Failed to create bean: ", 
        getInnerException(e));
      throw new javax.ejb.CreateException("Failed to create bean: "+
          getInnerException(e).getMessage());
    }finally{
      try {
        if (conn != null) factory.releaseConnection(conn);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
                "Impossible to release connection", e);
      }
    }
  }
  
  /**
   * Converts the Integer key into a PName through the home's Coder, preferring the local home and
   * falling back to the remote one when no local home exists.
   */
  public PName ejbFindByPrimaryKey (java.lang.Integer pk) throws javax.ejb.FinderException {
    //compute the pname
    Coder home = (Coder)ejbContext.getEntityFactory().getLocalHome();
    if (home == null) {
      home = (Coder)ejbContext.getEntityFactory().getHome();
    }
    Object conn = null;
    PName pnamePk;
    try{
      pnamePk = home.decode(pk);
    } catch (Exception pe) {
      TraceEjb.logger.log(BasicLevel.ERROR,
      "Failed to decode the primary key:" + pk, pe);
      throw new javax.ejb.FinderException("Failed to decode the primary key:" + pk);
    }
    return ejbFindByPrimaryKey(pnamePk);
  }
  
  /**
   * Checks that the named object exists in the database and returns the same PName on success.
   */
  public PName ejbFindByPrimaryKey (PName pnamePk) throws javax.ejb.FinderException {
    TraceEjb.interp.log(BasicLevel.DEBUG, pnamePk);
    // control the existence of the object within the database
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object conn = null;
    try{
      conn = factory.getConnection(null);
      // bind the pnamepk on the link
      pb.bind(pnamePk);
      // control the existence of the object
      if (!pb.exist(conn)){
        TraceEjb.interp.log(BasicLevel.DEBUG, "Object not found in database (ejbFindByPrimaryKey("+pnamePk+"))");
        pb.unbind();
        throw new javax.ejb.ObjectNotFoundException("Object not found in database (ejbFindByPrimaryKey("+pnamePk+"))");
      }
      return pnamePk;
    }catch(javax.ejb.ObjectNotFoundException onfe){
      // Rethrown unchanged so the general catch below does not turn a plain not-found result into
      // a generic FinderException.
      throw onfe;
    }catch (Exception e){
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Failed to find bean from database in ejbFindByPrimaryKey"+pnamePk,
        getInnerException(e));
      throw new javax.ejb.FinderException("Failed to find bean from database in ejbFindByPrimaryKey");
    }finally{
      try {
        if (conn != null) factory.releaseConnection(conn);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
          "Impossible to release connection", e);
      }
    }
  }
  
  public java.util.Collection ejbFindAllCreditCards() throws javax.ejb.FinderException {
    TraceEjb.interp.log(BasicLevel.DEBUG, "");
    TupleCollection tc = null;
    Object conn = null;
    try {
      // The finder query takes no parameters, so an empty operand array is passed.
      BasicParameterOperand[] pops = new BasicParameterOperand[0];
      conn = factory.getConnection(null);
      tc = factory.evaluate(conn, 
      1,
      pops);
      java.util.ArrayList retour = new java.util.ArrayList();
      // do-while handles the tuple the collection is already positioned on before advancing; an
      // empty result gives an empty list.
      if (!tc.isEmpty()) {
        do {
          retour.add(tc.getTuple().getObject(tc.getMetaData().getSize()));
        } while (tc.next());
      }
      return retour;
    } catch (PException e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindAllCreditCards", e);
      throw new FinderException("An error is occured during the evaluation of the FindAllCreditCards request:"+e.getMessage());
    } catch (MedorException e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
        "Problem during the evaluation of FindAllCreditCards", e);
      throw new FinderException("An error is occured during the evaluation of the FindAllCreditCards request:"+e.getMessage());
    } finally {
      // The tuple collection is closed before its connection is released, and a failure on either
      // is only logged.
      if (tc != null)
        try {
          tc.close();
        } catch (Exception e2) {
          TraceEjb.interp.log(BasicLevel.ERROR, "failed to close the TupleCollection in the finder method FindAllCreditCards", e2);
        }
      if (conn != null)
        try {
          factory.releaseConnection(conn);
        } catch (Exception e2) {
          TraceEjb.logger.log(BasicLevel.ERROR, "impossible to close a connection", e2);
        }
    }
  }

  public void setEntityContext(javax.ejb.EntityContext ec){
    // Entering a new context always closes key setting, whatever state the instance was left in.
    setPkAllowed = false;
    ejbContext = (JEntityContext)ec;
    // The factory is looked up once and then reused for every later connection, query and key
    // calculation of this instance.
    if (factory == null) {
      factory = (MedorFactory)ejbContext.getEntityFactory();
      Object conn = null;
    }
    super.setEntityContext(ec);
  }

  public void ejbActivate(){
    setPkAllowed = false;
    super.ejbActivate();
  }
  
  public void ejbLoad(){
    Object conn = null;
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    try{
      conn = factory.getConnection(null);
      // Binds to the primary-key PName held by the entity switch before reading.
      pb.bind( (PName)((JEntitySwitch)pb).getPrimaryKey() );
      javax.transaction.Transaction currentTx = null;
      try{
	// If the current transaction cannot be obtained, the error is logged and the read goes ahead
	// with a null transaction.
	currentTx = factory.getTransactionManager().getTransaction();
      }catch(javax.transaction.SystemException sex){
	TraceEjb.logger.log(BasicLevel.ERROR,"Cannot get the current transaction to do the read:", sex);
      }
      pb.read(conn, this, currentTx);
      // The read went through the pa setters, which do not mark dirty, but the flag is still reset
      // so state left over from before the read is not written back.
      ejbContext.setDirty(false);
    }catch(Exception e){
      TraceEjb.logger.log(BasicLevel.ERROR,
          "Impossible to load",
          getInnerException(e));
      throw new javax.ejb.EJBException(getInnerException(e));
    }finally{
      try {
        if (conn != null) factory.releaseConnection(conn);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
                "Impossible to release connection", e);
      }
    }
    // The superclass's ejbLoad runs only after the fields have been filled from storage.
    super.ejbLoad();
  }
  
  public void ejbStore(){
    // The superclass's ejbStore runs first so changes it makes through the public setters are
    // included in this write.
    super.ejbStore();
    if (ejbContext.isDirty()) {
      Object conn = null;
      TraceEjb.interp.log(BasicLevel.DEBUG, "");
      try {
        if (ejbContext.isDirty()){
          TraceEjb.interp.log(BasicLevel.DEBUG, "Store the bean");
          conn = factory.getConnection(null);
          PBinding pb = (PBinding)ejbContext.getEntitySwitch();
          pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
          pb.write(conn, this);
          ejbContext.setDirty(false);
        }
      }catch (Exception e){
        TraceEjb.logger.log(BasicLevel.ERROR,
                "Impossible to store",
                getInnerException(e));
        // The original exception, not the unwrapped one, becomes the cause of the EJBException.
        throw new EJBException(e);
      } finally {
        try {
          if (conn != null) factory.releaseConnection(conn);
        } catch (Exception e) {
          TraceEjb.logger.log(BasicLevel.ERROR,
                  "Impossible to release connection", e);
        }
      }
    }
  }
  
  /**
   * Guards against re-entrant calls: while a removal is in progress, a nested ejbRemove returns at
   * once.
   */
  private boolean ejbRemoveCalled = false;
  
  public void ejbRemove() throws javax.ejb.RemoveException {
    if (ejbRemoveCalled)
      return;
    ejbRemoveCalled = true;
    try {
      TraceEjb.interp.log(BasicLevel.DEBUG, "");
      // If the superclass or the relation cleanup throws, the method exits before anything is
      // deleted from storage.
      super.ejbRemove();
      clearCustomer();
    } finally {
      // Reset, even when the steps above fail, so a pooled instance can be removed again later.
      ejbRemoveCalled = false;
    }
    PBinding pb = (PBinding)ejbContext.getEntitySwitch();
    Object conn = null;
    try {
      conn = factory.getConnection(null);
      PName pkPName = (PName)((JEntitySwitch)pb).getPrimaryKey();
      TraceEjb.interp.log(BasicLevel.DEBUG, "Remove the bean "+pkPName);
      pb.bind((PName)((JEntitySwitch)pb).getPrimaryKey());
      // Unexport removes the name, write persists the deletion through the binding, and unbind
      // detaches it; clearing dirty keeps a later ejbStore from writing this instance.
      pb.unexport(conn);
      pb.write(conn, this);
      pb.unbind();
      ejbContext.setDirty(false);
    } catch (Exception e) {
      TraceEjb.logger.log(BasicLevel.ERROR,
                       "Impossible to remove",
                       getInnerException(e));
      // Only the message is kept, since RemoveException is built here from a string.
      throw new javax.ejb.RemoveException(e.getMessage());
    } finally {
      try {
        if (conn != null) factory.releaseConnection(conn);
      } catch (Exception e) {
        TraceEjb.logger.log(BasicLevel.ERROR,
                "Impossible to release connection", e);
      }
    }
  }
  
  /**
   * Return a PObject with its PName
   * if the local param is equals to true, the PObject is the local access
   * else it is the remote one
   */
  private Object getPObject(PName pn, boolean local) throws PException{
    TraceEjb.interp.log(BasicLevel.DEBUG, "Search PObject with the pnane:" + pn);
    // A null or null-valued name means no related object, so null is returned.
    if (pn != null && !pn.isNull()){
      // The home is found through the name's manager, whose binder class mapping is the entity
      // factory of the target bean.
      Object mappingHome = ((PBinder)pn.getPNameManager()).getBinderClassMapping();
      if (local)
        return ((PObjectHome)((JEntityFactory)mappingHome).getLocalHome()).getPObject(pn);
      else
        return ((PObjectHome)((JEntityFactory)mappingHome).getHome()).getPObject(pn);
    } else {
      return null;
    }
  }
  
  public Object getMemoryInstance(){
    return this;
  }
  
  /**
   * Follows nested causes through PException, MedorException and EJBException until one has none.
   * Example: an EJBException caused by a PException nesting a SQLException returns the
   * SQLException; an exception of any other type is returned unchanged.
   */
  private static Exception getInnerException(Exception e) {
    boolean isUnwinded = false;
    Exception current = e;
    while (!isUnwinded) {
      if (current instanceof PException &&
          ((PException)current).getNestedException() != null) {
        current = ((PException)current).getNestedException();
      } else if (current instanceof MedorException &&
          ((MedorException)current).getNestedException() != null) {
        current = ((MedorException)current).getNestedException();
      } else if (current instanceof EJBException &&
          ((EJBException)current).getCausedByException() != null) {
        current = ((EJBException)current).getCausedByException();
      } else
        isUnwinded = true;
    }
    return current;
  }
  
}
