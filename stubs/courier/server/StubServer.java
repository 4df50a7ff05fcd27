/*
 * Stand-in for the app's own server (https://www.courier.example/api/..., its static pages and the Qiniu
 * form upload), which can't be had here. It answers on loopback, keeps its data in memory (Store) and does the
 * real work; each area's endpoints are registered by AccountRoutes, OrderRoutes, AddressRoutes and HomeRoutes.
 * Responses have the {code, msg, data} shape of model.BaseRespons; code 1000 is success.
 * Three operations are served by no route, as they belong to sides this app doesn't have: OrderRoutes.advance (the
 * rider's side), AccountRoutes.rechargePaid (the payment notice) and AccountRoutes.settleInterest (the daily interest job).
 * Run on its own: java courier.server.StubServer [port]; the app is pointed at it by the system property
 * courier.server=http://127.0.0.1:PORT (see netutils.ServerSetting).
 */
package courier.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final int OK = 1000;

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** A refused request: answered as {code, msg}. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(String msg) {
            this(1002, msg);
        }

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form/query parameters, uploaded files and the signed-in member. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** Order counters copied into the response (RxResultHelper reads them). */
        public final Map<String, Integer> counts = new HashMap<>();

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String required(String name, String msg) throws ApiError {
            String v = param(name);
            if (v.trim().isEmpty()) throw new ApiError(msg);
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The member whose token and member_id the request carries. */
        public Map<String, Object> member() throws ApiError {
            Map<String, Object> m = store.members.get(param("member_id"));
            if (m == null || !param("token").equals(m.get("token"))) throw new ApiError(1001, "登录已失效，请重新登录");
            return m;
        }

        public String memberId() throws ApiError {
            return (String) member().get("member_id");
        }

        public String baseUrl() {
            return url();
        }
    }

    public final Store store = new Store();
    public final Map<String, Route> routes = new HashMap<>();
    /** Paths out of order, answered 503 Service Unavailable: a test's way to make a request fail. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    public final File dir;
    public final AccountRoutes account;
    public final OrderRoutes orders;
    public final AddressRoutes addresses;
    public final HomeRoutes home;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public StubServer() {
        try {
            dir = Files.createTempDirectory("courier-server").toFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        account = new AccountRoutes(this);
        orders = new OrderRoutes(this);
        addresses = new AddressRoutes(this);
        home = new HomeRoutes(this);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Call call = new Call();
        parseQuery(ex.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, call.params, call.files);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            String k = h.getKey().toLowerCase();
            if ((k.equals("token") || k.equals("member_id")) && !call.params.containsKey(k)) call.params.put(k, h.getValue().get(0));
        }
        if (down.contains(path)) {
            send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Route route = routes.get(path.startsWith("/api/") ? path.substring(5).trim() : path);
        if (route == null) {
            File f = new File(dir, path);
            if (f.isFile()) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else if (path.startsWith("/static/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            if (path.startsWith("/api/")) {
                out.put("code", OK);
                out.put("msg", "成功");
                out.put("data", data);
                out.putAll(call.counts);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(data).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (ApiError e) {
            out.put("code", e.code);
            out.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", 1002);
            out.put("msg", "参数错误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server on " + s.url() + "  (SMS codes are printed here)");
    }
}
