// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * One in-memory table of {@link Rec} rows, in insertion order. Every method locks the owning
 * {@link Store}, so a table is safe to use from any thread; the server also runs each handler while
 * holding that lock, so a handler's read-modify-write sequence is atomic.
 *
 * <p>Ids come from the store's single counter and are unique across ALL tables (see
 * {@link Store#nextId()}), so an id alone finds an info wherever it lives.
 */
public final class Table {

    private final Store store;
    /** Table name, as used in the seed file's [table NAME] headers. */
    public final String name;
    /** Key holding the primary id (usually "id"; "ID" for articles and lines, "colid" for collects). */
    public final String idKey;
    private final Consumer<Rec> completer;
    private final List<Rec> rows = new ArrayList<>();

    Table(Store store, String name, String idKey, Consumer<Rec> completer) {
        this.store = store;
        this.name = name;
        this.idKey = idKey;
        this.completer = completer;
    }

    /**
     * Adds a row. An empty id gets the next store id; an explicit id is kept (and the counter moves
     * past it). Then the table's completer fills derived and default keys (timestamps, display
     * texts, region ids ...), so handlers and the seed loader produce identical rows.
     */
    public Rec insert(Rec r) {
        synchronized (store) {
            if (r.blank(idKey)) {
                r.set(idKey, store.nextId());
            } else {
                store.seeId(r.i(idKey));
            }
            if (completer != null) {
                completer.accept(r);
            }
            rows.add(r);
            return r;
        }
    }

    /** The row whose id key equals id (compared as text after trimming), or null. */
    public Rec get(Object id) {
        if (id == null) {
            return null;
        }
        String want = Rec.text(id).trim();
        if (want.isEmpty()) {
            return null;
        }
        synchronized (store) {
            for (Rec r : rows) {
                if (want.equals(r.s(idKey))) {
                    return r;
                }
            }
            return null;
        }
    }

    /** The first row whose key equals value exactly, or null. */
    public Rec first(String key, String value) {
        synchronized (store) {
            for (Rec r : rows) {
                if (r.s(key).equals(value)) {
                    return r;
                }
            }
            return null;
        }
    }

    /** The first row matching p, or null. */
    public Rec first(Predicate<Rec> p) {
        synchronized (store) {
            for (Rec r : rows) {
                if (p.test(r)) {
                    return r;
                }
            }
            return null;
        }
    }

    /** All rows whose key equals value exactly (insertion order). */
    public List<Rec> where(String key, String value) {
        return where(r -> r.s(key).equals(value));
    }

    /** All rows matching p (insertion order). The list is new; the rows are the stored objects. */
    public List<Rec> where(Predicate<Rec> p) {
        synchronized (store) {
            List<Rec> out = new ArrayList<>();
            for (Rec r : rows) {
                if (p.test(r)) {
                    out.add(r);
                }
            }
            return out;
        }
    }

    public int count(Predicate<Rec> p) {
        synchronized (store) {
            int n = 0;
            for (Rec r : rows) {
                if (p.test(r)) {
                    n++;
                }
            }
            return n;
        }
    }

    public int count(String key, String value) {
        return count(r -> r.s(key).equals(value));
    }

    /** A new list of all rows (insertion order). */
    public List<Rec> all() {
        synchronized (store) {
            return new ArrayList<>(rows);
        }
    }

    public int size() {
        synchronized (store) {
            return rows.size();
        }
    }

    /** Removes the row with that id; true when one was removed. */
    public boolean remove(Object id) {
        synchronized (store) {
            Rec r = get(id);
            return r != null && rows.remove(r);
        }
    }

    /** Removes every row matching p; returns how many. */
    public int removeIf(Predicate<Rec> p) {
        synchronized (store) {
            int before = rows.size();
            rows.removeIf(p);
            return before - rows.size();
        }
    }
}
