// Part of the stand-in replacement for the app's web service, used for local runs and tests.
package com.zenvabex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in web service: {@code POST <base>/yun.asmx/<Method>} with a url-encoded form,
 * answered with the {@link Reply} XML, always HTTP 200. Bound to 127.0.0.1.
 *
 * <pre>
 * Server s = Server.start(0);          // 0 = any free port; loads the default seed
 * String url = s.baseUrl();            // "http://127.0.0.1:PORT/yun.asmx/"
 * ...
 * s.stop();
 * </pre>
 * Command line: {@code java com.zenvabex.stubserver.Server [port] [seedFile]}; it prints the
 * base url and keeps running.
 * {@code -Dstubserver.quiet=true} silences the per-request log (codes are still printed).
 */
public final class Server {

    private final HttpServer http;
    private final ExecutorService executor;
    private volatile Store store;
    private final Dispatcher dispatcher;

    private Server(HttpServer http, ExecutorService executor, Store store, Dispatcher dispatcher) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the default seed ({@link Store#load()}). */
    public static Server start(int port) {
        return start(port, Store.load());
    }

    /** Starts on 127.0.0.1:port with the given store and every method group registered. */
    public static Server start(int port, Store store) {
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            AtomicInteger n = new AtomicInteger();
            ExecutorService ex = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            Server s = new Server(http, ex, store, Dispatcher.standard());
            http.createContext("/", s::serve);
            http.setExecutor(ex);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/yun.asmx/" (append the method name). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/yun.asmx/";
    }

    public Store store() {
        return store;
    }

    /** Drops everything the run changed: the store is loaded again from the seed. */
    public void reset() {
        store = Store.load();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ------------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path != null && path.startsWith(Store.FILES_PATH)) {
            serveFile(ex, path.substring(Store.FILES_PATH.length()));
            return;
        }
        String xml;
        try {
            Req req = parse(ex);
            log(req.toString());
            xml = dispatch(req).toXml();
        } catch (Exception e) {
            xml = Reply.fail("请求无法解析：" + e).toXml();
        }
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Serves an uploaded file from {@link Store#files} (404 when unknown). */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        ex.getRequestBody().readAllBytes();
        byte[] data;
        synchronized (store) {
            data = store.files.get(name);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private Reply dispatch(Req req) {
        Handler h = dispatcher.get(req.method);
        if (h == null) {
            return Reply.fail("未知的方法：" + req.method);
        }
        try {
            synchronized (store) {
                Reply r = h.handle(req, store);
                return r == null ? Reply.fail("方法 " + req.method + " 没有返回结果") : r;
            }
        } catch (Exception | Error e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            System.err.println("[stubserver] " + req.method + " failed: " + sw);
            return Reply.fail("服务器内部错误（" + req.method + "）：" + e);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String p = path == null ? "" : path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        String method = p.substring(p.lastIndexOf('/') + 1);

        Map<String, String> fields = new LinkedHashMap<>();
        Req.parseUrlEncoded(
                new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim(), fields);
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host == null || host.isBlank()
                ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host.trim());
        return new Req(method, origin, fields);
    }

    /** Prints a log line unless -Dstubserver.quiet=true. */
    public static void log(String line) {
        if (!Boolean.getBoolean("stubserver.quiet")) {
            System.out.println("[stubserver] " + line);
        }
    }

    /** Prints a line always (e.g. an SMS code that stands in for the SMS gateway). */
    public static void notice(String line) {
        System.out.println("[stubserver] " + line);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        Store store = args.length > 1 ? Store.load(Paths.get(args[1])) : Store.load();
        Server s = start(port, store);
        System.out.println(s.baseUrl());
        System.out.flush();
        // The HTTP threads are daemons: keep the JVM alive until it is killed.
        Object forever = new Object();
        synchronized (forever) {
            while (true) {
                try {
                    forever.wait();
                } catch (InterruptedException e) {
                    s.stop();
                    return;
                }
            }
        }
    }
}
