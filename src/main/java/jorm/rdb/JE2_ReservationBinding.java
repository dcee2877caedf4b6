/*
 * Keeps one jorm.JE2_Reservation instance in step with its row in JE2_RESERVATION_, keyed by the
 * integer that the mapping's binder encodes from the bound name. A status byte set by export,
 * bind, unexport and unbind decides what the next write does: insert, update, delete, or fail.
 * Reads and the existence check reuse the mapping's read query. Both collection fields are named
 * from the same key rather than read from a column.
 */
package jorm.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jorm.JE2_ReservationAccessor;

import org.objectweb.jonas_ejb.container.JEntitySwitch;
import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.mapper.rdb.lib.RdbConnectionWrapper;
import org.objectweb.jorm.naming.api.PExceptionExistingName;
import org.objectweb.jorm.naming.api.PExceptionNaming;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.util.monolog.api.BasicLevel;

/**
 * Binding Class. Reads and writes the instances of the class
 * jorm.JE2_Reservation in the table JE2_RESERVATION_; it is also the
 * entity switch of the bean.
 */
public class JE2_ReservationBinding extends JEntitySwitch implements PBinding {

  // --------------------------------------------------------------------------
  //
  // Status of the binding
  //
  // --------------------------------------------------------------------------

  /** Not bound to a name. */
  protected final static byte UNBOUND = 0;
  /** Exported: the next write inserts the row. */
  protected final static byte NEW = 1;
  /** Bound to a stored instance: the next write updates the row. */
  protected final static byte ACTIVE = 2;
  /** Unexported: the next write deletes the row. */
  protected final static byte DELETED = 3;

  /**
   * Set by init from the mapping that created this binding; the read query, adapter, coders and
   * binder all come from it.
   */
  private JE2_ReservationMapping mapping;
  private PName pname = null;
  /**
   * Starts unbound, so a write before export or bind throws.
   */
  private byte status = UNBOUND;

  public void init(PClassMapping pcm) throws PException {
    mapping = (JE2_ReservationMapping) pcm;
  }

  public PName getPName() {
    return pname;
  }

  public void bind(PName pn) throws PException {
    // A name exported and not yet written stays new, so the first write still inserts.
    if (!(status == NEW && pn.equals(pname)))
      status = ACTIVE;
    pname = pn;
  }

  public void unbind() throws PException {
    pname = null;
    status = UNBOUND;
  }

  /**
   * The hint must be an Integer key. pname is set before the existence check because exist reads
   * the key through pname, and it is cleared again when a row with that key is already stored.
   */
  public PName export(Object conn, Object hints) throws PException {
    if (hints == null)
      throw new PExceptionNaming("No identifier to name an instance of " + mapping.getClassName());
    PName pn = mapping.getPBinder().decodeOint((java.lang.Integer) hints);
    pname = pn;
    if (exist(conn)) {
      pname = null;
      throw new PExceptionExistingName("An instance of " + mapping.getClassName() + " is already named " + pn);
    }
    status = NEW;
    return pn;
  }

  /**
   * Nothing is deleted here; the row goes away on the next write.
   */
  public void unexport(Object conn) throws PException {
    status = DELETED;
  }

  /**
   * Encodes the bound name into the JPK_ value; every statement in this class binds its key
   * through this method.
   */
  private java.lang.Integer key() {
    return mapping.getPBinder().encodeOint(pname);
  }

