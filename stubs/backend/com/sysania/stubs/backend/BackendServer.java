// Replacement for the passenger backend and Google's Directions API, which can't be had here.
// Plain HTTP on 127.0.0.1:19000 (the app's Local environment setting), every route at the root.
package com.sysania.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP plumbing: routes, sessions, error bodies. start()/stop() for tests, main() for a standalone run. */
public class BackendServer {
    public static final int DEFAULT_PORT = 19000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A business or protocol error, sent as {"error":{"code","message","tag","params"}}. */
    public static class ApiException extends RuntimeException {
        final int status;
        final String code;
        final JsonObject params;

        ApiException(int status, String code, String message) {
            this(status, code, message, new JsonObject());
        }

        ApiException(int status, String code, String message, JsonObject params) {
            super(message);
            this.status = status;
            this.code = code;
            this.params = params;
        }
    }

    /** One request as a handler sees it. */
    public static class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Backend.User user;

        Req(String method) {
            this.method = method;
        }

        String p(int i) {
            return path.get(i);
        }

        String q(String key) {
            return query.get(key);
        }

        Double qd(String key) {
            try {
                return query.containsKey(key) ? Double.valueOf(query.get(key)) : null;
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalid-field", "Invalid " + key);
            }
        }

        int qi(String key, int dflt) {
            try {
                return query.containsKey(key) && !query.get(key).isEmpty() ? Integer.parseInt(query.get(key)) : dflt;
            } catch (NumberFormatException e) {
                throw new ApiException(400, "invalid-field", "Invalid " + key);
            }
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-z]+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** The value a handler returns for "204, no body" (Response<Unit> calls). */
    static final Object NO_CONTENT = new Object();
    /** Logs every request (standalone runs); SMS codes are printed anyway. */
    public static boolean verbose;

    private final int port;
    private final String host;
    private final List<Route> routes = new ArrayList<>();
    public final Backend backend;
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(DEFAULT_PORT);
    }

    public BackendServer(int port) {
        this(port, "127.0.0.1", Backend.loadSeed());
    }

    public BackendServer(int port, String host, Backend backend) {
        this.port = port;
        this.host = host;
        this.backend = backend;
        backend.routes(this);
    }

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    public synchronized BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The port actually bound (useful with port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base URL the app's Local setting builds. */
    public String baseUrl() {
        return "http://" + host + ":" + port() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        JsonElement out;
        try {
            Object result = dispatch(ex);
            status = result == NO_CONTENT ? 204 : 200;
            out = result == NO_CONTENT ? null : GSON.toJsonTree(result);
        } catch (ApiException e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            error.addProperty("tag", e.code);
            error.add("params", e.params);
            out = new JsonObject();
            out.getAsJsonObject().add("error", error);
        } catch (RuntimeException e) {
            // A missing or mistyped field in the request surfaces here as NPE, NumberFormatException...
            e.printStackTrace();
            status = 400;
            out = JsonParser.parseString("{\"error\":{\"code\":\"invalid-field\",\"message\":\"INVALID_FIELD\",\"tag\":\"invalid-field\",\"params\":{}}}");
        }
        if (verbose) System.out.println("[stub-backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        if (out == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req(route.method);
            for (int i = 1; i <= m.groupCount(); i++) r.path.add(decode(m.group(i)));
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) r.query.put(decode(pair), "");
                else r.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    JsonElement json = JsonParser.parseString(text);
                    if (json.isJsonObject()) r.body = json.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiException(400, "invalid-json", "The request body is not valid JSON");
                }
            }
            synchronized (backend) {
                // Every Authorization value counts: "Bearer <session>" or the bare session (devices/{id})
                List<String> auth = ex.getRequestHeaders().get("Authorization");
                if (auth != null) for (String value : auth) {
                    Backend.User user = backend.userBySession(value.replaceFirst("(?i)^Bearer\\s+", "").trim());
                    if (user != null) r.user = user;
                }
                if (route.auth && r.user == null)
                    throw new ApiException(401, "unauthorized", "AUTHENTICATION_ERROR");
                return route.handler.handle(r);
            }
        }
        if (pathKnown) throw new ApiException(405, "method-not-allowed", "Method not allowed");
        throw new ApiException(404, "not-found", "Not found");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Standalone run: args [port] [host]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        verbose = true;
        BackendServer server = new BackendServer(port, host, Backend.loadSeed()).start();
        System.out.println("[stub-backend] listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }
}
