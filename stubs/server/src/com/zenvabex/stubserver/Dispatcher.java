// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Method name -> handler. Each group class registers its methods here from a static
 * {@code register(Dispatcher)}; a method registered twice is an error, so every method has exactly
 * one owner.
 */
public final class Dispatcher {

    private final Map<String, Handler> handlers = new TreeMap<>();

    /** Registers a method (name exactly as the app spells it, case-sensitive). */
    public Dispatcher add(String method, Handler handler) {
        if (handlers.putIfAbsent(method, handler) != null) {
            throw new IllegalStateException("method registered twice: " + method);
        }
        return this;
    }

    /** The handler, or null for an unknown method. */
    public Handler get(String method) {
        return handlers.get(method);
    }

    public Map<String, Handler> all() {
        return Collections.unmodifiableMap(handlers);
    }

    /**
     * Every group's OWNS list by group name. {@link #standard()} checks that no method is owned
     * twice.
     */
    public static Map<String, List<String>> owners() {
        Map<String, List<String>> m = new LinkedHashMap<>();
        m.put("StartMethods", StartMethods.OWNS);
        m.put("AccountMethods", AccountMethods.OWNS);
        m.put("ToolMethods", ToolMethods.OWNS);
        m.put("SearchMethods", SearchMethods.OWNS);
        m.put("ActionMethods", ActionMethods.OWNS);
        m.put("PublishMethods", PublishMethods.OWNS);
        m.put("MyMethods", MyMethods.OWNS);
        return m;
    }

    /** A dispatcher with every group registered. */
    public static Dispatcher standard() {
        Map<String, String> ownerOf = new HashMap<>();
        for (Map.Entry<String, List<String>> e : owners().entrySet()) {
            for (String method : e.getValue()) {
                String before = ownerOf.put(method, e.getKey());
                if (before != null) {
                    throw new IllegalStateException(method + " is owned by both " + before
                            + " and " + e.getKey());
                }
            }
        }
        Dispatcher d = new Dispatcher();
        StartMethods.register(d);
        AccountMethods.register(d);
        ToolMethods.register(d);
        SearchMethods.register(d);
        ActionMethods.register(d);
        PublishMethods.register(d);
        MyMethods.register(d);
        return d;
    }
}
