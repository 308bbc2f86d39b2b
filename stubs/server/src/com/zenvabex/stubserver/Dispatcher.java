// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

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

    /** A dispatcher with every group registered. */
    public static Dispatcher standard() {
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
