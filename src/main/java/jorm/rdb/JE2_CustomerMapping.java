/*
 * Maps the persistent class jorm.JE2_Customer onto the relational table JE2_CUSTOMER_ for the JORM
 * rdb mapper, and sets up its two collection fields, phoneNumbers and reservations, as nested
 * generic class mappings backed by the tables JE2_PHONE_ and JE2_CUSTOMER_JE2_RESERVATION. Calls
 * must come in this order: configureRefFields (or the per-field setters) and setPBinder first,
 * then init, then setLogger, createPBinding and getPNameIterator. init dereferences the field
 * coders and nested mappings, and setPType/getPType delegate to the binder. init also declares the
 * table columns and class dependencies to the mapping structures manager. It then computes the
 * read, extent and prefetch SQL strings that the iterator methods run against a connection.
 */
package jorm.rdb;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;

import org.objectweb.jonas_ejb.container.jorm.RdbFactory;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PClassMappingCtrl;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PMapper;
import org.objectweb.jorm.api.PMappingCallback;
import org.objectweb.jorm.api.PNameIterator;
import org.objectweb.jorm.genclass.api.FieldDesc;
import org.objectweb.jorm.genclass.api.GenClassProp;
import org.objectweb.jorm.lib.MultiplePNameIterator;
import org.objectweb.jorm.mapper.rdb.adapter.api.JoinedTable;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapter;
import org.objectweb.jorm.mapper.rdb.adapter.api.RdbAdapterException;
import org.objectweb.jorm.mapper.rdb.genclass.RdbFieldDesc;
import org.objectweb.jorm.mapper.rdb.genclass.RdbGenClassProp;
import org.objectweb.jorm.mapper.rdb.lib.PClassMappingDecoder;
import org.objectweb.jorm.mapper.rdb.lib.PMapperRdb;
import org.objectweb.jorm.mapper.rdb.lib.RdbConnectionWrapper;
import org.objectweb.jorm.mapper.rdb.lib.RdbPMappingStructuresManager;
import org.objectweb.jorm.metainfo.api.MetaObject;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.jorm.naming.api.PNameCoder;
import org.objectweb.jorm.naming.api.PNamingContext;
import org.objectweb.jorm.type.api.PType;
import org.objectweb.jorm.type.api.PTypeSpace;
import org.objectweb.jorm.util.api.Loggable;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.api.ExpressionException;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.objectweb.util.monolog.api.LoggerFactory;

/**
 * Mapping Class.  Describes the mapping for the class
 * jorm.JE2_Customer.
 */
