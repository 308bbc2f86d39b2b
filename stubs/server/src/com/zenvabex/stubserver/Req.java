// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request: the method name and its form fields (url-encoded body and query string
 * merged; the body wins). The fixed fields token, token2, token3 and requestdate are kept but
 * mean nothing.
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

    /** Parses "a=1&b=2" (UTF-8 unless charset says otherwise) into map. */
    static void parseUrlEncoded(String text, Charset charset, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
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
                into.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** The charset parameter of a content type, UTF-8 by default. */
    static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String t = part.trim();
                if (t.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(t.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        return StandardCharsets.UTF_8;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
