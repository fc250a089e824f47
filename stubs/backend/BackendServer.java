// Stand-in for the app's backend, which can't be had: a small HTTP server (JDK com.sun.net.httpserver)
// that answers the api.* calls of api/UserApi with the {flag,data} / {flag,code,reason} envelope,
// keeps its state in memory and reads its areas, shops and goods from seed.json. No android classes:
// it runs in-process in tests and the start command, and standalone with plain java (main).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static BackendServer inProcess;

    private final BackendStore store;
    private HttpServer http;

    private BackendServer(BackendStore store) {
        this.store = store;
    }

    /** Starts the server once (per class loader) on 127.0.0.1 and points ApiUrls at it. */
    public static synchronized int startInProcess() {
        if (inProcess == null) {
            BackendServer server = new BackendServer(BackendStore.fromSeed());
            server.start("127.0.0.1", 0, true);
            inProcess = server;
        }
        int port = inProcess.http.getAddress().getPort();
        System.setProperty("api.base", "http://127.0.0.1:" + port);
        return port;
    }

    /** The last code issued to that mobile (the SMS gateway is outside), or null. */
    public static String smsCode(String mobile) {
        return store().smsCode(mobile);
    }

    /** Records the payment of an order, as the payment provider's notify would. */
    public static void markOrderPaid(String orderId) {
        store().markPaid(orderId, null);
    }

    /** Hands a paid order to a rider, as the shop's side (outside the app) does. */
    public static void markOrderSending(String orderId, String sender, String senderMobile) {
        store().markSending(orderId, sender, senderMobile);
    }

    /**
     * Does what the credit (nonobank) activation page does when its form is sent: activates the
     * user's credit with the seeded line and sets the 6-digit pay password.
     */
    public static void activateCredit(String mobile, String payPassword) {
        store().activateCreditByMobile(mobile, payPassword);
    }

    /** Runs (or, with null, ends) an activity, as the operators' side does; activity.check reports it. */
    public static void runActivity(String activityId) {
        store().runningActivity = activityId;
    }

    private static BackendStore store() {
        if (inProcess == null) {
            throw new IllegalStateException("BackendServer not started");
        }
        return inProcess.store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        BackendServer server = new BackendServer(BackendStore.fromSeed());
        server.store.printSms = true;
        server.start(host, port, false);
        synchronized (BackendServer.class) {
            inProcess = server;
        }
        System.out.println("backend listening on http://" + host + ":" + server.http.getAddress().getPort());
    }

    private void start(String host, int port, boolean daemon) {
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 50);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(daemon);
            return t;
        }));
        http.createContext("/", this::handle);
        if (!daemon) {
            http.start();
            return;
        }
        // The dispatcher thread takes its daemon flag from the thread that starts it, so start it
        // from a daemon thread: the in-process server then never keeps the JVM alive.
        Thread starter = new Thread(http::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            Params params = new Params();
            params.parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                params.parse(new String(body, StandardCharsets.UTF_8));
            }
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (hostHeader != null ? hostHeader
                    : "127.0.0.1:" + http.getAddress().getPort());

            if (path.startsWith("/api.") && BackendStore.isApi(path.substring(5))) {
                JsonObject reply;
                try {
                    JsonObject data = store.call(path.substring(5), method, params, base);
                    reply = new JsonObject();
                    reply.addProperty("flag", "ok");
                    reply.add("data", data);
                } catch (BackendStore.ApiError e) {
                    reply = new JsonObject();
                    reply.addProperty("flag", "err");
                    reply.addProperty("code", e.code);
                    reply.addProperty("reason", e.getMessage());
                } catch (RuntimeException e) {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    System.err.println("backend: " + path + " failed: " + trace);
                    reply = new JsonObject();
                    reply.addProperty("flag", "err");
                    reply.addProperty("code", -1);
                    reply.addProperty("reason", String.valueOf(e));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
                return;
            }
            String page = store.page(path, method, params, base);
            if (page != null) {
                send(ex, 200, path.equals("/push.alipay") ? "text/plain; charset=utf-8" : "text/html; charset=utf-8", page);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "error");
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query and form parameters (UTF-8); a repeated key keeps its first value. */
    static final class Params {
        final java.util.Map<String, String> values = new java.util.LinkedHashMap<>();

        void parse(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (key.endsWith("[]")) {
                    int i = 0;
                    String base = key.substring(0, key.length() - 2);
                    while (values.containsKey(base + "[" + i + "]")) {
                        i++;
                    }
                    key = base + "[" + i + "]";
                }
                values.putIfAbsent(key, value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String get(String key) {
            return values.get(key);
        }
    }
}
