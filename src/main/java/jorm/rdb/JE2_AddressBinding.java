/*
 * Stores one Address instance in the table JE2_ADDRESS_ and tracks what the next write must do
 * with its row. The instance is named by an Integer key wrapped in a PName: export gives it a new
 * name after checking that no row holds that key, and bind attaches it to an existing name. A
 * status byte moves from NEW to ACTIVE on the first write, or to DELETED on unexport, and write
 * turns that status into an INSERT, UPDATE or DELETE. All SQL, the read query and the name coders
 * come from the JE2_AddressMapping set in init, so init must run before any other call.
 */
package jorm.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jorm.JE2_AddressAccessor;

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
 * jorm.JE2_Address in the table JE2_ADDRESS_; it is also the
 * entity switch of the bean.
 */
public class JE2_AddressBinding extends JEntitySwitch implements PBinding {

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
   * Owner of the read query, the binder, the customer coder and the adapter; set once by init.
   */
  private JE2_AddressMapping mapping;
  /**
   * Current name; key() encodes it, so it must be set before exist, read or write.
   */
  private PName pname = null;
  /**
   * Chooses the statement in write: NEW inserts, ACTIVE updates, DELETED deletes, UNBOUND throws.
   */
  private byte status = UNBOUND;

  public void init(PClassMapping pcm) throws PException {
    mapping = (JE2_AddressMapping) pcm;
  }

  public PName getPName() {
    return pname;
  }

  public void bind(PName pn) throws PException {
    // A name exported and not yet written stays new, so the first write still inserts.
    if (!(status == NEW && pn.equals(pname)))
      status = ACTIVE;
    // The name is replaced even when status stays NEW.
    pname = pn;
  }

  /**
   * Clears the name and status, so a later write throws until the binding is bound or exported
   * again.
   */
  public void unbind() throws PException {
    pname = null;
    status = UNBOUND;
  }

  public PName export(Object conn, Object hints) throws PException {
    // The hints carry the key, so a null one cannot name anything.
    if (hints == null)
      throw new PExceptionNaming("No identifier to name an instance of " + mapping.getClassName());
    // The hints must be an Integer, or the cast fails; a hint of 7 names the row whose JPK_ is 7.
    PName pn = mapping.getPBinder().decodeOint((java.lang.Integer) hints);
    pname = pn;
    // pname is set first because exist reads the key from it.
    if (exist(conn)) {
      // The failed name is dropped so the binding is not left pointing at another instance's row.
      pname = null;
      throw new PExceptionExistingName("An instance of " + mapping.getClassName() + " is already named " + pn);
    }
    // Nothing is written yet; the INSERT happens at the next write.
    status = NEW;
    return pn;
  }

  public void unexport(Object conn) throws PException {
    // Only marks the row; the DELETE runs at the next write.
    status = DELETED;
  }

  private java.lang.Integer key() {
    // The binder turns the PName back into the Integer stored in JPK_.
    return mapping.getPBinder().encodeOint(pname);
  }

  public boolean exist(Object conn) throws PException {
    try {
      // The read query selects by JPK_ alone, so any matching row proves existence.
      PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(mapping.readQuery);
      try {
        ps.setObject(1, key());
        ResultSet rs = ps.executeQuery();
        // True when at least one row has this key.
        return rs.next();
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Problem while checking the existence of " + pname);
    }
  }

  /**
   * Reads the row in the column order of the read query.
   */
  public void read(Object conn, PAccessor pa, Object tx) throws PException {
    if (mapping.logger != null && mapping.logger.isLoggable(BasicLevel.DEBUG))
      mapping.logger.log(BasicLevel.DEBUG, "read " + pname);
    JE2_AddressAccessor acc = (JE2_AddressAccessor) pa;
    try {
      PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(mapping.readQuery);
      try {
        ps.setObject(1, key());
        ResultSet rs = ps.executeQuery();
        // A missing row is an error here, while exist only reports false.
        if (!rs.next())
          throw new PExceptionIO(null, "No stored instance " + pname);
        // Column 1 holds the customer key, turned into a PName by the customer coder.
        acc.paSetJonasCMRCustomer_Address(mapping.jonasCMRCustomer_AddressPnc.decodeOint(mapping.adapter.getOint(rs, 1, null)), conn);
        // Columns 2 to 6 follow the read query's column list: JPK_, city_, state_, street_, zip_.
        acc.paSetJONASAUTOPKFIELD(mapping.adapter.getOint(rs, 2, null));
        acc.paSetCity(rs.getString(3));
        acc.paSetState(rs.getString(4));
        acc.paSetStreet(rs.getString(5));
        acc.paSetZip(rs.getString(6));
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
    JE2_AddressAccessor acc = (JE2_AddressAccessor) pa;
    Connection c = RdbConnectionWrapper.narrow2SQL(conn);
    try {
      PreparedStatement ps;
      // The status picks one of three statements; any other status ends in the exception below.
      switch (status) {
      case NEW:
        // JPK_ is the sixth column so the INSERT binds parameters in the same order as the UPDATE
        // below.
        ps = c.prepareStatement("INSERT INTO JE2_ADDRESS_ (JE2_Customer_id_, city_, state_, street_, zip_, JPK_) VALUES (?, ?, ?, ?, ?, ?)");
        break;
      case ACTIVE:
        // The key is the sixth parameter here as well, in the WHERE clause.
        ps = c.prepareStatement("UPDATE JE2_ADDRESS_ SET JE2_Customer_id_ = ?, city_ = ?, state_ = ?, street_ = ?, zip_ = ? WHERE JPK_ = ?");
        break;
      case DELETED:
        ps = c.prepareStatement("DELETE FROM JE2_ADDRESS_ WHERE JPK_ = ?");
        try {
          ps.setObject(1, key());
          ps.executeUpdate();
        } finally {
          ps.close();
        }
        // The deleted binding cannot be written again until it is bound or exported anew.
        status = UNBOUND;
        return;
      default:
        // Reached for UNBOUND, after unbind or before any bind or export.
        throw new PException("Cannot write an unbound instance of " + mapping.getClassName());
      }
      try {
        ps.setObject(1, mapping.jonasCMRCustomer_AddressPnc.encodeOint(acc.paGetJonasCMRCustomer_Address(conn)));
        ps.setString(2, acc.paGetCity());
        ps.setString(3, acc.paGetState());
        ps.setString(4, acc.paGetStreet());
        ps.setString(5, acc.paGetZip());
        // Both the INSERT and the UPDATE take the key as their last parameter.
        ps.setObject(6, key());
        ps.executeUpdate();
      } finally {
        ps.close();
      }
      // After an insert the row exists, so any later write updates it.
      status = ACTIVE;
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Problem while writing " + pname);
    }
  }
}
