package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import app.data.BitStringEncoder;
import parsers.OffsetInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local stand-in for the app's HTTP backends, which cannot be had here: a plain JDK HttpServer on
 * the loopback address. It holds the backends' data in memory, as feeds of records (JSON objects
 * or arrays as the backend sends them; empty at start, tests add them with {@link #add}), and
 * answers the requests the app makes on its start path from them, at the paths of the real url_*
 * addresses. The app reaches it through the test resource overlay src/test/res, whose url_*
 * strings name http://localhost:&lt;port&gt;.
 * <ul>
 * <li>GET /android/5.3/parking_zones.json: feeds "parking/zones" and "parking/zoneless" as
 * {"zoneless":[..],"zones":[..]} (the gson model ParkingResponseAllZones).</li>
 * <li>GET /reports/&lt;cc&gt;.json: feeds "reports/&lt;cc&gt;/{f,fl,i,v}" (rows) as one object.</li>
 * <li>GET /roadworks/&lt;cc&gt;.json, /hotspots.json: feeds "roadworks/&lt;cc&gt;", "hotspots"
 * as an array.</li>
 * <li>GET /traject/&lt;cc&gt;: feed "traject/&lt;cc&gt;" as {"&lt;cc&gt;":[..]}.</li>
 * <li>GET /traveltimes.json: feed "traveltimes" as {"Records":[..]}; GET /data/lba.json.gz: feed
 * "lba" as an array.</li>
 * <li>GET /service?data=&lt;bits&gt;: the app service, its query BitStringEncoder-encoded:
 * getWelrenixRevisions&amp;versie=N answers {"updates":[{"version","link"}..]} with the records
 * of feed "welrenix" ({"version":n,"new","edit","removed"}) newer than N, or {} when there is
 * none; GET /welrenix/&lt;n&gt; (the link) answers revision n.</li>
 * <li>POST /api/autocomplete: the destination search, {"suggest":text,..}: the places of feed
 * "autocomplete" ({"description","latitude","longitude"}) whose description holds every word of
 * the text, as an array.</li>
 * </ul>
 * Answers are packed as the app's reader unpacks them: gzipped (travel times, LBA), gzipped and
 * shifted for parsers.OffsetInputStream (the readers that go through AppUtils.Helpers.gunzipStream),
 * or plain JSON (app service). Every answer carries Last-Modified (when its feeds last changed)
 * and is 304 Not Modified to an If-Modified-Since at or after it. Other paths are 404.
 */
public final class LocalServer {

    /** The records of one data set, and when they last changed. */
    static final class Feed {
        final List<Object> records = new CopyOnWriteArrayList<>();
        volatile long changed = System.currentTimeMillis();
    }

    /** How an answer is packed: plain JSON, gzipped, or gzipped and shifted for OffsetInputStream. */
    static final int PLAIN = 0, GZIP = 1, SHIFTED_GZIP = 2;

    static final Pattern REPORTS = Pattern.compile("/reports/([^/]+)\\.json");
    static final Pattern ROADWORKS = Pattern.compile("/roadworks/([^/]+)\\.json");
    static final Pattern TRAJECT = Pattern.compile("/traject/([^/]+)");

    final Map<String, Feed> feeds = new ConcurrentHashMap<>();
    final HttpServer server;

    LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts a server on the loopback address at the port the app's url_* resources name. */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("local server: port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a record (a JSONObject or JSONArray as the backend sends it) to a feed. */
    public void add(String feed, Object record) {
        Feed f = feed(feed);
        f.records.add(record);
        f.changed = System.currentTimeMillis();
    }

    Feed feed(String name) {
        return feeds.computeIfAbsent(name, n -> new Feed());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher reports = REPORTS.matcher(path);
        Matcher roadworks = ROADWORKS.matcher(path);
        Matcher traject = TRAJECT.matcher(path);
        if (path.equals("/android/5.3/parking_zones.json")) {
            Feed zones = feed("parking/zones");
            Feed zoneless = feed("parking/zoneless");
            JSONObject all = new JSONObject();
            put(all, "zoneless", new JSONArray(zoneless.records));
            put(all, "zones", new JSONArray(zones.records));
            answer(exchange, all.toString(), Math.max(zones.changed, zoneless.changed), SHIFTED_GZIP);
        } else if (path.equals("/service")) {
            appService(exchange);
        } else if (path.startsWith("/welrenix/") && revision(path.substring(10)) != null) {
            answer(exchange, revision(path.substring(10)).toString(), feed("welrenix").changed, PLAIN);
        } else if (reports.matches()) {
            JSONObject data = new JSONObject();
            long changed = 0;
            for (String kind : new String[]{"f", "fl", "i", "v"}) {
                Feed rows = feed("reports/" + reports.group(1) + "/" + kind);
                put(data, kind, new JSONArray(rows.records));
                changed = Math.max(changed, rows.changed);
            }
            answer(exchange, data.toString(), changed, SHIFTED_GZIP);
        } else if (roadworks.matches()) {
            list(exchange, "roadworks/" + roadworks.group(1), SHIFTED_GZIP);
        } else if (traject.matches()) {
            Feed checks = feed("traject/" + traject.group(1));
            JSONObject data = new JSONObject();
            put(data, traject.group(1), new JSONArray(checks.records));
            answer(exchange, data.toString(), checks.changed, SHIFTED_GZIP);
        } else if (path.equals("/hotspots.json")) {
            list(exchange, "hotspots", SHIFTED_GZIP);
        } else if (path.equals("/data/lba.json.gz")) {
            list(exchange, "lba", GZIP);
        } else if (path.equals("/traveltimes.json")) {
            Feed records = feed("traveltimes");
            JSONObject data = new JSONObject();
            put(data, "Records", new JSONArray(records.records));
            answer(exchange, data.toString(), records.changed, GZIP);
        } else if (path.equals("/api/autocomplete")) {
            autocomplete(exchange);
        } else {
            System.out.println("local server: no " + path);
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    void list(HttpExchange exchange, String name, int packing) throws IOException {
        Feed feed = feed(name);
        answer(exchange, new JSONArray(feed.records).toString(), feed.changed, packing);
    }

    /** The app service: a command and its parameters, BitStringEncoder-encoded in "data". */
    void appService(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String data = query != null && query.startsWith("data=") ? query.substring(5) : "";
        String[] parts = decodeBits(data).split("&");
        if (!parts[0].equals("getWelrenixRevisions")) {
            send(exchange, 400, ("unknown command " + parts[0]).getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        long have = 0;
        for (String part : parts) {
            if (part.startsWith("versie=")) {
                try {
                    have = Long.parseLong(part.substring(7));
                } catch (NumberFormatException none) {
                    // "null" or "": the app holds no revision yet.
                }
            }
        }
        List<JSONObject> newer = new ArrayList<>();
        for (Object record : feed("welrenix").records) {
            if (((JSONObject) record).optLong("version") > have) {
                newer.add((JSONObject) record);
            }
        }
        newer.sort((a, b) -> Long.compare(a.optLong("version"), b.optLong("version")));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/welrenix/";
        JSONArray updates = new JSONArray();
        for (JSONObject revision : newer) {
            JSONObject update = new JSONObject();
            put(update, "version", String.valueOf(revision.optLong("version")));
            put(update, "link", base + revision.optLong("version"));
            updates.put(update);
        }
        JSONObject answer = new JSONObject();
        // The app asks again after applying each batch and stops at an answer without "updates".
        if (updates.length() > 0) {
            put(answer, "updates", updates);
        }
        answer(exchange, answer.toString(), feed("welrenix").changed, PLAIN);
    }

    JSONObject revision(String version) {
        for (Object record : feed("welrenix").records) {
            if (String.valueOf(((JSONObject) record).optLong("version")).equals(version)) {
                return (JSONObject) record;
            }
        }
        return null;
    }

    /** Reverses BitStringEncoder.encodeToBits: each character is a bit XOR-ed with the mask bit of its position. */
    static String decodeBits(String bits) {
        int[] transitions = BitStringEncoder.bitTransitions;
        byte[] bytes = new byte[bits.length() / 8];
        int pair = 0;
        for (int position = 0; position < bytes.length * 8; position++) {
            while (pair < transitions.length && position > transitions[pair]) {
                pair += 2;
            }
            int mask = pair < transitions.length ? transitions[pair + 1] : 1;
            int bit = (bits.charAt(position) == '1' ? 1 : 0) ^ mask;
            bytes[position / 8] |= bit << (7 - position % 8);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Sends the document packed as the app's reader unpacks it, or 304 if the client has it already. */
    void answer(HttpExchange exchange, String document, long changed, int packing) throws IOException {
        changed = changed / 1000 * 1000;
        exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(changed), ZoneOffset.UTC)));
        String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null) {
            try {
                long known = ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
                if (changed <= known) {
                    exchange.sendResponseHeaders(304, -1);
                    return;
                }
            } catch (RuntimeException unreadable) {
                // An unreadable date asks for the whole document.
            }
        }
        byte[] body = document.getBytes(StandardCharsets.UTF_8);
        if (packing != PLAIN) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
        }
        if (packing == SHIFTED_GZIP) {
            // AppUtils.Helpers.gunzipStream reads through OffsetInputStream, which takes a
            // position-dependent amount off each byte: add it here (decodeByte(0) is minus it).
            OffsetInputStream shift = new OffsetInputStream(null);
            for (int i = 0; i < body.length; i++) {
                body[i] = (byte) (body[i] - shift.decodeByte(0));
            }
        }
        send(exchange, 200, body, packing == PLAIN ? "application/json" : "application/octet-stream");
    }

    static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The destination search: the places whose description holds every word of the typed text. */
    void autocomplete(HttpExchange exchange) throws IOException {
        String typed;
        try {
            typed = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("suggest");
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        JSONArray places = new JSONArray();
        for (Object record : feed("autocomplete").records) {
            String description = ((JSONObject) record).optString("description").toLowerCase(java.util.Locale.ROOT);
            boolean matches = true;
            for (String word : typed.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                matches &= description.contains(word);
            }
            if (matches) {
                places.put(record);
            }
        }
        answer(exchange, places.toString(), feed("autocomplete").changed, PLAIN);
    }
}
