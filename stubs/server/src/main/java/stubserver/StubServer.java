// Part of the replacement of the app's server (stubs/server): the HTTP core (listener, router, static files,
// version.xml, uploaded avatars) and the public methods tests use.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A small working replacement of the app's server on 127.0.0.1, answering from in-memory state. */
public class StubServer {
    /** Answers one API path with a JSON object. */
    interface Handler { JsonObject handle(Req r) throws Exception; }

    /** A refused request: answered with HTTP 200 and {"result":code,"message":message}. */
    static final class Refused extends RuntimeException {
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final RawFront front;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    boolean verbose;
    private final List<String> addresses = new ArrayList<>();

    private StubServer(int port) throws IOException {
        state = new State();
        UserApi.register(this, state);
        CourseApi.register(this, state);
        LiveApi.register(this, state);
        PaperApi.register(this, state);
        BookApi.register(this, state);
        ShopApi.register(this, state);
        FavoriteApi.register(this, state);
        MiscApi.register(this, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        try {
            front = new RawFront(port, http.getAddress().getPort()); // the public port; see RawFront
        } catch (IOException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app uses as its domain, e.g. "http://127.0.0.1:8777/". */
    public String url() { return "http://127.0.0.1:" + front.port() + "/"; }

    public void stop() {
        front.close();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8777);
        s.verbose = true;
        System.out.println("Replacement server at " + s.url());
    }

    void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("duplicate route " + path);
    }

    // ---- methods for tests (plain Java) ----

    /** The address (path and query) of each request received, oldest first. */
    public List<String> addresses() { synchronized (addresses) { return new ArrayList<>(addresses); } }

    /** The last verification code sent to this phone by user/getRespCode, or null. */
    public String lastCode(String phone) { synchronized (state) { return state.lastSent.get(phone); } }

    /** The state of an order (0 unpaid, 1 paid, 9 closed), or -1 if there is none with that code. */
    public int orderState(String orderCode) {
        synchronized (state) { State.Order o = state.order(orderCode); return o == null ? -1 : o.state; }
    }

    /** The code of the user's newest order, or null. */
    public String newestOrderCode(int userId) {
        synchronized (state) {
            for (int i = state.orders.size() - 1; i >= 0; i--) if (state.orders.get(i).uid == userId) return state.orders.get(i).code;
            return null;
        }
    }

    /** Sets the latest version offered by /static/app/version.xml. */
    public void setLatestVersion(int code, String name, boolean force) {
        synchronized (state) {
            state.version.addProperty("code", code);
            state.version.addProperty("version", name);
            state.version.addProperty("force", force ? 1 : 0);
        }
    }

    /** A user's stored record (without the password), e.g. nickname, sex, figureurl, phone, unionid; null if unknown. */
    public Map<String, String> user(int userId) {
        synchronized (state) {
            JsonObject u = state.users.get(userId);
            return u == null ? null : flat(State.userInfo(u), url());
        }
    }

    /** Piracy reports received by user/informPirate (user_id, shopname, shop_address, img_bytes). */
    public List<Map<String, String>> pirateReports() { synchronized (state) { return flatAll(state.pirateReports); } }

    /** Answers received by live/submitAnswer, with the server's verdict in "correct". */
    public List<Map<String, String>> liveAnswers() { synchronized (state) { return flatAll(state.liveAnswers); } }

    private List<Map<String, String>> flatAll(List<JsonObject> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject o : list) out.add(flat(o, url()));
        return out;
    }

    private static Map<String, String> flat(JsonObject o, String base) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            m.put(e.getKey(), e.getValue().isJsonNull() ? null
                    : e.getValue().isJsonPrimitive() ? e.getValue().getAsString().replace("{base}", base) : e.getValue().toString());
        return m;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host + "/" : url();
            if (verbose) System.out.println("[http] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            synchronized (addresses) { addresses.add(ex.getRequestURI().toString()); }
            Handler h = routes.get(path);
            if (h != null) {
                Req r = null;
                JsonObject out = null;
                String json;
                try {
                    r = Req.parse(ex, path);
                } catch (Exception e) {
                    out = J.o("result", -1, "message", "请求格式错误: " + e.getMessage());
                }
                synchronized (state) {
                    try {
                        if (r != null) out = h.handle(r);
                    } catch (Refused e) {
                        out = J.o("result", e.code, "message", e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        out = J.o("result", -1, "message", "服务器内部错误: " + e);
                    }
                    json = J.GSON.toJson(J.clean(out));
                }
                send(ex, 200, "application/json; charset=utf-8", json.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("static/app/version.xml")) {
                send(ex, 200, "text/xml; charset=utf-8", versionXml(base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("upload/")) {
                Req.Part p;
                synchronized (state) { p = state.uploads.get(path.substring(7)); }
                if (p != null) { send(ex, 200, p.type, p.data); return; }
            } else if (!path.contains("..") && !path.isEmpty()) {
                try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/www/" + path)) {
                    if (in != null) {
                        byte[] body = in.readAllBytes();
                        String type = contentType(path);
                        if (type.startsWith("text/")) body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                        send(ex, 200, type, body);
                        return;
                    }
                }
            }
            send(ex, 404, "application/json; charset=utf-8",
                    J.GSON.toJson(J.o("result", 404, "message", "未找到: " + path)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String versionXml(String base) {
        JsonObject v;
        synchronized (state) { v = state.version.deepCopy(); }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (String k : new String[]{"size", "force", "version", "code", "name", "updateurl", "des"})
            sb.append("  <").append(k).append('>').append(xml(J.s(v, k).replace("{base}", base))).append("</").append(k).append(">\n");
        return sb.append("</update>\n").toString();
    }

    private static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // one request a connection: a client never reuses a connection this server (or a restarted one) has closed
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
