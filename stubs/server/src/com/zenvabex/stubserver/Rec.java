// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record: an ordered map from listitem key to text. Keys are the exact, case-sensitive names
 * the app's readers expect, so a record (or a projection of it) can be written into a reply as it
 * is. Every value is kept as text; {@link #set} formats numbers (a whole number has no ".0").
 */
public final class Rec extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public Rec() {
    }

    public Rec(Map<String, String> other) {
        super(other);
    }

    /** Builds a record from alternating key, value arguments. */
    public static Rec of(Object... keyValues) {
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must pair up");
        }
        Rec r = new Rec();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.set(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return r;
    }

    /** The value of key, or "" when the key is absent. */
    public String s(String key) {
        String v = get(key);
        return v == null ? "" : v;
    }

    /** The value of key as an int; 0 when absent or not a whole number. */
    public int i(String key) {
        return toInt(get(key), 0);
    }

    /** The value of key as a double; 0 when absent or not a number. */
    public double d(String key) {
        try {
            return Double.parseDouble(s(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the key is absent or its value is empty. */
    public boolean blank(String key) {
        return s(key).isEmpty();
    }

    /** Puts key = text of value (null becomes ""); returns this record for chaining. */
    public Rec set(String key, Object value) {
        put(key, text(value));
        return this;
    }

    /** Sets key only when it is absent or empty. */
    public Rec setIfBlank(String key, Object value) {
        if (blank(key)) {
            set(key, value);
        }
        return this;
    }

    /** Adds to the integer value of key and returns the new value. */
    public int add(String key, int delta) {
        int v = i(key) + delta;
        set(key, v);
        return v;
    }

    public Rec copy() {
        return new Rec(this);
    }

    /** A new record holding only the given keys, in that order ("" for an absent key). */
    public Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            r.put(k, s(k));
        }
        return r;
    }

    /** A copy without the given keys. */
    public Rec without(String... keys) {
        Rec r = copy();
        for (String k : keys) {
            r.remove(k);
        }
        return r;
    }

    /** Text of a value: numbers without a trailing ".0", null as "". */
    public static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (!Double.isNaN(d) && !Double.isInfinite(d) && d == Math.rint(d)
                    && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
            return Double.toString(d);
        }
        return value.toString();
    }

    /** Parses a whole number leniently (trims, accepts leading zeros); def when it cannot. */
    public static int toInt(String value, int def) {
        if (value == null) {
            return def;
        }
        String t = value.trim();
        if (t.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(t);
                return (int) d;
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }
}
