/*
 * Describes how jorm.JE2_Reservation is stored: its own table JE2_RESERVATION_, a cruise reference
 * held in a key column, and two collections, customers and cabins. Each collection is kept in its
 * own join table by a nested generic class mapping. configureRefFields and setPBinder must both
 * run before init. init then sets the types, describes the join tables, registers every column and
 * dependency, and computes the read and extent queries. After that, createPBinding hands out
 * bindings that read these public fields, and getPNameIterator walks the extent through the result
 * iterator.
 */
package jorm.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;

import org.objectweb.jonas_ejb.container.jorm.RdbFactory;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PMapper;
import org.objectweb.jorm.api.PMappingCallback;
import org.objectweb.jorm.genclass.api.FieldDesc;
import org.objectweb.jorm.genclass.api.GenClassProp;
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
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;
import org.objectweb.util.monolog.api.LoggerFactory;

/**
 * Mapping Class.  Describes the mapping for the class
 * jorm.JE2_Reservation.
 */
public class JE2_ReservationMapping
  extends RdbFactory
  implements PClassMapping, Loggable, PClassMappingDecoder
{

  // --------------------------------------------------------------------------
  //
  // Constants
  //
  // --------------------------------------------------------------------------

  /**
   * Field references names.
   */
  protected final static String     cruise_NAME = "cruise";
  protected final static String     customers_NAME = "customers";
  protected final static String     cabins_NAME = "cabins";
  /**
   * Super class names for interfaces.
   */
  private final static String[][]   SUPER_TYPES = {};
  /**
   * Name of the described class.
   */
  protected final static String   JORM_CLASS_NAME = "jorm.JE2_Reservation";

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
   * Reference to the associated mapper
   */
  private PMapper                   mapper;
  /**
   * Reference to PNameCoders used to code and decode fields, one coder per field
   */
  public PNameCoder                cruisePnc;
  /**
   * Each coder is null until configureRefFields sets it, and init calls setPType on all three, so
   * that method must run first.
   */
  public PNameCoder                customersPnc;
  public PNameCoder                cabinsPnc;
  /**
   *  Nested PClassMapping
   */
  PClassMapping                     customersGCM;
  PClassMapping                     cabinsGCM;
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
  // Initialization
  //
  // --------------------------------------------------------------------------

  /**
   * Initializes the types, the nested generic class mappings and the
   * mapping structures of this class.
   */
  public void init(PMappingCallback mapper_ , MetaObject moc_ ) throws PException {
    // configureRefFields and setPBinder must already have run: setPType goes to the binder, and
    // the coders and nested mappings are used without null checks.
    if (logger != null && logger.isLoggable(BasicLevel.DEBUG))
      logger.log(BasicLevel.DEBUG, "");
    mapper = mapper_;
    // The class type is stored on the binder through setPType, not on this object.
    setPType(mapper.getPTypeSpace().createPType(JORM_CLASS_NAME, SUPER_TYPES));

    // *** cruise
    String[][] cruise_SUPER_TYPES = {  };
    PType cruise_PTYPE = mapper.getPTypeSpace().createPType("jorm.JE2_Cruise", cruise_SUPER_TYPES);
    // The cruise coder gets the JE2_Cruise type; the binding uses it to decode and encode the
    // JE2_Cruise_JPK_ value.
    cruisePnc.setPType(cruise_PTYPE);

    try {
      // A mapper that is not a PMapperRdb fails here with ClassCastException. One with no adapter
      // fails with PException, since every column type below comes from the adapter.
      adapter = ((PMapperRdb)mapper).getRdbAdapter();
      if (adapter == null)
        throw new PException("No rdb adapter found on the mapper: " + mapper);

      // *** Generated code for field customers ***

      FieldDesc[] customers_IDESC = new FieldDesc[1];
      // The customers collection is identified by one object-integer column, JE2_Reservation_JPK_,
      // in its join table; the binding names the collection with the reservation's key to match
      // it.
      customers_IDESC[0] = new RdbFieldDesc("jorm.JE2_Reservation_JONASAUTOPKFIELD" , "null" , PTypeSpace.OBJINT , "JE2_Reservation_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
      ((GenClassProp) customersGCM).setIdentifierDesc(customers_IDESC);

      // An empty index description: the elements carry no index column.
      FieldDesc[] customers_IXDESC = new FieldDesc[0];
      ((GenClassProp) customersGCM).setIndexDesc(customers_IXDESC);

      // Slot 1 describes the element column JE2_Customer_id_; slot 0 holds a REFTOP descriptor
      // with no name or column.
      FieldDesc[] customers_EDESC = new FieldDesc[2];
      customers_EDESC[1] = new RdbFieldDesc("jorm.JE2_Customer_id" , "null" , PTypeSpace.OBJINT , "JE2_Customer_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
      customers_EDESC[0] = new RdbFieldDesc(null, null, PTypeSpace.REFTOP, null, null);
      ((GenClassProp) customersGCM).setElemDesc(customers_EDESC);
      ((RdbGenClassProp) customersGCM).setTableName("JE2_CUSTOMER_JE2_RESERVATION");
      ((RdbGenClassProp) customersGCM).setColocated(false);
      ((RdbGenClassProp) customersGCM).setColocatedMaster(false);
      ((RdbGenClassProp) customersGCM).setReadOnly(false);
      ((RdbGenClassProp) customersGCM).setTypeConverter(adapter);
      String[][] customers_SUPER_TYPES = {  };
      String[] customers_ITFS = new String[] { "java.util.Collection"};
      // The collection type implements java.util.Collection over jorm.JE2_Customer; the same PType
      // goes to the nested mapping and to customersPnc so both name the same type.
      PType customers_PTYPE = mapper.getPTypeSpace().createPType(customers_ITFS, "jorm.JE2_Customer", customers_SUPER_TYPES);
      ((GenClassProp) customersGCM).setPType(customers_PTYPE);
      customersPnc.setPType(customers_PTYPE);
      // The nested mapping is initialised only after its identifier, index, element, table and
      // type settings are all in place.
      customersGCM.init(mapper, null);

      // *** Generated code for field cabins ***

      FieldDesc[] cabins_IDESC = new FieldDesc[1];
      // Cabins repeat the customers layout, with the join table JE2_CABIN_JE2_RESERVATION and the
      // element column JE2_Cabin_id_.
      cabins_IDESC[0] = new RdbFieldDesc("jorm.JE2_Reservation_JONASAUTOPKFIELD" , "null" , PTypeSpace.OBJINT , "JE2_Reservation_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
      ((GenClassProp) cabinsGCM).setIdentifierDesc(cabins_IDESC);

      FieldDesc[] cabins_IXDESC = new FieldDesc[0];
      ((GenClassProp) cabinsGCM).setIndexDesc(cabins_IXDESC);

      FieldDesc[] cabins_EDESC = new FieldDesc[2];
      cabins_EDESC[1] = new RdbFieldDesc("jorm.JE2_Cabin_id" , "null" , PTypeSpace.OBJINT , "JE2_Cabin_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1));
      cabins_EDESC[0] = new RdbFieldDesc(null, null, PTypeSpace.REFTOP, null, null);
      ((GenClassProp) cabinsGCM).setElemDesc(cabins_EDESC);
      ((RdbGenClassProp) cabinsGCM).setTableName("JE2_CABIN_JE2_RESERVATION");
      ((RdbGenClassProp) cabinsGCM).setColocated(false);
      ((RdbGenClassProp) cabinsGCM).setColocatedMaster(false);
      ((RdbGenClassProp) cabinsGCM).setReadOnly(false);
      ((RdbGenClassProp) cabinsGCM).setTypeConverter(adapter);
      String[][] cabins_SUPER_TYPES = {  };
      String[] cabins_ITFS = new String[] { "java.util.Collection"};
      PType cabins_PTYPE = mapper.getPTypeSpace().createPType(cabins_ITFS, "jorm.JE2_Cabin", cabins_SUPER_TYPES);
      ((GenClassProp) cabinsGCM).setPType(cabins_PTYPE);
      cabinsPnc.setPType(cabins_PTYPE);
      // Same ordering as for customers: init runs after every setting.
      cabinsGCM.init(mapper, null);

      // *** Generated code for declaration to the PMappingStructures ***
      mapper.getPMappingStructuresManager().declareClass(JORM_CLASS_NAME);
      // The manager must be the rdb kind for addTableColumn; declareClass above runs before any
      // column is added.
      RdbPMappingStructuresManager msm = (RdbPMappingStructuresManager) mapper.getPMappingStructuresManager();

      // Eight columns are registered under this class: four in JE2_RESERVATION_ and two in each
      // join table. JPK_ is the only one with all three flags true.
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_RESERVATION_" , "JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), true, -1, -1) , true , true , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_RESERVATION_" , "date_" , adapter.getSqlType(PTypeSpace.DATE.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_RESERVATION_" , "amountPaid_" , adapter.getSqlType(PTypeSpace.DOUBLE.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_RESERVATION_" , "JE2_Cruise_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_CUSTOMER_JE2_RESERVATION" , "JE2_Reservation_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_CUSTOMER_JE2_RESERVATION" , "JE2_Customer_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_CABIN_JE2_RESERVATION" , "JE2_Reservation_JPK_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), false, -1, -1) , false , false , true );
      msm.addTableColumn("jorm.JE2_Reservation" , "JE2_CABIN_JE2_RESERVATION" , "JE2_Cabin_id_" , adapter.getSqlType(PTypeSpace.OBJINT.getTypeCode(), false, -1, -1) , false , false , true );
    }
    catch (RdbAdapterException e) {
      // Any RdbAdapterException from the type lookups becomes a PException; steps done before the
      // failure, such as nested mapping init, are not undone.
      throw new PException(e, "Column type computing error: ");
    }
    // *** Initialization of read-related queries ***
    computeReadQuery();
    // Both queries need the adapter set above. readQuery serves the bindings and extentQuery
    // serves getPNameIterator, and either stays null if init did not get this far.
    computeExtentQuery();

    //**** Generated code for dependencies to other class ***
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Cabin");
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Cruise");
    mapper.getPMappingStructuresManager().addDependency(JORM_CLASS_NAME , "jorm.JE2_Customer");

    // The class is declared defined only as the last step, after every column, query and
    // dependency is in place.
    classDefined();
  }

  protected void classDefined() throws PException {
    mapper.getPMappingStructuresManager().classDefined(JORM_CLASS_NAME);
  }

  public PMapper getPMapper() {
    return mapper;
  }

  public PBinder getPBinder() {
    return binder;
  }

  public void setPBinder(PBinder pbinder) {
    binder = pbinder;
  }

  /**
   * Needs setPBinder first; with no binder this throws NullPointerException.
   */
  public void setPType(PType type) {
    binder.setPType(type);
  }

  public String getClassName() {
    return JORM_CLASS_NAME;
  }

  // --------------------------------------------------------------------------
  //
  // Accessors
  //
  // --------------------------------------------------------------------------

  public PNameCoder getPNameCoder(String fieldName)
    throws UnsupportedOperationException {
    // Matches only the three reference fields; a plain field such as amountPaid throws
    // UnsupportedOperationException.
    if (cruise_NAME.equals(fieldName))
      return cruisePnc;
    else if (customers_NAME.equals(fieldName))
      return customersPnc;
    else if (cabins_NAME.equals(fieldName))
      return cabinsPnc;
    else throw new UnsupportedOperationException("This class does'nt contain field reference " + fieldName);
  }

  /**
   * Only the two collection fields have nested mappings; cruise is a single reference and throws
   * like an unknown name.
   */
  public PClassMapping getGenClassMapping(String fieldName)
    throws UnsupportedOperationException {
    if (customers_NAME.equals(fieldName))
      return customersGCM;
    else if (cabins_NAME.equals(fieldName))
      return cabinsGCM;
    else throw new UnsupportedOperationException("This class does not contain a " + fieldName + " field which would reference a generic class");
  }

  // --------------------------------------------------------------------------
  //
  // Discoveries
  //
  // --------------------------------------------------------------------------

  public void configureRefFields(PClassMapping.ReferenceConfigurator rconf)
      throws PException, UnsupportedOperationException {
    // Each coder is cast to PNamingContext, so a coder of another kind fails here with
    // ClassCastException.
    cruisePnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, cruise_NAME, "jorm.JE2_Cruise");
    customersPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, customers_NAME, new String[] {"java.util.Collection"});
    // The nested mapping is asked for a java.util.Collection of jorm.JE2_Customer, matching the
    // type init builds for it.
    customersGCM = rconf.getGenClassMapping(JORM_CLASS_NAME, customers_NAME, new String[] {"java.util.Collection"}, "jorm.JE2_Customer");
    cabinsPnc = (PNamingContext) rconf.getPNameCoder(JORM_CLASS_NAME, cabins_NAME, new String[] {"java.util.Collection"});
    cabinsGCM = rconf.getGenClassMapping(JORM_CLASS_NAME, cabins_NAME, new String[] {"java.util.Collection"}, "jorm.JE2_Cabin");
  }

  // --------------------------------------------------------------------------
  //
  // PBinding Creation
  //
  // --------------------------------------------------------------------------

  public PBinding createPBinding() throws PException {
    if (logger != null && logger.isLoggable(BasicLevel.DEBUG))
      logger.log(BasicLevel.DEBUG, "");
    // A fresh binding is made on each call; init hands it this mapping, from which it takes
    // readQuery, the adapter, the binder and the coders.
    PBinding pb = new JE2_ReservationBinding();
    pb.init(this);
    return pb;
  }

  // --------------------------------------------------------------------------
  //
  // PNameIterator creation
  //
  // --------------------------------------------------------------------------

  public Iterator getPNameIterator(Object poa)
      throws PException {
    // Kept null until assigned so the catch blocks close only a statement that was actually
    // prepared.
    PreparedStatement ps = null;
    ResultSet rs =  null;
    // The statement and result set stay open inside the returned iterator; they are not closed
    // here unless the iterator cannot be made.
    Connection connection = RdbConnectionWrapper.narrow2SQL(poa);
    try {
      ps = connection.prepareStatement(extentQuery);
      rs = ps.executeQuery();
      // Prefetch false makes the iterator read the name from column 1, the JPK_ selected by the
      // extent query. Its constructor already moves to the first row and may throw MedorException.
      return new JE2_ReservationResultIterator(null, ps, rs, binder, false, logger, 1, this);
    } catch (SQLException e) {
      // Close errors are ignored so the original failure is the one reported; closing the
      // statement also closes any result set it opened.
      try { if (ps != null) ps.close(); } catch (SQLException e2) { }
      throw new PExceptionIO(e, "SQL problem while computing the PName Iterator: class <JE2_Reservation>.");
    } catch (MedorException e) {
      try { if (ps != null) ps.close(); } catch (SQLException e2) { }
      throw new PExceptionIO(e, "Medor problem while initializing the PName Iterator: class <JE2_Reservation>.");
    }
  }

  // --------------------------------------------------------------------------
  //
  // Query Computations
  //
  // --------------------------------------------------------------------------

  // Queries used by the PClassMapping (use by PNameIterator)
  public String extentQuery = null;
  /**
   * Set by computeReadQuery during init; the bindings bind the encoded key into its one parameter.
   */
  public String readQuery = null;
