// Stand-in for the app's backend, which is not to be had: a small HTTP server on 127.0.0.1 that answers
// the app/api/ApiService.java paths with the envelope {code, msg, data}, from seed.json and in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns the envelope's data (or a {@link Raw} body); throws {@link Call.Fail} to refuse. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A body sent as it is, without the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, String body) {
            this(contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A redirect (302) to this address, as a web page's end sends the browser on. */
    public static class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    public StubServer() {
        this(new Store(Store.loadSeed(System.getProperty("stub.server.seed", "stubs/server/seed.json"))));
    }

    public StubServer(Store store) {
        this.store = store;
        CoreApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        HomeApi.register(this);
        MeApi.register(this);
        OilApi.register(this);
        GoodsListApi.register(this);
        ContentApi.register(this);
        GoodsApi.register(this);
        SendMoreApi.register(this);
        IncomeApi.register(this);
        ShareApi.register(this);
        OrderApi.register(this);
        OrderListApi.register(this);
    }

    /** Adds a path (without the leading slash); a path ending in "/*" also takes every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, e.g. to put it back after a test swapped it. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public int port() {
        return port;
    }

    /** The base URL the app's client uses, e.g. http://127.0.0.1:8790/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Binds 127.0.0.1 only; port 0 takes any free port. Returns the bound port. */
    public synchronized int start(int wantedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        http.createContext("/", this::serve);
        // one thread: the handlers touch the state one request at a time
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        port = http.getAddress().getPort();
        return port;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        for (int i = path.lastIndexOf('/'); h == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
            h = routes.get(path.substring(0, i) + "/*");
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Handler h = find(path);
            if (h == null) {
                status = 404;
                body = envelope(404, "no such path: " + path, null);
            } else {
                Object data = h.handle(new Call(this, ex, path));
                if (data instanceof Redirect) {
                    status = 302;
                    ex.getResponseHeaders().set("Location", ((Redirect) data).location);
                    body = new byte[0];
                } else if (data instanceof Raw) {
                    type = ((Raw) data).contentType;
                    body = ((Raw) data).body;
                } else {
                    body = envelope(200, "success", data == null ? new JsonObject() : data);
                }
            }
        } catch (Call.Fail f) {
            body = envelope(f.code, f.getMessage(), f.data);
        } catch (Exception e) {
            status = 500;
            body = envelope(500, "server error: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Port from -Dstub.server.port (default 8790); seed from -Dstub.server.seed. Blocks until killed. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        int p = server.start(Integer.getInteger("stub.server.port", 8790));
        System.out.println("Stand-in server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
