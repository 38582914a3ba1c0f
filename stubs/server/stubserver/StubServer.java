// Stand-in for the app's backend server (girlDoctor/open), not the real server: a small in-memory
// replacement built on the JDK's HTTP server and Gson, for tests and local runs only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** Core: HTTP server, routing, envelopes, paging, uploaded files. Modules add the paths. */
public class StubServer {
    public static final String PREFIX = "/girlDoctor/open/";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A path's handler; returns a Gson-serialisable object (JsonObject, Map, bean …). */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by handlers (or Req) to answer {code, msg} with HTTP 200. */
    @SuppressWarnings("serial")
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Store store = new Store();
    private HttpServer http;
    private UserModule user;
    private DoctorModule doctors;
    private CircleModule circles;
    private ShopModule shop;
    private MineModule mine;

    private static StubServer shared;

    /** One server for the whole JVM (tests and the start command), on a free port; the system
     *  property femaledoctor.server points the app at it. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("femaledoctor.server", shared.baseUrl());
        }
        return shared;
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.user = new UserModule();
        s.user.register(s);
        s.doctors = new DoctorModule();
        s.doctors.register(s);
        s.circles = new CircleModule();
        s.circles.register(s);
        s.shop = new ShopModule();
        s.shop.register(s);
        s.mine = new MineModule();
        s.mine.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws Exception {
        StubServer s = start(Integer.getInteger("stub.port", 9082));
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + PREFIX; }

    public Store store() { return store; }
    public UserModule user() { return user; }
    public DoctorModule doctors() { return doctors; }
    public CircleModule circles() { return circles; }
    public ShopModule shop() { return shop; }
    public MineModule mine() { return mine; }

    /** Registers a handler for a path under /girlDoctor/open/, e.g. "user/login". */
    public void route(String path, Handler h) {
        synchronized (routes) {
            if (routes.put(path, h) != null) throw new IllegalStateException("path served twice: " + path);
        }
    }

    /** Keeps an uploaded file in memory and returns its full URL (served at base + "files/" + name). */
    public String saveFile(String originalName, byte[] data) {
        String ext = originalName != null && originalName.lastIndexOf('.') >= 0
                ? originalName.substring(originalName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        synchronized (store) {
            String name = "f" + store.nextId("file") + ext;
            store.files.put(name, data);
            return baseUrl() + "files/" + name;
        }
    }

    // ---- envelopes ----

    /** {code:1000, msg:"success", data, extra…}; extra = key, value, key, value … top-level keys. */
    public static JsonObject ok(Object data, Object... extra) {
        JsonObject o = fail(1000, "success", extra);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** {code, msg, extra…}. */
    public static JsonObject fail(int code, String msg, Object... extra) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        for (int i = 0; i + 1 < extra.length; i += 2) o.add((String) extra[i], GSON.toJsonTree(extra[i + 1]));
        return o;
    }

    /** One page (params page from 1, rows; defaults 1, 10) of a list: ok(page) or 1001 when empty. */
    public static JsonObject page(List<?> all, Req r, Object... extra) {
        int page = r.getInt("page", 1), rows = r.getInt("rows", 10);
        if (page < 1 || rows < 1) throw new Fail(1003, "bad page or rows");
        long from = (long) (page - 1) * rows;
        if (from >= all.size()) return fail(1001, "no data", extra);
        return ok(new ArrayList<Object>(all.subList((int) from, (int) Math.min(all.size(), from + rows))), extra);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            String path = p.startsWith(PREFIX) ? p.substring(PREFIX.length()) : null;
            if (path != null && path.startsWith("files/")) {
                byte[] b;
                synchronized (store) { b = store.files.get(path.substring(6)); }
                if (b == null) send(ex, 404, "text/plain; charset=utf-8", "no such file");
                else send(ex, 200, URLConnection.guessContentTypeFromName(path), b);
                return;
            }
            Handler h;
            synchronized (routes) { h = path == null ? null : routes.get(path); }
            if (h == null) { send(ex, 404, "text/plain; charset=utf-8", "no such path: " + p); return; }
            Object out;
            try {
                Req r = new Req(ex);
                synchronized (store) { out = h.handle(r); }
            } catch (Fail f) {
                out = fail(f.code, f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