/**
 * All queries of this class read from the single table JE2_RESERVATION_; there are no joins.
 */
private JoinedTable getJoinedTable() {
  // A new JoinedTable on each call, naming only JE2_RESERVATION_.
  JoinedTable jt = new JoinedTable("JE2_RESERVATION_");
  return jt;
}

  /**
   * The single ? in the condition takes the value of the binding's key method, so each run looks
   * up one reservation by JPK_.
   */
  public void computeReadQuery() {
  	// Reads one instance by its identifier; the columns come back in alphabetical order, matching
  	// what the binding expects.
  	readQuery = adapter.getQuery(
      "JE2_RESERVATION_.JE2_Cruise_JPK_, JE2_RESERVATION_.JPK_, JE2_RESERVATION_.amountPaid_, JE2_RESERVATION_.date_" ,
      Collections.singletonList(getJoinedTable()),
      "JE2_RESERVATION_.JPK_ = ?", 0, Integer.MAX_VALUE);
  }

  /**
   * With no condition every row of the table is read; its single selected column is why the
   * iterator decodes column 1.
   */
  public void computeExtentQuery() {
  	// The extent query returns only identifiers, one row per stored instance.
  	extentQuery = adapter.getQuery(
      "JE2_RESERVATION_.JPK_" ,
      Collections.singletonList(getJoinedTable()),
      null, 0, Integer.MAX_VALUE);
  }

  // --------------------------------------------------------------------------
  //
  // PClassMappingDecoder creation
  //
  // --------------------------------------------------------------------------

  public PName decode(ResultSet rs, int col, Object o)
    throws SQLException, PException {
  	// Reads column col as an object integer through the adapter and decodes it with this class's
  	// binder; the result iterator calls it once per row.
  	return binder.decodeOint(adapter.getOint(rs, col, null));
  }

  // --------------------------------------------------------------------------
  //
  // Logger
  //
  // --------------------------------------------------------------------------

  public void setLogger(Logger l) {
    // Passes the same logger to both nested mappings, which must already be set by
    // configureRefFields and must implement Loggable.
    logger = l;

    ((Loggable) customersGCM).setLogger(l);
    ((Loggable) cabinsGCM).setLogger(l);
  }

  public void setLoggerFactory(LoggerFactory lf) {
    loggerFactory = lf;
  }

  public Logger getLogger() {
    return logger;
  }

  public LoggerFactory getLoggerFactory(){
    return loggerFactory;
  }

}
