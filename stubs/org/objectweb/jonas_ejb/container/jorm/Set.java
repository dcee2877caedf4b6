// Stand-in for the application server's relationship collection, written for this project. Its
// elements are local objects, compared by their names. A caller's add, remove or clear tells the
// listener, which updates the other side of the relation, and runs as a request, so that what the
// listener changed is stored at its end (the owner too, when the listener asks for its local
// object); if the listener fails, this side is undone. add(o, false) and remove(o, false) change
// this side only. gcClear tells the listener of each element it removes. Iterators go through a
// copy, so the collection may change meanwhile.
package org.objectweb.jonas_ejb.container.jorm;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.objectweb.jonas_ejb.container.JContainer;
import org.objectweb.jonas_ejb.container.JEntityFactory;
import org.objectweb.jonas_ejb.container.RequestCtx;
import org.objectweb.jorm.api.PBinding;
import org.objectweb.jorm.api.PClassMapping;
import org.objectweb.jorm.api.PException;
import org.objectweb.jorm.api.PGenClassAccessor;
import org.objectweb.jorm.naming.api.PBinder;
import org.objectweb.jorm.naming.api.PName;

public class Set extends AbstractSet implements PGenClassAccessor {
    private final List<GenClassElement> elements = new ArrayList<>();
    private final List<PName> added = new ArrayList<>();
    private final List<PName> removed = new ArrayList<>();
    private boolean modified;
    private PClassMapping pcm;
    private GenClassListener listener;
    private PBinding pb;

    public Set() {
    }

    public void setPClassMapping(PClassMapping pcm) {
        this.pcm = pcm;
    }

    public void setListener(GenClassListener listener) {
        this.listener = listener;
    }

    public void setPBinding(PBinding pb) {
        this.pb = pb;
    }

    public PBinding gcGetPBinding() {
        return pb;
    }

    /** Replaces the content with the elements stored under pn; none for a missing or null name. */
    public void read(PName pn, Object tx) throws PException {
        reset();
        if (pn == null || pn.isNull())
            return;
        pb.bind(pn);
        try {
            pb.read(pcm.getPMapper().getConnection(), this, tx);
        } finally {
            pb.unbind();
        }
    }

    /** Stores the changes under pn, or deletes every element after the binding's unexport. */
    public void write(PName pn, Object conn) throws PException {
        boolean bound = pb.getPName() != null;
        if (!bound)
            pb.bind(pn);
        try {
            pb.write(conn, this);
        } finally {
            if (!bound)
                pb.unbind();
        }
        added.clear();
        removed.clear();
        modified = false;
    }

    /** Empties the collection, as never read, and tells nobody. */
    public void reset() {
        elements.clear();
        added.clear();
        removed.clear();
        modified = false;
    }

    public boolean gcIsModified() {
        return modified;
    }

    /** Removes every element, telling the listener of each. */
    public void gcClear(boolean all) {
        for (GenClassElement gce : new ArrayList<>(elements)) {
            remove(gce.value, false);
            listener.gcRemove(gce, all);
        }
    }

    public void paAdd(PName element) {
        GenClassElement gce = new GenClassElement();
        gce.pname = element;
        JEntityFactory f = (JEntityFactory) ((PBinder) element.getPNameManager()).getBinderClassMapping();
        gce.value = ((PObjectHome) f.getLocalHome()).getPObject(element);
        elements.add(gce);
    }

    public Collection paGetAdded() {
        return added;
    }

    public Collection paGetRemoved() {
        return removed;
    }

    public Object getMemoryInstance() {
        return this;
    }

    public int size() {
        return elements.size();
    }

    public boolean contains(Object o) {
        return find(o) >= 0;
    }

    public Iterator iterator() {
        final Iterator<GenClassElement> it = new ArrayList<>(elements).iterator();
        return new Iterator() {
            private Object last;

            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return last = it.next().value;
            }

            public void remove() {
                if (last == null)
                    throw new IllegalStateException("No element to remove");
                Set.this.remove(last);
                last = null;
            }
        };
    }

    public boolean add(Object o) {
        return add(o, true);
    }

    public boolean add(Object o, boolean callListener) {
        GenClassElement gce = new GenClassElement();
        gce.value = o;
        if (callListener)
            listener.isLegalElement(gce);
        gce.pname = ((PObject) o).getPName();
        if (contains(o))
            return false;
        RequestCtx rctx = callListener ? JContainer.preInvoke() : null;
        try {
            elements.add(gce);
            boolean wasRemoved = removed.remove(gce.pname);
            if (!wasRemoved)
                added.add(gce.pname);
            modified = true;
            if (callListener) {
                try {
                    listener.gcAdd(gce);
                } catch (RuntimeException e) {
                    // The other side refused the element: this side takes it back out.
                    elements.remove(gce);
                    if (wasRemoved)
                        removed.add(gce.pname);
                    else
                        added.remove(gce.pname);
                    throw e;
                }
            }
        } finally {
            if (rctx != null)
                JContainer.postInvoke(rctx);
        }
        return true;
    }

    public boolean remove(Object o) {
        return remove(o, true);
    }

    public boolean remove(Object o, boolean callListener) {
        int i = find(o);
        if (i < 0)
            return false;
        RequestCtx rctx = callListener ? JContainer.preInvoke() : null;
        try {
            GenClassElement gce = elements.remove(i);
            boolean wasAdded = added.remove(gce.pname);
            if (!wasAdded)
                removed.add(gce.pname);
            modified = true;
            if (callListener) {
                try {
                    listener.gcRemove(gce, false);
                } catch (RuntimeException e) {
                    // The other side refused the removal: this side keeps the element.
                    elements.add(i, gce);
                    if (wasAdded)
                        added.add(gce.pname);
                    else
                        removed.remove(gce.pname);
                    throw e;
                }
            }
        } finally {
            if (rctx != null)
                JContainer.postInvoke(rctx);
        }
        return true;
    }

    public void clear() {
        RequestCtx rctx = JContainer.preInvoke();
        try {
            for (GenClassElement gce : new ArrayList<>(elements))
                remove(gce.value);
        } finally {
            JContainer.postInvoke(rctx);
        }
    }

    private int find(Object o) {
        if (!(o instanceof PObject))
            return -1;
        PName pn = ((PObject) o).getPName();
        for (int i = 0; i < elements.size(); i++)
            if (elements.get(i).pname.equals(pn))
                return i;
        return -1;
    }
}
