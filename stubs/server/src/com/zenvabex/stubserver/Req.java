// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request: the method name and its form fields (url-encoded body, multipart body and
 * query string merged; the body wins). The app drops a null field entirely, so a missing field
 * reads as "". The fixed fields token, token2, token3 and requestdate are kept but mean nothing.
 */
public final class Req {

    /** A file part of a multipart body. */
    public static final class Upload {
        private final String fileName;
        private final String contentType;
        private final byte[] data;

        public Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String fileName() {
            return fileName;
        }

        public String contentType() {
            return contentType;
        }

        public byte[] data() {
            return data;
        }
    }

    public final String method;
    /**
     * "http://HOST:PORT" as the client addressed this server (from the Host header), for building
     * absolute URLs of served files; "" for a request built in code.
     */
    public final String origin;
    private final Map<String, String> params;
    private final Map<String, Upload> files;

    public Req(String method, Map<String, String> params, Map<String, Upload> files) {
        this(method, "", params, files);
    }

    public Req(String method, String origin, Map<String, String> params,
               Map<String, Upload> files) {
        this.method = method;
        this.origin = origin == null ? "" : origin;
        this.params = new LinkedHashMap<>(params);
        this.files = new LinkedHashMap<>(files);
    }

    /** A request built in code (tests). */
    public static Req of(String method, String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return new Req(method, m, Map.of());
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

    /** The untrimmed value, or null when absent (exact name). */
    public String raw(String name) {
        return params.get(name);
    }

    /** A field as an int (leading zeros allowed: "05" -> 5); def when absent or not a number. */
    public int i(String name, int def) {
        return Rec.toInt(p(name), def);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return Collections.unmodifiableMap(files);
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
        for (Map.Entry<String, Upload> e : files.entrySet()) {
            b.append(' ').append(e.getKey()).append("=<file ").append(e.getValue().fileName())
                    .append(", ").append(e.getValue().data().length).append(" bytes>");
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

    /** The boundary parameter of a multipart content type, or null. */
    static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                return t.substring(9).replace("\"", "").trim();
            }
        }
        return null;
    }

    /** Parses a multipart/form-data body: text parts into fields, file parts into files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                               Map<String, Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int partStart = pos + delim.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart = skipLineEnd(body, partStart);
            int next = indexOf(body, delim, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next;
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && body[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int dataStart;
            if (headerEnd >= 0 && headerEnd < partEnd) {
                dataStart = headerEnd + 4;
            } else {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd < 0 || headerEnd >= partEnd) {
                    pos = next;
                    continue;
                }
                dataStart = headerEnd + 2;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            String name = null, fileName = null, type = "";
            for (String line : headers.split("\r?\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    fileName = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                byte[] data = new byte[Math.max(0, partEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (fileName != null) {
                    files.put(name, new Upload(fileName, type, data));
                } else {
                    fields.put(name, new String(data, charsetOf(type)));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String param) {
        for (String part : line.split(";")) {
            String t = part.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
