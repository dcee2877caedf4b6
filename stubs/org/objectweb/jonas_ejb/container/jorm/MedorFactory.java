// Stand-in for the application server's factory of beans with queries, written for this project.
// The finders and selects run the query of their number from META-INF/queries.properties, keyed
// "<ejb-name>.<number>": its k-th '?' takes the operand "?k". The last column of the result holds a
// key of this bean, or of the bean named by "<ejb-name>.<number>.of", and comes back as that bean's
// name; with ".of=value" it is a plain value.
package org.objectweb.jonas_ejb.container.jorm;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.transaction.TransactionManager;

import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PNameIterator;
import org.objectweb.jorm.mapper.rdb.lib.RdbConnectionWrapper;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.jorm.naming.api.PNameCoder;
import org.objectweb.medor.api.MedorException;
import org.objectweb.medor.expression.api.ParameterOperand;
import org.objectweb.medor.tuple.api.TupleCollection;
import org.objectweb.medor.tuple.lib.MemoryTupleCollection;

public abstract class MedorFactory extends JEntityFactory {
    private static Properties queries;

    public abstract PNameCoder getPNameCoder(String fieldName);

    public abstract PClassMapping getGenClassMapping(String fieldName);

    public Object getConnection(Object hints) throws PException {
        return ((PClassMapping) this).getPMapper().getConnection();
    }

    /** The mapper's one connection stays open. */
    public void releaseConnection(Object conn) {
    }

    /** No transactions run here: the manager has no current transaction. */
    private static final TransactionManager NO_TRANSACTION = (TransactionManager) Proxy.newProxyInstance(
        MedorFactory.class.getClassLoader(), new Class[] {TransactionManager.class}, (proxy, method, args) -> null);

    public TransactionManager getTransactionManager() {
        return NO_TRANSACTION;
    }

    /** The next automatic key: one more than the largest key stored. */
    public int calculateAutomaticPk() {
        int max = 0;
        try {
            PClassMapping pcm = (PClassMapping) this;
            Iterator it = pcm.getPNameIterator(getConnection(null));
            while (it.hasNext())
                max = Math.max(max, pcm.getPBinder().encodeOint((PName) it.next()));
            ((PNameIterator) it).close();
        } catch (PException e) {
            throw new EJBException(e);
        }
        return max + 1;
    }

    public TupleCollection evaluate(Object conn, int queryNumber, ParameterOperand[] operands)
        throws PException, MedorException {
        String key = getEJBName() + "." + queryNumber;
        String sql = queries().getProperty(key);
        if (sql == null)
            throw new MedorException("No query " + key);
        String of = queries().getProperty(key + ".of", getEJBName());
        PBinder keyBinder = "value".equals(of) ? null : ((PClassMapping) getContainer().getBeanFactory(of)).getPBinder();
        try (PreparedStatement ps = RdbConnectionWrapper.narrow2SQL(conn).prepareStatement(sql)) {
            for (ParameterOperand op : operands) {
                Object value = op.getObject();
                if (value instanceof PName)
                    value = ((PNameCoder) ((PName) value).getPNameManager()).encodeOint((PName) value);
                ps.setObject(Integer.parseInt(op.getName().substring(1)), value);
            }
            try (ResultSet rs = ps.executeQuery()) {
                int size = rs.getMetaData().getColumnCount();
                List<Object[]> rows = new ArrayList<>();
                while (rs.next()) {
                    Object[] row = new Object[size];
                    for (int i = 0; i < size; i++)
                        row[i] = rs.getObject(i + 1);
                    if (keyBinder != null)
                        row[size - 1] = keyBinder.decodeOint(row[size - 1] == null ? null : ((Number) row[size - 1]).intValue());
                    rows.add(row);
                }
                return new MemoryTupleCollection(size, rows);
            }
        } catch (SQLException e) {
            throw new MedorException("Query " + key + " failed:", e);
        }
    }

    private static synchronized Properties queries() throws MedorException {
        if (queries == null) {
            Properties p = new Properties();
            try (InputStream in = MedorFactory.class.getClassLoader().getResourceAsStream("META-INF/queries.properties")) {
                if (in != null)
                    p.load(in);
            } catch (IOException e) {
                throw new MedorException("Cannot read the queries:", e);
            }
            queries = p;
        }
        return queries;
    }
}
