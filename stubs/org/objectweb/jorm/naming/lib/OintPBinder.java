// Stand-in written for this project for JORM's naming contexts with Integer keys: one instance per
// persistent class is both its binder and its naming context, and one per relationship collection
// names the collection of each owner by the owner's key.
package org.objectweb.jorm.naming.lib;

import java.util.Objects;

import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PExceptionNaming;
import org.objectweb.jorm.naming.api.PName;
import org.objectweb.jorm.naming.api.PNamingContext;
import org.objectweb.jorm.type.api.PType;

public class OintPBinder implements PBinder, PNamingContext {
    private final String name;
    private final PName nullName = new Name(this, null);
    private PClassMapping mapping;
    private PType type;

    public OintPBinder(String name) {
        this.name = name;
    }

    public void setBinderClassMapping(PClassMapping pcm) {
        mapping = pcm;
    }

    public PClassMapping getBinderClassMapping() {
        return mapping;
    }

    public PType getPType() {
        return type;
    }

    public void setPType(PType type) {
        this.type = type;
    }

    public PName getNull() {
        return nullName;
    }

    public PName decodeOint(Integer key) {
        return key == null ? nullName : new Name(this, key);
    }

    public Integer encodeOint(PName pn) {
        return pn == null ? null : ((Name) pn).key;
    }

    /** The name of the collection owned by the instance named by hints: the owner's key here. */
    public PName export(Object conn, Object binding, Object hints) throws PException {
        if (hints == null || ((PName) hints).isNull())
            throw new PExceptionNaming("No owner to name a collection of " + name);
        return decodeOint(((Name) hints).key);
    }

    public String toString() {
        return name;
    }

    static final class Name implements PName {
        private static final long serialVersionUID = 1L;
        private final OintPBinder manager;
        private final Integer key;

        Name(OintPBinder manager, Integer key) {
            this.manager = manager;
            this.key = key;
        }

        public boolean isNull() {
            return key == null;
        }

        public OintPBinder getPNameManager() {
            return manager;
        }

        public boolean equals(Object o) {
            return o instanceof Name && ((Name) o).manager == manager && Objects.equals(((Name) o).key, key);
        }

        public int hashCode() {
            return Objects.hashCode(key) * 31 + manager.name.hashCode();
        }

        public String toString() {
            return manager.name + ":" + key;
        }
    }
}
