// Stand-in written for this project for JORM's generic class binding on a database: reads and
// writes the rows of one owner's relationship collection. A read-only collection never writes:
// the other side of the relation stores the rows.
package org.objectweb.jorm.mapper.rdb.genclass;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import org.objectweb.jorm.api.PAccessor;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PExceptionIO;
import org.objectweb.jorm.api.PGenClassAccessor;
import org.objectweb.jorm.mapper.rdb.lib.RdbConnectionWrapper;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PName;

public class RdbGenClassBinding implements PBinding {
    private RdbGenClassMapping mapping;
    private PName pname;
    private boolean unexported;

    RdbGenClassBinding(RdbGenClassMapping mapping) {
        this.mapping = mapping;
    }

    public void init(PClassMapping pcm) {
        mapping = (RdbGenClassMapping) pcm;
    }

    public void bind(PName pn) {
        pname = pn;
        unexported = false;
    }

    public void unbind() {
        pname = null;
        unexported = false;
    }

    public PName getPName() {
        return pname;
    }

    public PName export(Object conn, Object hints) {
        bind((PName) hints);
        return pname;
    }

    public void unexport(Object conn) {
        unexported = true;
    }

    private Integer owner() {
        return ((PBinder) pname.getPNameManager()).encodeOint(pname);
    }

    public boolean exist(Object conn) throws PException {
        String sql = "SELECT COUNT(*) FROM " + mapping.tableName + " WHERE " + mapping.identifierColumn + " = ?";
        try (PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(sql)) {
            ps.setObject(1, owner());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getInt(1) > 0;
            }
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot check the collection " + pname);
        }
    }

    /** Hands each stored element to the accessor, in key order. */
    public void read(Object conn, PAccessor pa, Object tx) throws PException {
        String sql = "SELECT " + mapping.elementColumn + " FROM " + mapping.tableName + " WHERE "
            + mapping.identifierColumn + " = ? ORDER BY " + mapping.elementColumn;
        PBinder elementBinder = mapping.getPBinder();
        try (PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(sql)) {
            ps.setObject(1, owner());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    ((PGenClassAccessor) pa).paAdd(elementBinder.decodeOint(mapping.adapter.getOint(rs, 1, null)));
            }
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot read the collection " + pname);
        }
    }

    /** Deletes every row of the collection after unexport, else stores the elements added and removed. */
    public void write(Object conn, PAccessor pa) throws PException {
        if (mapping.readOnly)
            return;
        Connection c = RdbConnectionWrapper.narrow2SQL(conn);
        String where = " WHERE " + mapping.identifierColumn + " = ?";
        try {
            if (unexported) {
                update(c, "DELETE FROM " + mapping.tableName + where, null);
                return;
            }
            PGenClassAccessor gca = (PGenClassAccessor) pa;
            for (Iterator it = gca.paGetRemoved().iterator(); it.hasNext();)
                update(c, "DELETE FROM " + mapping.tableName + where + " AND " + mapping.elementColumn + " = ?",
                       (PName) it.next());
            for (Iterator it = gca.paGetAdded().iterator(); it.hasNext();)
                update(c, "INSERT INTO " + mapping.tableName + " (" + mapping.identifierColumn + ", "
                       + mapping.elementColumn + ") VALUES (?, ?)", (PName) it.next());
        } catch (SQLException e) {
            throw new PExceptionIO(e, "Cannot write the collection " + pname);
        }
    }

    private void update(Connection c, String sql, PName element) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setObject(1, owner());
            if (element != null)
                ps.setObject(2, ((PBinder) element.getPNameManager()).encodeOint(element));
            ps.executeUpdate();
        }
    }
}
