// Replacement for the app's PHP backend, which can't be had here: a small HTTP server that answers
// the app's calls under appfiles/ml/ (data.php, script.php, play.php, images, media) from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves, under {@code /appfiles/ml/} (double slashes tolerated):
 * data.php (settings), script.php (categories; channel pages of 10, by category or title search;
 * a page that holds no channels is JSON null, as the app's paging ends on a null body),
 * play.php?id=N (one 302 to the channel's media), info.html, splash_icon.png and img/* (one PNG),
 * media/live.m3u8 and media/clip.mp4. Everything else is 404.
 * "{base}" in data.json is replaced by {@link #getBaseUrl()} in every answer.
 */
public class BackendServer {
    private static final String FOLDER = "/appfiles/ml/";
    private static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json; charset=utf-8";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final byte[] png;
    private final byte[] m3u8;
    private final byte[] mp4 = makeMp4Bytes();
    private final HttpServer server;
    private final ExecutorService pool;

    public BackendServer(int port) {
        try {
            data = new JsonParser().parse(new String(resource("data.json"), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            png = resource("icon.png");
            m3u8 = resource("live.m3u8");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Backend at " + s.getBaseUrl() + FOLDER.substring(1));
    }

    /** From the class path beside this class, else from stubs/run/backend/ under the working directory. */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get("stubs", "run", "backend", name));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!path.startsWith(FOLDER)) {
                notFound(ex);
                return;
            }
            String rest = path.substring(FOLDER.length());
            if (rest.equals("data.php")) {
                sendJson(ex, data.get("settings"));
            } else if (rest.equals("script.php")) {
                script(ex, q);
            } else if (rest.equals("play.php")) {
                play(ex, q.get("id"));
            } else if (rest.equals("info.html")) {
                send(ex, 200, "text/html; charset=utf-8", bytes(data.get("info_page").getAsString()));
            } else if (rest.equals("splash_icon.png") || (rest.startsWith("img/") && rest.length() > 4)) {
                send(ex, 200, "image/png", png);
            } else if (rest.equals("media/live.m3u8")) {
                send(ex, 200, "application/vnd.apple.mpegurl", m3u8);
            } else if (rest.equals("media/clip.mp4")) {
                send(ex, 200, "video/mp4", mp4);
            } else {
                notFound(ex);
            }
        } finally {
            ex.close();
        }
    }

    /** script.php: type=getCat, or channels (all / type=cat / type=search) for page N. */
    private void script(HttpExchange ex, Map<String, String> q) throws IOException {
        String type = q.get("type");
        if ("getCat".equals(type)) {
            sendJson(ex, data.get("categories"));
            return;
        }
        String wanted = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (type == null
                    || (type.equals("cat") && str(c, "category").toLowerCase(Locale.ROOT).equals(wanted))
                    || (type.equals("search") && str(c, "title").toLowerCase(Locale.ROOT).contains(wanted))) {
                found.add(c);
            }
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); page >= 1 && i < found.size() && i < from + PAGE_SIZE; i++) {
            out.add(toTvData(found.get(i)));
        }
        sendJson(ex, out.size() == 0 ? JsonNull.INSTANCE : out);
    }

    /** The app's TvData: the stream link is the only entry of "categories". */
    private static JsonObject toTvData(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "title", "image", "info", "tag", "duration", "category"}) {
            o.addProperty(f, str(c, f));
        }
        JsonArray link = new JsonArray();
        link.add(c.get("stream"));
        o.add("categories", link);
        return o;
    }

    /** play.php?id=N: one 302 to the channel's "redirect" URL. */
    private void play(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(id) && c.has("redirect")) {
                ex.getResponseHeaders().set("Location", withBase(str(c, "redirect")));
                ex.sendResponseHeaders(302, -1);
                return;
            }
        }
        notFound(ex);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String withBase(String s) {
        return s.replace("{base}", getBaseUrl());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, JSON, bytes(withBase(gson.toJson(json))));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", bytes("Not found"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A 2 KB stand-in for a video: an MP4 'ftyp' box followed by a zero-filled 'free' box. */
    private static byte[] makeMp4Bytes() {
        byte[] b = new byte[2048];
        // These bytes hold only an ftyp box and a free box, with no moov box, so a player finds no
        // track to play in clip.mp4, unlike in a real video file.
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        int free = b.length - head.length;
        byte[] freeHead = {(byte) (free >>> 24), (byte) (free >>> 16), (byte) (free >>> 8), (byte) free,
                'f', 'r', 'e', 'e'};
        System.arraycopy(freeHead, 0, b, head.length, freeHead.length);
        return b;
    }
}
