/*
 * Backend stand-in for the app's server (not available): a small HTTP server on the loopback
 * interface that answers every path of network/ApiServer from collections of records loaded from a
 * JSON data file and kept in memory (see /work/shared/DESIGN.md, "Backend stand-in").
 *
 * - POST <path> with a JSON body; the path is looked up in a route table (path -> operation over a
 *   collection, see routes()). The reply is the app's envelope {code, msg, data}: code is
 *   BaseModel.SUCCESS_CODE on success; a refusal is HTTP 200 with another code (401 not logged in,
 *   400 bad request, 403 refused, 404 not found) and a readable msg.
 * - The headers "token" and "orgKey" (set by ApiRetrofit's interceptor) name the session and org.
 * - Passwords arrive as the app's AES.encrypt gives them; they are stored and compared as opaque
 *   strings. The seed user u1 (mobile 13800138000) in data.json holds in "password" the string
 *   that the app's AES.encrypt gives for the clear password named in its "passwordNote" field.
 * - SMS codes are generated per (mobile, validateType), logged to stderr and returned as data.
 * - Member activation (code/act, code/appReceive) is a licence check: always refused.
 * - login/upload stores the part "file" in memory and returns the URL of GET /files/{name};
 *   files listed in the data file ("files": [{name, text|base64}]) are served the same way.
 * - String values in the data may start with "{base}": it is replaced by this server's URL
 *   (from the request's Host header) when a reply is written.
 *
 * Start: java stubserver.StubServer <port> <data.json>; in tests StubServer.start(0, reader).
 */
package stubserver;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final int OK = BaseModel.SUCCESS_CODE;
    static final int BAD = 400, NOT_LOGGED_IN = 401, REFUSED = 403, NOT_FOUND = 404;

    /** A business refusal: sent as HTTP 200 with this code and message. */
    static class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String msg) { super(msg); this.code = code; }
    }

    /** One operation of the route table. */
    interface Op { Object run(Req r); }

    /** One request: path, JSON parameters, headers. */
    static class Req {
        String path, token, orgKey, base, contentType;
        JsonObject p = new JsonObject();
        byte[] raw;
        JsonObject user;

        /** First non-empty value among the keys (numbers and strings alike), or null. */
        String s(String... keys) {
            for (String k : keys) {
                String v = Store.str(p, k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(int def, String... keys) {
            String v = s(keys);
            if (v == null) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        String uid() { return user == null ? null : Store.str(user, "id"); }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Store db = new Store();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Op> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/server/data.json";
        try (Reader in = new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8)) {
            StubServer s = start(port, in);
            System.out.println("Stub server listening on " + s.baseUrl());
        }
    }

    /** Loads the data and starts listening on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port, Reader data) throws IOException {
        StubServer s = new StubServer();
        s.load(JsonParser.parseReader(data).getAsJsonObject());
        new Routes(s).install();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.createContext(PluginUpdateHandler.CONTEXT, new PluginUpdateHandler());
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    void load(JsonObject root) {
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().equals("files")) {
                for (JsonElement f : e.getValue().getAsJsonArray()) {
                    JsonObject o = f.getAsJsonObject();
                    String b64 = Store.str(o, "base64");
                    files.put(Store.str(o, "name"), b64 != null ? Base64.getDecoder().decode(b64)
                            : Store.str(o, "text").getBytes(StandardCharsets.UTF_8));
                }
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> list = db.c(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) list.add(x.getAsJsonObject());
            } else if (e.getValue().isJsonObject()) {
                db.objects.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = x.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : baseUrl();
            if ("GET".equals(x.getRequestMethod()) && path.startsWith("files/")) {
                byte[] b = files.get(path.substring(6));
                if (b == null) { send(x, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8)); return; }
                String type = URLConnection.guessContentTypeFromName(path);
                send(x, 200, type != null ? type : "application/octet-stream", b);
                return;
            }
            Op op = routes.get(path);
            if (op == null || !"POST".equals(x.getRequestMethod())) {
                send(x, 404, "text/plain", ("unknown path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.path = path;
            r.base = base;
            r.token = x.getRequestHeaders().getFirst("token");
            r.orgKey = x.getRequestHeaders().getFirst("orgKey");
            r.contentType = x.getRequestHeaders().getFirst("Content-Type");
            r.raw = readAll(x.getRequestBody());
            if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
                String body = new String(r.raw, StandardCharsets.UTF_8).trim();
                if (!body.isEmpty()) {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) r.p = e.getAsJsonObject();
                }
            }
            JsonObject env = new JsonObject();
            synchronized (db) {
                r.user = db.session(r.token);
                try {
                    Object data = op.run(r);
                    env.addProperty("code", OK);
                    env.addProperty("msg", "success");
                    env.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
                } catch (Refusal f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                    env.add("data", JsonNull.INSTANCE);
                }
            }
            String json = gson.toJson(env).replace("{base}", base);
            send(x, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = x.getResponseBody()) { out.write(body); }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** login/upload: stores the multipart part "file" and returns its absolute URL. */
    String upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new Refusal(BAD, "需要 multipart 上传");
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;              // skip boundary and CRLF
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.contains("name=\"file\"")) {
                    String fn = "upload";
                    int fi = head.indexOf("filename=\"");
                    if (fi >= 0) fn = head.substring(fi + 10, head.indexOf('"', fi + 10));
                    fn = fn.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                    String name = db.newId("f") + "-" + fn;
                    byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, next - 2); // minus CRLF
                    files.put(name, content);
                    return "{base}files/" + name;
                }
            }
            pos = next;
        }
        throw new Refusal(BAD, "缺少文件");
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** Paged wrapper {list, totalCount} of 1-based page and limit (default 10). */
    static JsonObject page(Req r, List<JsonObject> all) {
        int page = Math.max(1, r.i(1, "page"));
        int limit = r.i(10, "limit");
        if (limit <= 0) limit = 10;
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        JsonObject o = new JsonObject();
        o.add("list", arr(new ArrayList<>(all.subList(from, to))));
        o.addProperty("totalCount", all.size());
        o.addProperty("hasNextPage", to < all.size());
        return o;
    }
}