  public boolean exist(Object conn) throws PException {
    try {
      PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(mapping.readQuery);
      try {
        ps.setObject(1, key());
        ResultSet rs = ps.executeQuery();
        // A row for the key means the name is taken; closing the statement in finally also closes
        // this result set.
        return rs.next();
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Problem while checking the existence of " + pname);
    }
  }

  /**
   * Reads the row in the column order of the read query; the collections are named after this instance.
   */
  public void read(Object conn, PAccessor pa, Object tx) throws PException {
    if (mapping.logger != null && mapping.logger.isLoggable(BasicLevel.DEBUG))
      mapping.logger.log(BasicLevel.DEBUG, "read " + pname);
    JE2_ReservationAccessor acc = (JE2_ReservationAccessor) pa;
    try {
      PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(mapping.readQuery);
      try {
        ps.setObject(1, key());
        ResultSet rs = ps.executeQuery();
        if (!rs.next())
          throw new PExceptionIO(null, "No stored instance " + pname);
        // Column 1 is JE2_Cruise_JPK_, turned into a cruise name by the cruise coder; columns 2 to
        // 4 are JPK_, amountPaid_ and date_.
        acc.paSetCruise(mapping.cruisePnc.decodeOint(mapping.adapter.getOint(rs, 1, null)), conn);
        acc.paSetJONASAUTOPKFIELD(mapping.adapter.getOint(rs, 2, null));
        acc.paSetAmountPaid(rs.getDouble(3));
        acc.paSetDate(toDate(rs.getTimestamp(4)));
        // Both collections are named by this reservation's own key, matching the
        // JE2_Reservation_JPK_ identifier column of their join tables.
        acc.paSetCustomers(mapping.customersPnc.decodeOint(key()), conn);
        acc.paSetCabins(mapping.cabinsPnc.decodeOint(key()), conn);
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Problem while reading " + pname);
    }
  }

  public void write(Object conn, PAccessor pa) throws PException {
    if (mapping.logger != null && mapping.logger.isLoggable(BasicLevel.DEBUG))
      mapping.logger.log(BasicLevel.DEBUG, "write " + pname + " status=" + status);
    JE2_ReservationAccessor acc = (JE2_ReservationAccessor) pa;
    Connection c = RdbConnectionWrapper.narrow2SQL(conn);
    try {
      PreparedStatement ps;
      // NEW comes from export and inserts; ACTIVE comes from bind or a successful write and
      // updates; DELETED comes from unexport; UNBOUND falls to default.
      switch (status) {
      case NEW:
        ps = c.prepareStatement("INSERT INTO JE2_RESERVATION_ (JE2_Cruise_JPK_, amountPaid_, date_, JPK_) VALUES (?, ?, ?, ?)");
        break;
      case ACTIVE:
        ps = c.prepareStatement("UPDATE JE2_RESERVATION_ SET JE2_Cruise_JPK_ = ?, amountPaid_ = ?, date_ = ? WHERE JPK_ = ?");
        break;
      case DELETED:
        ps = c.prepareStatement("DELETE FROM JE2_RESERVATION_ WHERE JPK_ = ?");
        try {
          ps.setObject(1, key());
          ps.executeUpdate();
        } finally {
          ps.close();
        }
        // After the delete, any further write fails until export or bind sets a new status.
        status = UNBOUND;
        return;
      default:
        throw new PException("Cannot write an unbound instance of " + mapping.getClassName());
      }
      // INSERT and UPDATE both list the cruise key, amountPaid_, date_ and then JPK_ at position
      // 4, so one set of bindings serves either statement.
      try {
        ps.setObject(1, mapping.cruisePnc.encodeOint(acc.paGetCruise(conn)));
        ps.setDouble(2, acc.paGetAmountPaid());
        ps.setTimestamp(3, toTimestamp(acc.paGetDate()));
        ps.setObject(4, key());
        ps.executeUpdate();
      } finally {
        ps.close();
      }
      // Once the row exists, later writes must update, so a first insert moves the status from NEW
      // to ACTIVE.
      status = ACTIVE;
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Problem while writing " + pname);
    }
  }

  /**
   * Keeps null as null and copies the milliseconds; a timestamp of 1500 ms becomes a Date of 1500
   * ms, and any sub-millisecond part is dropped.
   */
  private static java.util.Date toDate(java.sql.Timestamp ts) {
    return ts == null ? null : new java.util.Date(ts.getTime());
  }

  private static java.sql.Timestamp toTimestamp(java.util.Date d) {
    return d == null ? null : new java.sql.Timestamp(d.getTime());
  }
}
