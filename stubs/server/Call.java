// Stand-in for the app's backend, which is not to be had: one request as the handlers see it
// (query, form and JSON body parameters, the user behind the Authorization token).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    /** A refused request: answered as the envelope with this code and message. */
    public static class Fail extends Exception {
        final int code;
        final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    public final StubServer server;
    public final Store store;
    public final String method;
    public final String path;
    public final String token;
    /** Query and form fields (form wins). */
    public final Map<String, String> params = new HashMap<>();
    /** The JSON body, when the request sent one (e.g. create_order); else null. */
    public final JsonElement json;
    /** The raw body and its Content-Type (e.g. a multipart upload). */
    public final byte[] body;
    public final String contentType;

    Call(StubServer server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.store = server.store();
        this.method = ex.getRequestMethod();
        this.path = path;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        this.token = auth == null ? "" : auth.trim();
        parse(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        try (InputStream in = ex.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        this.contentType = type;
        String body = new String(this.body, StandardCharsets.UTF_8);
        JsonElement j = null;
        if (type.contains("json") && !body.isBlank()) {
            j = JsonParser.parseString(body);
            if (j.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.contains("form-urlencoded")) {
            parse(body);
        }
        this.json = j;
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    /** The parameter, trimmed; "" when absent. */
    public String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The parameter; refused with 400 and msg when absent or blank. */
    public String need(String name, String msg) throws Fail {
        String v = str(name);
        if (v.isEmpty()) throw new Fail(400, msg);
        return v;
    }

    public int integer(String name, int dflt) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The user behind the token, or null. */
    public Store.User userOrNull() {
        return store.userByToken(token);
    }

    /** The user behind the token; refused with 401 when the token is missing or unknown. */
    public Store.User user() throws Fail {
        Store.User u = userOrNull();
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    /** A URL on this server for a path relative to its root; absolute URLs are kept. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.matches("^[a-z]+://.*")) return relative;
        return server.baseUrl() + relative.replaceFirst("^/+", "");
    }

    /** A copy of a seed entry (never the seed itself, so an answer cannot change it). */
    public JsonObject seed(String name) {
        JsonElement e = store.seed().get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }
}
