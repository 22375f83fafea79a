package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server (ProtocolHttp.HOST), which can't be had here. It serves
 * the endpoints the app calls over plain HTTP on 127.0.0.1, with their logic over the seed
 * data in resources/backend/*.json, in the envelope {"code","msg","body"}. Bodies are JSON, or
 * form fields when sent as application/x-www-form-urlencoded. Calls that need a user
 * answer "20003" without a valid "token" header. Run: java backend.Backend [port].
 */
public class Backend {
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** An answer with a code other than "1". */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body and the logged-in user's mobile (null on open calls). */
    public static class Call {
        public final JsonObject body;
        public final String user;

        Call(JsonObject body, String user) {
            this.body = body;
            this.user = user;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String name, int def) {
            String s = str(name);
            return s.isEmpty() ? def : Integer.parseInt(s);
        }
    }

    public static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        new CommonApi(this);
        new HomeApi(this);
        new TransApi(this);
        new TerminalApi(this);
        new ShopApi(this);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a POST endpoint; an open one needs no token. */
    public void on(String path, boolean isOpen, Handler handler) {
        routes.put(path, handler);
        if (isOpen) {
            open.add(path);
        }
    }

    /** Serves bytes at a GET path (a download). */
    public void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Reads resources/backend/NAME. */
    public static JsonObject seed(String name) {
        InputStream in = Backend.class.getResourceAsStream("/backend/" + name);
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** One page (from 1) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null) {
            send(ex, 200, file, "application/octet-stream");
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String text = buf.toString("UTF-8").trim();
        JsonObject body = text.startsWith("{") ? GSON.fromJson(text, JsonObject.class) : new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String field : text.split("&")) {
                String[] kv = field.split("=", 2);
                body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject out = new JsonObject();
        String user = tokens.get(ex.getRequestHeaders().getFirst("token"));
        synchronized (this) {
            if (user == null && !open.contains(path)) {
                out.addProperty("code", "20003");
                out.addProperty("msg", "您的登录已过期，请重新登录");
            } else {
                try {
                    Object result = handler.handle(new Call(body, user));
                    out.addProperty("code", "1");
                    out.addProperty("msg", "操作成功");
                    out.add("body", result == null ? new JsonObject() : GSON.toJsonTree(result));
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
        }
        send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in at " + backend.url());
    }
}
