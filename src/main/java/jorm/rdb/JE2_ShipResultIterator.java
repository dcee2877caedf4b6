/*
 * Walks the rows of an open extent query one row ahead. The constructor reads the first row,
 * hasNext reports whether a row is waiting, and next decodes that row through the mapping, then
 * advances. close releases the result set and the statement it was given.
 */
package jorm.rdb;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PNameIterator;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.medor.api.MedorException;
import org.objectweb.util.monolog.api.BasicLevel;
import org.objectweb.util.monolog.api.Logger;

/**
 * Iterator over the names of the instances of the class jorm.JE2_Ship
 * returned by an extent query. With prefetch the name is in column
 * pnameIndex, after the fields; otherwise the query returns the name alone.
 */
public class JE2_ShipResultIterator implements PNameIterator {
  private PreparedStatement ps;
  private ResultSet rs;
  private Logger logger;
  private int pnameIndex;
  private JE2_ShipMapping mapping;
  /**
   * True while rs sits on a row that next has not yet returned.
   */
  private boolean hasNext;

  public JE2_ShipResultIterator(Object context, PreparedStatement ps, ResultSet rs, PBinder binder,
                                    boolean prefetch, Logger logger, int pnameIndex,
                                    JE2_ShipMapping mapping) throws MedorException {
    this.ps = ps;
    this.rs = rs;
    this.logger = logger;
    // Without prefetch the name is always in column 1, whatever pnameIndex is passed.
    this.pnameIndex = prefetch ? pnameIndex : 1;
    this.mapping = mapping;
    try {
      hasNext = rs.next();
    } catch (SQLException e) {
      throw new MedorException("Cannot read the extent of jorm.JE2_Ship:", e);
    }
  }

  public boolean hasNext() {
    return hasNext;
  }

  public Object next() {
    if (!hasNext)
      throw new NoSuchElementException();
    try {
      // Decodes before advancing, so the returned name belongs to the row that hasNext reported.
      Object pn = mapping.decode(rs, pnameIndex, null);
      hasNext = rs.next();
      return pn;
    } catch (Exception e) {
      if (logger != null)
        logger.log(BasicLevel.ERROR, "Cannot read the extent of jorm.JE2_Ship", e);
      // SQL and decoding errors leave as unchecked exceptions, because next cannot declare checked
      // ones.
      throw new IllegalStateException(e);
    }
  }

  public void close() throws PException {
    try {
      rs.close();
      ps.close();
    } catch (SQLException e) {
      throw new PExceptionIO(e, "Cannot close the extent of jorm.JE2_Ship");
    }
  }
}
