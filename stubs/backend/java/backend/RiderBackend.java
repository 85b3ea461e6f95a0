// Stand-in for the rider app's backend, which can't be had here: a small HTTP server on 127.0.0.1
// that runs and tests reach through the JVM proxy settings (http.proxyHost/http.proxyPort), so
// it routes on the request path whatever the host: /api/... (ApiService), /wap/h5/page/... (ApiH5),
// /admin/qx-rider/uploadRiderCurrentLocal (MainPresenter's raw upload) and /files/... (the upload
// store behind the Qiniu stand-in). State lives in memory, loaded from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static backend.Api.map;

public class RiderBackend {

    private static final String JSON = "application/json;charset=utf-8", HTML = "text/html;charset=utf-8";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService pool;
    private State st;
    private Api api;

    /** Loads the seed; start() serves it. */
    public RiderBackend() {
        reset();
    }

    /** Drops every change (orders, tokens, codes, positions, reports, files) and reloads the seed. */
    public synchronized void reset() {
        st = new State();
        api = new Api(st);
    }

    /** Serves on 127.0.0.1:port (0 picks a free port) and returns this. */
    public RiderBackend start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rider-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The latest unspent code sent to the mobile for the type ("7" login, "2" password), or null. */
    public synchronized String lastSmsCode(String mobile, String type) {
        return st.codes.get(mobile + "|" + type);
    }

    /** The rider's stored positions, oldest first: lng, lat, address, order_id, createtime, source. */
    public synchronized List<Map<String, String>> positions(String riderId) {
        State.Rider r = st.riders.get(riderId);
        return r == null ? new ArrayList<>() : copy(r.positions);
    }

    /** Stored abnormal order reports: rider_id, order_id, desc, createtime. */
    public synchronized List<Map<String, String>> abnormalReports() {
        return copy(st.abnormal);
    }

    /** Stored feedback: rider_id, type, user_phone, desc, createtime. */
    public synchronized List<Map<String, String>> feedbacks() {
        return copy(st.feedback);
    }

    /** The rider's rider_status: "1" on duty, "2" off duty, "3" busy. */
    public synchronized String workStatus(String riderId) {
        State.Rider r = st.riders.get(riderId);
        return r == null ? null : r.status;
    }

    /** The rider's rider_info as the server holds it. */
    public synchronized Map<String, String> riderInfo(String riderId) {
        State.Rider r = st.riders.get(riderId);
        return r == null ? null : new LinkedHashMap<>(r.info);
    }

    /**
     * The order's state: "1" grab pool, "2" waiting for its rider's acceptance, "3" to shop,
     * "4" at shop, "5" delivering, "6" delivered, "7" cancelled; null if unknown.
     */
    public synchronized String orderStatus(String orderId) {
        State.Order o = st.orders.get(orderId);
        return o == null ? null : String.valueOf(o.status);
    }

    /** The rider an order belongs to (null in the pool). */
    public synchronized String orderRider(String orderId) {
        State.Order o = st.orders.get(orderId);
        return o == null ? null : o.riderId;
    }

    /** A stored file by key (e.g. "app/rider-1.0.5.apk"), or null. */
    public synchronized byte[] file(String key) {
        return st.files.get(key);
    }

    /** The keys of the stored files, e.g. the uploads under "image/". */
    public synchronized List<String> fileKeys() {
        return new ArrayList<>(st.files.keySet());
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> l) {
        List<Map<String, String>> c = new ArrayList<>();
        for (Map<String, String> m : l) {
            c.add(new LinkedHashMap<>(m));
        }
        return c;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            int code = 200;
            String type = JSON;
            Object out;
            synchronized (this) {
                if (path.startsWith("/api/")) {
                    Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
                    f.putAll(q);
                    try {
                        out = gson.toJson(map("status", 200, "msg", "success", "data", api.call(path.substring(5), f)));
                    } catch (Api.Fail e) {
                        code = e.status == 404 ? 404 : 200;
                        out = gson.toJson(map("status", e.status, "msg", e.getMessage(), "data", null));
                    }
                } else if (path.startsWith("/files/") && path.length() > 7) {
                    String key = path.substring(7);
                    if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                        out = st.files.get(key);
                        code = out == null ? 404 : 200;
                        type = key.endsWith(".apk") ? "application/vnd.android.package-archive"
                                : key.endsWith(".png") ? "image/png" : key.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                        out = out == null ? "{\"error\":\"no such file\"}" : out;
                    } else {
                        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                        if (!auth.startsWith("UpToken ") || !st.upTokens.contains(auth.substring(8).trim())) {
                            code = 401;
                            out = "{\"error\":\"bad token\"}";
                        } else {
                            st.files.put(key, body);
                            out = gson.toJson(map("key", key, "hash", Api.digest("SHA-1", body)));
                        }
                    }
                } else if (path.equals("/wap/h5/page/agreement.html") || path.equals("/wap/h5/page/msg_detail.html")) {
                    type = HTML;
                    String[] page = path.endsWith("agreement.html") ? agreement(q) : message(q);
                    code = Integer.parseInt(page[0]);
                    out = html(page[1], page[2]);
                } else if (path.equals("/admin/qx-rider/uploadRiderCurrentLocal")) {
                    out = gson.toJson(upload(ex.getRequestHeaders().getFirst("token"), new String(body, StandardCharsets.UTF_8)));
                } else {
                    code = 404;
                    out = gson.toJson(map("status", 404, "msg", "接口不存在"));
                }
            }
            byte[] b = out instanceof byte[] ? (byte[]) out : ((String) out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(code, head ? -1 : b.length);
            if (!head) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(b);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private String[] agreement(Map<String, String> q) {
        JsonObject p = st.pages.getAsJsonObject(Api.nz(q.get("type")));
        return p == null ? new String[]{"404", "页面不存在", "页面不存在"} : new String[]{"200", State.s(p, "title"), State.s(p, "body")};
    }

    private String[] message(Map<String, String> q) {
        if (st.byToken(q.get("token")) == null) {
            return new String[]{"401", "请重新登录", "登录已失效，请重新登录"};
        }
        for (State.Message m : st.messages) {
            if (m.id.equals(q.get("id"))) {
                return new String[]{"200", m.title, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(m.time * 1000) + "\n" + m.content};
            }
        }
        return new String[]{"404", "消息不存在", "消息不存在"};
    }

    /** The raw location upload: JSON {"locations":"lng,lat","riderId":"1"}, header token of that rider. */
    private Map<String, Object> upload(String token, String body) {
        State.Rider r = st.byToken(token);
        try {
            JsonObject j = gson.fromJson(body, JsonObject.class);
            if (r == null || j == null || !r.id.equals(State.s(j, "riderId"))) {
                return map("status", 401, "msg", "请重新登录");
            }
            String[] ll = State.s(j, "locations").split(",");
            api.position(r, ll[0].trim(), ll.length > 1 ? ll[1].trim() : "", "", "", "upload");
            return map("status", 200, "msg", "success");
        } catch (JsonParseException | Api.Fail e) {
            return map("status", 400, "msg", "参数错误");
        }
    }

    private static String html(String title, String text) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String p : text.split("\n")) {
            b.append("<p>").append(esc(p)).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } else if (!kv.isEmpty()) {
                    m.put(URLDecoder.decode(kv, "UTF-8"), "");
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // a malformed body reads as the fields decoded so far
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /** Starts on the port given (default 0, a free one), prints the port and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        RiderBackend b = new RiderBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.port());
        Thread.currentThread().join();
    }
}
