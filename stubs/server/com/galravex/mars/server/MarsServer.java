// Local stand-in for the app's backend (the real server can't be had): a small HTTP server on loopback
// that answers the app's endpoints from state it keeps in memory. This file holds the HTTP plumbing.
package com.galravex.mars.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class MarsServer {
    static final Gson GSON = new Gson();

    /** A non-success answer; the app branches on these codes. */
    static final class Api extends Exception {
        final int code;

        Api(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Api;
    }

    /** One request: the signed-in user (null when the token is unknown), the JSON body and headers. */
    static final class Req {
        final JsonObject body;
        final Users.User user;
        final Headers headers;
        final byte[] raw;

        Req(JsonObject body, Users.User user, Headers headers, byte[] raw) {
            this.body = body;
            this.user = user;
            this.headers = headers;
            this.raw = raw;
        }

        /** The first of the names the body holds (request classes and their callers use either). */
        String str(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        long lng(long def, String... names) {
            String s = str(names);
            try {
                return s == null ? def : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int num(int def, String... names) {
            return (int) lng(def, names);
        }

        JsonArray arr(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> needsUser = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final Config config;
    final Users users;
    final Calls calls;

    private MarsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mars-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        config = new Config(this);
        users = new Users(this);
        calls = new Calls(this);
        new Store(this);
        on("common/{v}/upload", false, this::upload);
    }

    /** Starts the server on loopback; port 0 takes a free port. */
    public static MarsServer start(int port) throws IOException {
        MarsServer s = new MarsServer(port);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back office: gives a user a role ("2" live host, "3" robot host). */
    public synchronized void setRole(String userId, String role) {
        users.byId.get(userId).role = role;
    }

    /** Back office: the reviewer passes or rejects a user's submitted audit. */
    public synchronized void review(String userId, boolean pass) {
        users.review(users.byId.get(userId), pass);
    }

    /** Back office: a user's record (own view plus online state, last heartbeat and stars received). */
    public synchronized JsonObject user(String userId) {
        Users.User u = users.byId.get(userId);
        JsonObject o = users.self(u);
        o.addProperty("online", u.online);
        o.addProperty("background", u.background);
        o.addProperty("lastSeen", u.lastSeen);
        o.addProperty("star", u.star);
        return o;
    }

    /** Back office: credits gold to a user, as a third-party pay channel's callback does. */
    public synchronized void addGold(String userId, int gold) {
        users.byId.get(userId).coins += gold;
    }

    /** Back office: the reports received so far (each one's userReport with reportUserId and time). */
    public synchronized java.util.List<JsonObject> reports() {
        return new java.util.ArrayList<>(users.reports);
    }

    /** Back office: the call records the app sent (matchedId, videoTime, ...). */
    public synchronized java.util.List<JsonObject> records() {
        return new java.util.ArrayList<>(calls.records);
    }

    public static void main(String[] args) throws IOException {
        MarsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    /** Registers a handler; the key is the path after the host with the version segment as {v}. */
    void on(String key, boolean userNeeded, Handler h) {
        routes.put(key, h);
        if (userNeeded) needsUser.add(key);
    }

    private static String key(String path) {
        StringBuilder b = new StringBuilder();
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            if (b.length() > 0) b.append('/');
            b.append(seg.matches("\\d+(\\.\\d+)+") ? "{v}" : seg);
        }
        return b.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                serveFile(ex, path);
                return;
            }
            String key = key(path);
            if (!routes.containsKey(key) && key.startsWith("user/{v}/delete/")) key = "user/{v}/delete";
            Handler h = routes.get(key);
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (h == null) {
                send(ex, 404, envelope(404, "No such endpoint", null));
                return;
            }
            JsonObject body = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    body.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                            p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
            }
            JsonObject answer;
            synchronized (this) {
                Users.User user = users.byToken(ex.getRequestHeaders().getFirst("token"));
                if (user == null && needsUser.contains(key)) {
                    send(ex, 401, envelope(401, "Token invalid", null));
                    return;
                }
                try {
                    answer = envelope(200, "success", h.handle(new Req(body, user, ex.getRequestHeaders(), raw)));
                } catch (Api a) {
                    answer = envelope(a.code, a.getMessage(), null);
                }
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 500, envelope(500, String.valueOf(e), null));
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Uploaded files, and the plain images the configuration names (virtual images, gifts). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(path);
        }
        if (bytes == null && path.startsWith("/static/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        if (bytes == null) {
            sendBytes(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        sendBytes(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** common/{v}/upload: multipart with the file in part "file"; answers the URL it is served at. */
    private Object upload(Req r) throws Api {
        String type = r.headers.getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!b.find()) throw new Api(400, "Not a multipart upload");
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?is).*name=\"file\".*")) continue;
            Matcher n = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String name = n.find() ? n.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file";
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String path = "/files/" + (files.size() + 1) + "/" + (name.isEmpty() ? "file" : name);
            files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            return url() + path;
        }
        throw new Api(400, "No file part");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