public class JE2_CustomerMapping
  extends RdbFactory
  implements PClassMapping, PClassMappingCtrl, Loggable, PClassMappingDecoder
{
  
  // --------------------------------------------------------------------------
  //
  // Constants
  //
  // --------------------------------------------------------------------------

  
  /**
   * Mapper name.
   */
  protected final static String     MAPPER_NAME = "rdb";
  /**
   * Project name.
   */
  protected final static String     PROJECT_NAME = "jonas";
  /**
   * Field references names.
   */
  protected final static String     creditCard_NAME = "creditCard";
  protected final static String     firstName_NAME = "firstName";
  protected final static String     hasGoodCredit_NAME = "hasGoodCredit";
  protected final static String     homeAddress_NAME = "homeAddress";
  /**
   * The id field maps to column id_, which is the only column init registers with its first two
   * flags set, and the read query filters on it.
   */
  protected final static String     id_NAME = "id";
  protected final static String     lastName_NAME = "lastName";
  protected final static String     phoneNumbers_NAME = "phoneNumbers";
  protected final static String     reservations_NAME = "reservations";
  protected final static String     creditCard_JONASAUTOPKFIELD_NAME = "creditCard_JONASAUTOPKFIELD";
  protected final static String     homeAddress_JONASAUTOPKFIELD_NAME = "homeAddress_JONASAUTOPKFIELD";
  /**
   * Super class names for interfaces.
   */
  private final static String[][]   SUPER_TYPES = {};
  /**
   * Name of the described class.
   */
  protected final static String   JORM_CLASS_NAME = "jorm.JE2_Customer";
  
  // --------------------------------------------------------------------------
  //
  // Fields
  //
  // --------------------------------------------------------------------------
  
  /**
   * The associated PBinder used to encode transient PNames into peristent PNames
   */
  private PBinder                   binder;
  /**
   * The associated PNameCoder used to code and decode this transient class name
   */
  private PNameCoder                classPNC;
  /**
   * The meta object corresponding to the class mapped 
   * by this mapping object
   */
  private org.objectweb.jorm.metainfo.api.Class moc; 
  /**
   * Reference to the associated mapper
   */
  private PMapper                   mapper;
  /**
   * Reference to PNameCoders used to code and decode fields, one coder per field
   */
  public PNameCoder                creditCardPnc;
  public PNameCoder                homeAddressPnc;
  /**
   * The coders for phoneNumbers and reservations receive Collection PTypes in init, while
   * creditCard and homeAddress receive plain class PTypes.
   */
  public PNameCoder                phoneNumbersPnc;
  public PNameCoder                reservationsPnc;
  /**
   *  Nested PClassMapping
   */
  PClassMapping                     phoneNumbersGCM;
  /**
   * Both nested mappings are filled by configureRefFields or setGenClassMapping, and they must be
   * set before init and setLogger, which cast and use them without a null check.
   */
  PClassMapping                     reservationsGCM;
  /**
   * Reference to the PClassMappings of sub classes 
   */
  private PClassMapping[]           subPCMs = null;
  /**
   * Logger reference
   */
  public Logger                     logger;
  /**
   * LoggerFactory reference
   */
  public LoggerFactory              loggerFactory;
  /**
   * Reference to the rdb adapter
   */
  public RdbAdapter                 adapter;

  // --------------------------------------------------------------------------
  //
  // Reference Fields Accessors
  //
  // --------------------------------------------------------------------------

  public PNameCoder getCreditCardPNameCoder() {
    return creditCardPnc;
  }
  public PNameCoder getHomeAddressPNameCoder() {
    return homeAddressPnc;
  }
  public PNameCoder getPhoneNumbersPNameCoder() {
    return phoneNumbersPnc;
  }
  public PNameCoder getReservationsPNameCoder() {
    return reservationsPnc;
  }

  /**
   * Only the per-field overload below is supported, because each reference field here has its own
   * coder.
   */
  public void setPNameCoder(PNameCoder pnc) throws PException, UnsupportedOperationException { 
    throw new UnsupportedOperationException("This class is not a gen class");  
  }

  /**
   * Matches fieldName against the four reference names and casts the coder to PNamingContext, so a
   * coder of another kind fails with ClassCastException. An unknown or null name falls through to
   * UnsupportedOperationException.
   */
  public void setPNameCoder(String fieldName, PNameCoder pnc_) 
    throws PException, UnsupportedOperationException {
    if (creditCard_NAME.equals(fieldName))
      creditCardPnc = (PNamingContext) pnc_;
    else if (homeAddress_NAME.equals(fieldName))
      homeAddressPnc = (PNamingContext) pnc_;
    else if (phoneNumbers_NAME.equals(fieldName))
      phoneNumbersPnc = (PNamingContext) pnc_;
    else if (reservations_NAME.equals(fieldName))
      reservationsPnc = (PNamingContext) pnc_;
    else throw new UnsupportedOperationException("This class does'nt contain field reference: " + fieldName);    
  }

  public void setGenClassMapping(PClassMapping pcm) throws UnsupportedOperationException { 
    throw new UnsupportedOperationException("This class is not a gen class");  
  }

  /**
   * Only the two collection fields accept a nested mapping; creditCard and homeAddress are single
   * references and end in the exception like any unknown name.
   */
  public void setGenClassMapping(String fieldName, PClassMapping pcm) 
    throws UnsupportedOperationException {
    if (phoneNumbers_NAME.equals(fieldName))
      phoneNumbersGCM = pcm;
    else if (reservations_NAME.equals(fieldName))
      reservationsGCM = pcm;
    else throw new UnsupportedOperationException("This class does not contain a " + fieldName + " field referencing a generic class");    
  }

  // --------------------------------------------------------------------------
  //
  // Initialization
  //
  // --------------------------------------------------------------------------
  
  /**
   * The project name is fixed; the given one is ignored.
   */
  public void setProjectName(String projectName) {
  }

  /**
   * Initializes the types, the nested generic class mappings and the
   * mapping structures of this class.
   */ 
  public void init(PMappingCallback mapper_ , MetaObject moc_ ) throws PException {
    // The logger may still be null here, because setLogger normally comes after init.
    if (logger != null && logger.isLoggable(BasicLevel.DEBUG)) 
      logger.log(BasicLevel.DEBUG, "");
    mapper = mapper_;
    moc = (org.objectweb.jorm.metainfo.api.Class) moc_;
    // setPType forwards to the binder, so setPBinder must already have run or this throws
    // NullPointerException.
    setPType(mapper.getPTypeSpace().createPType(JORM_CLASS_NAME, SUPER_TYPES));

    // *** creditCard
    String[][] creditCard_SUPER_TYPES = {  };
    PType creditCard_PTYPE = mapper.getPTypeSpace().createPType("jorm.JE2_CreditCard", creditCard_SUPER_TYPES);
    // This runs outside the try below, so a creditCard coder that was never configured fails with
    // an unwrapped NullPointerException rather than a PException.
    creditCardPnc.setPType(creditCard_PTYPE); 

    // *** homeAddress
    String[][] homeAddress_SUPER_TYPES = {  };

    PType homeAddress_PTYPE = mapper.getPTypeSpace().createPType("jorm.JE2_Address", homeAddress_SUPER_TYPES);
    // The same holds for the homeAddress coder: it must be set before init.
    homeAddressPnc.setPType(homeAddress_PTYPE); 

    try {
    	
    	// A mapper that is not a PMapperRdb throws ClassCastException here, and the catch below
    	// wraps it into a PException.
    	adapter = ((PMapperRdb)mapper).getRdbAdapter();
    	if (adapter == null)
      	throw new PException("No rdb adapter found on the mapper: " + mapper);
    	
    	// *** Generated code for field reservations ***
    	
    	// Mapping Properties: Field Descriptors
    	
    	FieldDesc[] reservations_IDESC = new FieldDesc[1];
    	// The identifier of each reservations row is column JE2_Customer_id_ of OBJINT type, which
    	// links the collection rows back to the owning customer.
    	reservations_IDESC[0] = new RdbFieldDesc("jorm.JE2_Customer_id" , "null" , PTypeSpace.OBJINT , "JE2_Customer_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
    	((GenClassProp) reservationsGCM).setIdentifierDesc(reservations_IDESC);
    	
    	// An empty index descriptor gives the collection no index column.
    	FieldDesc[] reservations_IXDESC = new FieldDesc[0];
    	((GenClassProp) reservationsGCM).setIndexDesc(reservations_IXDESC);
    	
    	FieldDesc[] reservations_EDESC = new FieldDesc[2];
    	// Slot 1 names the element column JE2_Reservation_JPK_, and slot 0 below is a REFTOP
    	// descriptor with no names.
    	reservations_EDESC[1] = new RdbFieldDesc("jorm.JE2_Reservation_JONASAUTOPKFIELD" , "null" , PTypeSpace.OBJINT , "JE2_Reservation_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
    	reservations_EDESC[0] = new RdbFieldDesc(null, null, PTypeSpace.REFTOP, null, null);	    
    	((GenClassProp) reservationsGCM).setElemDesc(reservations_EDESC);
    	((RdbGenClassProp) reservationsGCM).setTableName("JE2_CUSTOMER_JE2_RESERVATION");
    	((RdbGenClassProp) reservationsGCM).setColocated(false);
    	((RdbGenClassProp) reservationsGCM).setColocatedMaster(false);
    	((RdbGenClassProp) reservationsGCM).setReadOnly(true);
    	((RdbGenClassProp) reservationsGCM).setTypeConverter(adapter);
    	String[][] reservations_SUPER_TYPES = {  };
    	String[] reservations_ITFS = new String[] {	"java.util.Collection"};
    	// A single PType, a java.util.Collection of jorm.JE2_Reservation, is shared by the nested
    	// mapping and the field coder so the two agree on the element type.
    	PType reservations_PTYPE = mapper.getPTypeSpace().createPType(reservations_ITFS, "jorm.JE2_Reservation", reservations_SUPER_TYPES);
    	((GenClassProp) reservationsGCM).setPType(reservations_PTYPE);
    	reservationsPnc.setPType(reservations_PTYPE);    	
    	// The nested mapping is initialised only after every property above is set, and it
    	// receives no meta object.
    	reservationsGCM.init(mapper, null);

    	// *** Generated code for field phoneNumbers ***
    	
    	// Mapping Properties: Field Descriptors
    	
    	FieldDesc[] phoneNumbers_IDESC = new FieldDesc[1];
    	// Phone rows use the same identifier column name as reservations, JE2_Customer_id_, but in
    	// table JE2_PHONE_.
    	phoneNumbers_IDESC[0] = new RdbFieldDesc("jorm.JE2_Customer_id" , "null" , PTypeSpace.OBJINT , "JE2_Customer_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
    	((GenClassProp) phoneNumbersGCM).setIdentifierDesc(phoneNumbers_IDESC);
    	
    	FieldDesc[] phoneNumbers_IXDESC = new FieldDesc[0];
    	((GenClassProp) phoneNumbersGCM).setIndexDesc(phoneNumbers_IXDESC);
    	
    	FieldDesc[] phoneNumbers_EDESC = new FieldDesc[2];
    	// The phone element column is JPK_ in JE2_PHONE_ itself; this mapping is marked colocated,
    	// unlike reservations, which uses the separate table JE2_CUSTOMER_JE2_RESERVATION.
    	phoneNumbers_EDESC[1] = new RdbFieldDesc("jorm.JE2_Phone_JONASAUTOPKFIELD" , "null" , PTypeSpace.OBJINT , "JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
    	phoneNumbers_EDESC[0] = new RdbFieldDesc(null, null, PTypeSpace.REFTOP, null, null);	    
    	((GenClassProp) phoneNumbersGCM).setElemDesc(phoneNumbers_EDESC);
    	((RdbGenClassProp) phoneNumbersGCM).setTableName("JE2_PHONE_");
    	((RdbGenClassProp) phoneNumbersGCM).setColocated(true);
    	((RdbGenClassProp) phoneNumbersGCM).setColocatedMaster(false);
    	((RdbGenClassProp) phoneNumbersGCM).setReadOnly(true);
    	((RdbGenClassProp) phoneNumbersGCM).setTypeConverter(adapter);
    	String[][] phoneNumbers_SUPER_TYPES = {  };
    	String[] phoneNumbers_ITFS = new String[] {	"java.util.Collection"};
    	PType phoneNumbers_PTYPE = mapper.getPTypeSpace().createPType(phoneNumbers_ITFS, "jorm.JE2_Phone", phoneNumbers_SUPER_TYPES);
    	((GenClassProp) phoneNumbersGCM).setPType(phoneNumbers_PTYPE);
    	phoneNumbersPnc.setPType(phoneNumbers_PTYPE);
    	
    	// As with reservations, init comes last, after the table, flags, type converter and PType
    	// are set.
    	phoneNumbersGCM.init(mapper, null);

      // *** Generated code for declaration to the PMappingStructures ***
      mapper.getPMappingStructuresManager().declareClass(JORM_CLASS_NAME);
      // The manager must be the rdb variant, because addTableColumn takes table and SQL type
      // information.
      RdbPMappingStructuresManager msm = (RdbPMappingStructuresManager) mapper.getPMappingStructuresManager();
              
      // The six JE2_CUSTOMER_ columns pass true as the last flag, while the four join and phone
      // table columns further down pass false.
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "lastName_" 	  , adapter.getSqlType(PTypeSpace.STRING.getTypeCode(),  false, -1, -1)  	, false , false ,  true );
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "hasGoodCredit_" , adapter.getSqlType(PTypeSpace.BOOLEAN.getTypeCode(), false, -1, -1) , false , false ,  true );
      // id_ is the only column here with its first two flags true, and its SQL type is computed
      // with true as the second argument, matching the identifier descriptors above.
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "id_" , 					      adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  true, -1, -1)	  , true  , true  ,  true );
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "firstName_"     , adapter.getSqlType(PTypeSpace.STRING.getTypeCode(),  false, -1, -1) , false , false ,  true );
      // JE2_CreditCard_JPK_ and JE2_Address_JPK_ are the columns for the creditCard and
      // homeAddress references, and both the read and prefetch queries select them.
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "JE2_CreditCard_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  true );
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_" , "JE2_Address_JPK_"    , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  true );
      // The reservation join table columns are declared under this class, because the nested
      // mapping has no class of its own to declare them.
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_JE2_RESERVATION" , "JE2_Customer_id_"        , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  false );
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_CUSTOMER_JE2_RESERVATION" , "JE2_Reservation_JPK_", adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  false );
      // The phone table columns are likewise registered under jorm.JE2_Customer.
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_PHONE_" , "JPK_"                 		  		  , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  false );
      msm.addTableColumn("jorm.JE2_Customer" , "JE2_PHONE_" , "JE2_Customer_id_"        				, adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(),  false, -1, -1), false , false ,  false );
    }
    catch (Exception e) {
      // Any failure here aborts init: an RdbAdapterException as a column type error, any other one,
      // such as a missing adapter, a null coder or a failed cast, as a PException.
      if (e instanceof RdbAdapterException)
        throw new PException(e, "Column type computing error: ");
      throw e instanceof PException ? (PException) e : new PException(e);
    }
    // *** Initialization of common fields and read-related queries ***
    computeReadQuery();
    // All three queries call adapter.getQuery, so they can only be computed after the adapter was
    // fetched in the try above; only the extent query declares ExpressionException.
    try {
      computeExtentQuery();
    } catch (ExpressionException ee) {
      throw new PException(ee);
    }
    computePrefetchedExtentQuery();
    
    //**** Generated code for dependencies to other class ***
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Address");
    // Dependencies on the four related classes are declared before classDefined, so the manager
    // knows them when the class is closed.
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Reservation");
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_CreditCard");
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Phone");
    
    // This must stay last, after every column and dependency has been declared.
    classDefined();
  }
  
  /**
   * This is protected, so a subclass may change how the class is reported as defined.
   */
  protected void classDefined() throws PException {
    mapper.getPMappingStructuresManager().classDefined(JORM_CLASS_NAME);
  }

  public PMapper getPMapper() {
    return mapper;
  }

  public PBinder getPBinder() {
    return binder;
  }
  
  public PNameCoder getClassPNameCoder() {
    return classPNC;
  }
  
  // --------------------------------------------------------------------------
  //
  // Accessors
  //
  // --------------------------------------------------------------------------

  public PNameCoder getPNameCoder() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("This class is not a gen class");    
  }
  
  public PNameCoder getPNameCoder(String fieldName) 
    throws UnsupportedOperationException {
    
    if (creditCard_NAME.equals(fieldName))
      return creditCardPnc;
    else if (homeAddress_NAME.equals(fieldName))
      return homeAddressPnc;
    else if (phoneNumbers_NAME.equals(fieldName))
      return phoneNumbersPnc;
    else if (reservations_NAME.equals(fieldName))
      return reservationsPnc;
    else throw new UnsupportedOperationException("This class does'nt contain field reference " + fieldName);    
  }

  public String getClassName() {
    return JORM_CLASS_NAME;
  }

  public PClassMapping getGenClassMapping() throws UnsupportedOperationException {
    throw new UnsupportedOperationException("This class is not a gen class");    
  }
  
  public PClassMapping getGenClassMapping(String fieldName) 
    throws UnsupportedOperationException {
    if (phoneNumbers_NAME.equals(fieldName))
      return phoneNumbersGCM;
    else if (reservations_NAME.equals(fieldName))
      return reservationsGCM;
    else throw new UnsupportedOperationException("This class does not contain a " + fieldName + " field which would reference a generic class");    
  }   
  
  /**
   * This is a prefix test, so "rdb" and any name starting with it, such as "rdb.x", conform; a
   * null name throws NullPointerException.
   */
  public boolean isConform(String mapperName) {
    return mapperName.startsWith(MAPPER_NAME);
  }

  public String getProjectName() {
    // The value is fixed, matching setProjectName, which ignores its argument.
    return PROJECT_NAME;
  }

  public MetaObject getMetaInfo() {
    return moc;
  }

  public String[][] getSuperClassNames() {
    // The empty array means no super types, and the same array is passed to createPType in init.
    return SUPER_TYPES;
  }

  public void setPBinder(PBinder pbinder) {
    binder = pbinder;
  } 

  public void setClassPNameCoder(PNameCoder pnc) throws PException {
    classPNC = pnc;
  }
    
  // --------------------------------------------------------------------------
  //
  // Discoveries
  //
  // --------------------------------------------------------------------------
  
  public void configureRefFields(PClassMapping.ReferenceConfigurator rconf) 
      throws PException, UnsupportedOperationException { 
    // The configurator supplies each field coder keyed by class name, field name and target type.
    // The collection fields are keyed by the java.util.Collection interface, and their nested
    // mappings also get the element class, such as jorm.JE2_Phone.
    creditCardPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, creditCard_NAME, "jorm.JE2_CreditCard");
    homeAddressPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, homeAddress_NAME, "jorm.JE2_Address");
    phoneNumbersPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, phoneNumbers_NAME, new String[] {"java.util.Collection"});
    phoneNumbersGCM = rconf.getGenClassMapping(JORM_CLASS_NAME, phoneNumbers_NAME, new String[] {"java.util.Collection"}, "jorm.JE2_Phone");
    reservationsPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, reservations_NAME, new String[] {"java.util.Collection"});
    reservationsGCM = rconf.getGenClassMapping(JORM_CLASS_NAME, reservations_NAME, new String[] {"java.util.Collection"}, "jorm.JE2_Reservation");
  }
  
  public PType getPType() {
    // The type lives in the binder, not in this object, so a binder must be set before this is
    // called.
    return binder.getPType();
  }
  
  public void setPType(PType type) {
    binder.setPType(type);
  }
  
  // --------------------------------------------------------------------------
  //
  // PBinding Creation
  //
  // --------------------------------------------------------------------------

  public PBinding createPBinding() throws PException {
    if (logger != null && logger.isLoggable(BasicLevel.DEBUG)) 
      logger.log(BasicLevel.DEBUG, "");
    // Each call creates a new binding and initialises it against this mapping, so the binding can
    // read its coders and queries.
    PBinding pb = new JE2_CustomerBinding();
    pb.init(this);
    return pb;
  }

  // --------------------------------------------------------------------------
  //
  // PNameIterator creation
  //
  // --------------------------------------------------------------------------
  
  public Iterator getPNameIterator(final Object poa) 
      throws PException { 
    // This defaults to no subclasses, no prefetch and a null context.
    return getPNameIterator(poa, false, false, null);
  }
    
  public PNameIterator getPNameIterator(Object poa,
                                        boolean withSubClasses,
                                        boolean withPrefetch,
                                        Object context) 
    throws PException {
    PNameIterator res = null;
    PreparedStatement ps = null;
    ResultSet rs =  null;
    // The statement and result set stay open inside the returned iterator; they are not closed
    // here unless the iterator cannot be made.
    Connection connection = RdbConnectionWrapper.narrow2SQL(poa);
    try {
      // With prefetch it runs the seven-column query with all data columns; without it, the extent
      // query returns only id_.
      ps = connection.prepareStatement(withPrefetch ? prefetchedExtentQuery : extentQuery);
      rs = ps.executeQuery();
      // On success the iterator takes over both the statement and the result set.
      res = new JE2_CustomerResultIterator(context, ps, rs, binder, withPrefetch, logger, 7,this);
    } catch (SQLException e) {
      // A failure while closing is swallowed so that the original SQL or Medor error is the one
      // rethrown.
      try { if (ps != null) ps.close(); } catch (SQLException e2) { }
      throw new PExceptionIO(e, "SQL problem while computing the PName Iterator: class <JE2_Customer>.");
    } catch (MedorException e) {
      try { if (ps != null) ps.close(); } catch (SQLException e2) { }
      throw new PExceptionIO(e, "Medor problem while initializing the PName Iterator: class <JE2_Customer>.");
    }

    // Without subclasses the caller gets the iterator over JE2_CUSTOMER_ alone.
    if (! withSubClasses)
      return res;

    // We should add the subclasses elements
    // So look which are subclasses
    PType pt = getPType();
    if (pt == null)
      throw new PException("No PType defined for the PClassMapping of the class"
                           + JORM_CLASS_NAME);
    // Only direct subtypes are taken; deeper ones are reached through their own mappings'
    // iterators.
    PType[] subPTypes = pt.getDirectSubTypes();
    if (subPTypes == null || subPTypes.length == 0)
      return res;

    // Look now for their PClassMappings
    if (subPCMs == null || subPCMs.length != subPTypes.length) {
      // The cached subPCMs array is rebuilt only when it is absent or its length differs from the
      // current subtype count. Each entry is looked up in the mapper by the subtype's JORM name,
      // and a later call with the same count reuses it.
      PMapper pm = getPMapper();
      subPCMs = new PClassMapping[subPTypes.length];
      for (int i=0; i<subPTypes.length; i++)
        subPCMs[i] = pm.lookup(subPTypes[i].getJormName());
    }

    // We finally have our PNameIterator
    if (res.hasNext())
      return new MultiplePNameIterator(subPCMs, res, poa, withPrefetch, context);
    else 
      return new MultiplePNameIterator(subPCMs, poa, withPrefetch, context);
  }

  // --------------------------------------------------------------------------
  //
  // Query Computations
  //
  // --------------------------------------------------------------------------
  
  // Queries used by the PClassMapping (use by PNameIterator)
  public String extentQuery = null;
