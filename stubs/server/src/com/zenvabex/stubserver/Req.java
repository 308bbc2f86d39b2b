// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One parsed request: the method name and its form fields (the url-encoded body). The fixed
 * fields token, token2, token3 and requestdate are kept but mean nothing.
 */
public final class Req {

    public final String method;
    /**
     * "http://HOST:PORT" as the client addressed this server (from the Host header), for building
     * absolute URLs of served files.
     */
    public final String origin;
    private final Map<String, String> params;

    public Req(String method, String origin, Map<String, String> params) {
        this.method = method;
        this.origin = origin;
        this.params = new LinkedHashMap<>(params);
    }

    /**
     * The trimmed value of a field, "" when absent. The name is matched exactly first, then
     * ignoring case (the app mixes memberno / memberNo, infoid / infoID between methods).
     */
    public String p(String name) {
        String v = params.get(name);
        if (v == null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    v = e.getValue();
                    break;
                }
            }
        }
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of several field names. */
    public String any(String... names) {
        for (String n : names) {
            String v = p(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A field as an int (leading zeros allowed: "05" -> 5); def when absent or not a number. */
    public int i(String name, int def) {
        return Rec.toInt(p(name), def);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(method);
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("token") || k.equals("requestdate")) {
                continue;
            }
            b.append(' ').append(k).append('=').append(e.getValue());
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ parsing

    /** Parses "a=1&b=2" (UTF-8) into map. */
    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }
}
