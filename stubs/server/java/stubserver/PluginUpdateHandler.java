/*
 * Update server of the reader plugin (stand-in; the vendor's server is not available). Mount it on
 * the context "/plugin/" of the stub server:
 *
 * - GET /plugin/update?pluginName=..&version=<installed>&toolVersion=..&channel=..&packageName=..
 *   answers the envelope that the app's parser.ResponseParser reads:
 *   {"code":0,"msg":"ok","body":{"need_update":bool,"version":int,"download_url":String,
 *    "diff_download_url":"","forced":0|1,"update_type":0}}
 *   need_update is true when the served package's version is above the "version" asked with;
 *   forced is the package's plugin.meta "forced" (0 when absent).
 * - GET /plugin/download returns the served package as a zip (plugin.meta and the files it lists),
 *   the form the app's IreaderPlugin.doInstall unpacks.
 *
 * The served package is the folder given to the constructor, by default the system property
 * "plugin.dir" or stubs/plugin/plugin_ireader.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PluginUpdateHandler implements HttpHandler {

    public static final String CONTEXT = "/plugin/";

    private final File pluginDir;

    public PluginUpdateHandler() {
        this(new File(System.getProperty("plugin.dir", "stubs/plugin/plugin_ireader")));
    }

    public PluginUpdateHandler(File pluginDir) {
        this.pluginDir = pluginDir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(CONTEXT + "update")) {
                update(exchange);
            } else if (path.equals(CONTEXT + "download")) {
                send(exchange, 200, "application/zip", zip());
            } else {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject readMeta() throws IOException {
        byte[] bytes = Files.readAllBytes(new File(pluginDir, "plugin.meta").toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void update(HttpExchange exchange) throws IOException {
        int asked = 0;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Only "version" is read from the query. pluginName, toolVersion, channel and
                // packageName are ignored, so every caller gets the same package. A missing or
                // non-numeric version counts as 0, which makes need_update true for any served
                // version above 0.
                if (eq > 0 && pair.substring(0, eq).equals("version")) {
                    try {
                        asked = Integer.parseInt(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (NumberFormatException e) {
                        asked = 0;
                    }
                }
            }
        }
        JsonObject envelope = new JsonObject();
        JsonObject body = new JsonObject();
        int served;
        JsonObject meta;
        try {
            meta = readMeta();
            served = meta.get("version").getAsInt();
        } catch (Exception e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "no plugin package: " + e.getMessage());
            sendJson(exchange, envelope);
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        body.addProperty("need_update", served > asked);
        body.addProperty("version", served);
        body.addProperty("download_url", "http://" + host + CONTEXT + "download");
        body.addProperty("diff_download_url", "");
        // Only "version" and the optional "forced" come from plugin.meta. update_type is always 0
        // and diff_download_url is always empty.
        body.addProperty("forced", meta.has("forced") ? meta.get("forced").getAsInt() : 0);
        body.addProperty("update_type", 0);
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "ok");
        envelope.add("body", body);
        sendJson(exchange, envelope);
    }

    private byte[] zip() throws IOException {
        // The zip is rebuilt from the folder on each download. It holds plugin.meta and each
        // fileName in fileList, and no checksum or signature is added.
        JsonArray files = readMeta().getAsJsonArray("fileList");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addEntry(zip, "plugin.meta");
            if (files != null) {
                for (JsonElement file : files) {
                    addEntry(zip, file.getAsJsonObject().get("fileName").getAsString());
                }
            }
        }
        return bytes.toByteArray();
    }

    private void addEntry(ZipOutputStream zip, String name) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(Files.readAllBytes(new File(pluginDir, name).toPath()));
        zip.closeEntry();
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