/**
 * A new JoinedTable over the single table JE2_CUSTOMER_ is built on each call, with no joins
 * added.
 */
private JoinedTable getJoinedTable() {
  JoinedTable jt = new JoinedTable("JE2_CUSTOMER_");
  return jt;
}


  /**
   * The read query selects the six JE2_CUSTOMER_ columns for one row, chosen by binding the
   * customer id to the single placeholder in id_ = ?.
   */
  public void computeReadQuery() {
  	readQuery = adapter.getQuery(
      "JE2_CUSTOMER_.JE2_Address_JPK_, JE2_CUSTOMER_.JE2_CreditCard_JPK_, JE2_CUSTOMER_.firstName_, JE2_CUSTOMER_.hasGoodCredit_, JE2_CUSTOMER_.id_, JE2_CUSTOMER_.lastName_" , 
      Collections.singletonList(getJoinedTable()), 
      "JE2_CUSTOMER_.id_ = ?", 0, Integer.MAX_VALUE);
  }
  /**
   * This stays null until init has run computeReadQuery.
   */
  public String readQuery = null;
  /**
   * With a null condition the query returns id_ for every row of the table, and getPNameIterator
   * runs it when prefetch is off.
   */
  public void computeExtentQuery() throws ExpressionException { 
  	extentQuery = adapter.getQuery(
      "JE2_CUSTOMER_.id_" , 
      Collections.singletonList(getJoinedTable()), 
      null, 0, Integer.MAX_VALUE);
    
  }
  /**
   * This is filled in init and chosen by getPNameIterator when withPrefetch is true.
   */
  public String prefetchedExtentQuery;
  
  public void computePrefetchedExtentQuery() { 
  	// It lists the read query's six columns plus id_ again at the end, seven in all, so the id
  	// appears both fifth and seventh.
  	prefetchedExtentQuery = adapter.getQuery(
      "JE2_CUSTOMER_.JE2_Address_JPK_, JE2_CUSTOMER_.JE2_CreditCard_JPK_, JE2_CUSTOMER_.firstName_, JE2_CUSTOMER_.hasGoodCredit_, JE2_CUSTOMER_.id_, JE2_CUSTOMER_.lastName_, JE2_CUSTOMER_.id_" , 
      Collections.singletonList(getJoinedTable()), null, 0, Integer.MAX_VALUE);
  }

  
  // --------------------------------------------------------------------------
  //
  // PClassMappingDecoder creation
  //
  // --------------------------------------------------------------------------
  
  public PName decode(ResultSet rs, int col, Object o)
    throws IOException, SQLException, PException {
  	
  	// The adapter reads the OBJINT value at column col, passing null as its third argument. The
  	// binder then turns that integer into a PName of this class.
  	return binder.decodeOint(adapter.getOint(rs, col, null));
    
  }
  
  // --------------------------------------------------------------------------
  //
  // Logger
  //
  // --------------------------------------------------------------------------
  
  public void setLogger(Logger l) {
    // The logger is pushed down to both nested mappings, so they must already be configured, and
    // each must implement Loggable or the cast fails.
    logger = l;

    ((Loggable) phoneNumbersGCM).setLogger(l);
    ((Loggable) reservationsGCM).setLogger(l);
    
  }
    
  // --------------------------------------------------------------------------
  //
  // LoggerFactory
  //
  // --------------------------------------------------------------------------
  
  public void setLoggerFactory(LoggerFactory lf) {
    // The factory is only stored and returned; nothing here creates loggers from it.
    loggerFactory = lf;
  }

  public Logger getLogger() {
    return logger;
  }

  public LoggerFactory getLoggerFactory(){
    return loggerFactory;
  }
  
}
