package cn.bmob.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the Bmob cloud: keeps tables and files in memory. Every POST to /1/<action>
 * answers {"result":{"code","message"},"data"}; a GET of an uploaded file's URL gives its bytes.
 */
public class BmobServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private BmobServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts a server on a free port of this machine and points the client at it through the
     * system property bmob.server.
     */
    public static BmobServer start() throws IOException {
        BmobServer bmobServer = new BmobServer(0);
        System.setProperty("bmob.server", bmobServer.getBaseUrl());
        return bmobServer;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs on its own, on the port given or 8300, the client's default. */
    public static void main(String[] args) throws IOException {
        BmobServer bmobServer = new BmobServer(args.length > 0 ? Integer.parseInt(args[0]) : 8300);
        System.out.println("Bmob server at " + bmobServer.getBaseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] out = files.get(path);
        int status = 200;
        if (out != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (path.startsWith("/1/") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"))
                    .getAsJsonObject();
            out = answer(path.substring(3), body).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            out = "Not Found".getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject answer(String action, JsonObject body) throws IOException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<JsonObject> rows = table(body.has("c") ? body.get("c").getAsString() : "_User");
        JsonObject data = new JsonObject();
        if ("find".equals(action) || "count".equals(action)) {
            List<JsonObject> found = find(rows, body.getAsJsonObject("where"));
            if ("count".equals(action)) {
                data.addProperty("count", found.size());
                return ok(data);
            }
            // Only a leading minus in order has an effect here: the matching rows, kept in
            // creation order, are reversed whatever column is named. The Bmob cloud instead sorts
            // by the named column.
            if (body.has("order") && body.get("order").getAsString().startsWith("-")) {
                Collections.reverse(found);
            }
            int skip = body.has("skip") ? body.get("skip").getAsInt() : 0;
            int limit = body.has("limit") ? body.get("limit").getAsInt() : found.size();
            JsonArray results = new JsonArray();
            for (int i = skip; i < found.size() && i < skip + limit; i++) {
                results.add(shown(found.get(i)));
            }
            data.add("results", results);
            return ok(data);
        }
        if ("create".equals(action) || "signup".equals(action)) {
            JsonObject row = body.getAsJsonObject("data");
            if ("signup".equals(action) && (blank(row, "username") || blank(row, "password"))) {
                return fail(201, "username or password is empty.");
            }
            if ("signup".equals(action) && !find(rows, byName(row)).isEmpty()) {
                return fail(202, "username '" + row.get("username").getAsString() + "' already taken.");
            }
            row.addProperty("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
            row.addProperty("createdAt", now);
            row.addProperty("updatedAt", now);
            rows.add(row);
            if ("signup".equals(action)) {
                return ok(session(row));
            }
            data.add("objectId", row.get("objectId"));
            data.add("createdAt", row.get("createdAt"));
            return ok(data);
        }
        if ("login".equals(action)) {
            for (JsonObject row : find(rows, byName(body))) {
                if (body.get("password").equals(row.get("password"))) {
                    return ok(session(row));
                }
            }
            return fail(101, "username or password incorrect.");
        }
        if ("upload".equals(action)) {
            String filename = body.get("filename").getAsString();
            String path = "/files/" + UUID.randomUUID().toString().replace("-", "") + "/"
                    + URLEncoder.encode(filename, "UTF-8");
            files.put(path, java.util.Base64.getDecoder().decode(body.get("content").getAsString()));
            data.addProperty("filename", filename);
            data.addProperty("url", getBaseUrl() + path);
            return ok(data);
        }
        JsonObject row = null;
        for (JsonObject each : rows) {
            if (each.get("objectId").equals(body.get("objectId"))) {
                row = each;
            }
        }
        if (row == null) {
            return fail(101, "object not found.");
        }
        if ("get".equals(action)) {
            return ok(shown(row));
        }
        if ("update".equals(action)) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject("data").entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            row.addProperty("updatedAt", now);
            data.addProperty("updatedAt", now);
            return ok(data);
        }
        if ("delete".equals(action)) {
            rows.remove(row);
            data.addProperty("msg", "ok");
            return ok(data);
        }
        return fail(404, "unknown action " + action);
    }

    private List<JsonObject> table(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<JsonObject>());
        }
        return tables.get(name);
    }

    /** The rows, in the order they were created, whose fields equal where's (all when it is null). */
    private static List<JsonObject> find(List<JsonObject> rows, JsonObject where) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            boolean match = true;
            if (where != null) {
                // A where field matches only when its value equals the row's value exactly. Bmob
                // query operators such as $gt, which the cloud evaluates, never match here.
                for (Map.Entry<String, JsonElement> field : where.entrySet()) {
                    match = match && field.getValue().equals(row.get(field.getKey()));
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean blank(JsonObject row, String key) {
        return !row.has(key) || row.get(key).isJsonNull() || row.get(key).getAsString().isEmpty();
    }

    private static JsonObject byName(JsonObject user) {
        JsonObject where = new JsonObject();
        where.add("username", user.get("username"));
        return where;
    }

    /** A row as answered: without its password. */
    private static JsonObject shown(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject session(JsonObject user) {
        JsonObject copy = shown(user);
        copy.addProperty("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        return copy;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = fail(200, "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }
}
