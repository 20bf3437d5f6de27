package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.data.BitStringEncoder;
import app.geo.geohash.GeoHash;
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
 * <li>POST /api/reports (url_reports_prod): a sent report, its gzipped body BitStringEncoder-encoded
 * {"user","report"}: kept in feed "reports/sent" when its report has a type, latitude and longitude;
 * answers {"status":"success"}, else {"status":"badrequest"}.</li>
 * <li>POST /api/reports/&lt;id&gt;: a vote on an incident or road works of the feeds "reports/&lt;cc&gt;/i"
 * and "roadworks/&lt;cc&gt;" (the row whose values start with the id): the vote is kept in feed
 * "votes/&lt;id&gt;"; {"status":"success"}, or {"status":"badrequest"} for an unknown id.</li>
 * <li>The app service's other commands answer "true" or "false": reportFlitser (a speed trap at a
 * road's hectometre post) is kept in feed "reports/flitser"; addWelrenix, editWelrenix&amp;recordid,
 * removeWelrenix&amp;recordid add the next revision to feed "welrenix" (after the latest one
 * there and the one the app last asked after) with the camera new, edited or removed;
 * rateGalbezo&amp;flitserid (a trap of "reports/&lt;cc&gt;/f" or "fl") and
 * rateWelrenix&amp;recordid (a camera of the revisions) keep the vote in "votes/&lt;id&gt;";
 * getFlitsersHistory&amp;date=&lt;d-m-yyyy&gt;&amp;landcode=&lt;cc&gt; answers feed
 * "history/&lt;cc&gt;/&lt;date&gt;" (trap rows) as an array, gzipped and shifted.</li>
 * <li>POST /lba/check: the LBA check, a gzipped BitStringEncoder-encoded {"advertisement_id",..}:
 * {"display":true} when feed "lba/display" holds a record {"advertisement_id"} with that id, else
 * false.</li>
 * <li>POST /road/info ({"lat","lon","b"}) and /road/reverse ({"latitude","longitude","bearing"}):
 * the record of feed "roads" ({"road","speed","lat","lon","location"}) nearest to the position,
 * as {"RN","MS","U"} or {"road","speed","users","location"} (U, users: users ahead on it, below),
 * or {} when the feed is empty.</li>
 * <li>GET /alerts?lat=&amp;lon=: the records of feed "weather" ({"type","message","lat","lon",
 * "radius"} in metres) whose circle holds the position, as [{"type","message"}..].</li>
 * <li>POST /api/users-ahead ({"w","lat","lon","b"}): the records of feed "users" ({"road","lat",
 * "lon"}) on road w that lie ahead (within 90 degrees of heading b), as [{"u":"&lt;count&gt;"}].</li>
 * <li>POST /fcd/&lt;type&gt;: gzipped "data=" + {"i":[fixes],"w","u",..}: each fix is added to
 * feed "fcd/&lt;type&gt;"; when "u" is 1 and a road "w" is given, the answer is the users ahead
 * on it from the last fix, as above, else empty.</li>
 * <li>POST /vehicles/near ("lat,lon" or {"l":[lon,lat]}): the record of feed "vehicles"
 * ({"latitude","longitude","max_distance","type",..}) nearest to the position within its
 * max_distance, with "distance" in metres added, or {}; header x-pelranor-interval: 30 (seconds to
 * the next poll).</li>
 * </ul>
 * Answers are packed as the app's reader unpacks them: gzipped (travel times, LBA), gzipped and
 * shifted for parsers.OffsetInputStream (the readers that go through AppUtils.Helpers.gunzipStream),
 * or plain JSON (app service). Every answer carries Last-Modified (when its feeds last changed)
 * and is 304 Not Modified to an If-Modified-Since at or after it. Other paths are 404. A path a
 * test has put {@link #down} answers its error status instead.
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
    final Map<String, Integer> down = new ConcurrentHashMap<>();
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

    /** Answers the path with the error status (e.g. 503, the backend down) from now on; 0 answers it as usual again. */
    public void down(String path, int status) {
        if (status == 0) {
            down.remove(path);
        } else {
            down.put(path, status);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (down.containsKey(path)) {
            send(exchange, down.get(path), new byte[0], "text/plain");
            return;
        }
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
        } else if (path.equals("/api/reports")) {
            submitReport(exchange);
        } else if (path.startsWith("/api/reports/")) {
            voteOnIncident(exchange, path.substring(13));
        } else if (path.equals("/lba/check")) {
            lbaCheck(exchange);
        } else if (path.equals("/road/info") || path.equals("/road/reverse")) {
            roadInfo(exchange, path.equals("/road/info"));
        } else if (path.equals("/alerts")) {
            weatherAlerts(exchange);
        } else if (path.equals("/api/users-ahead")) {
            usersAhead(exchange);
        } else if (path.startsWith("/fcd/")) {
            fcd(exchange, path.substring(5));
        } else if (path.equals("/vehicles/near")) {
            vehiclesNear(exchange);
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
            command(exchange, parts);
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
        held = Math.max(held, have);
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

    /** The latest camera revision an app has said it holds; changes are numbered after it. */
    volatile long held;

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
        String typed = object(body(exchange)).optString("suggest");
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

    /** The records a feed holds now (what the app sent, for the tests to read). */
    public List<Object> records(String feed) {
        return new ArrayList<>(feed(feed).records);
    }

    /** A sent report: kept when it names a type and a place. */
    void submitReport(HttpExchange exchange) throws IOException {
        JSONObject sent = object(decodeBits(body(exchange)));
        JSONObject report = sent.optJSONObject("report");
        boolean kept = report != null && report.has("type_id") && report.has("latitude") && report.has("longitude");
        if (kept) {
            add("reports/sent", sent);
        }
        status(exchange, kept);
    }

    /** A vote ("seen" or not) on an incident or road works that the feeds hold. */
    void voteOnIncident(HttpExchange exchange, String id) throws IOException {
        JSONObject vote = object(decodeBits(body(exchange)));
        boolean known = holds("reports/", "/i", id) || holds("roadworks/", "", id);
        if (known) {
            add("votes/" + id, vote);
        }
        status(exchange, known);
    }

    void status(HttpExchange exchange, boolean success) throws IOException {
        JSONObject answer = new JSONObject();
        put(answer, "status", success ? "success" : "badrequest");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The request's body as text, unzipped when the client sent it gzipped. */
    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Whether a feed named prefix..suffix holds a row ([values, ..]) whose values start with the id. */
    boolean holds(String prefix, String suffix, String id) {
        for (Map.Entry<String, Feed> feed : feeds.entrySet()) {
            if (feed.getKey().startsWith(prefix) && feed.getKey().endsWith(suffix)) {
                for (Object record : feed.getValue().records) {
                    JSONArray values = record instanceof JSONArray ? ((JSONArray) record).optJSONArray(0) : null;
                    if (values != null && id.equals(values.optString(0))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The app service's commands other than getWelrenixRevisions; they answer "true" or "false". */
    void command(HttpExchange exchange, String[] parts) throws IOException {
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            int equals = parts[i].indexOf('=');
            if (equals > 0) {
                args.put(parts[i].substring(0, equals), parts[i].substring(equals + 1));
            }
        }
        boolean done;
        switch (parts[0]) {
            case "reportFlitser":
                done = args.containsKey("snelweg") && number(args.get("hmpaal")) != null;
                if (done) {
                    add("reports/flitser", new JSONObject(args));
                }
                break;
            case "addWelrenix":
                done = changeCamera("new", null, args);
                break;
            case "editWelrenix":
                done = changeCamera("edit", args.get("recordid"), args);
                break;
            case "removeWelrenix":
                done = changeCamera("removed", args.get("recordid"), args);
                break;
            case "rateGalbezo":
                done = vote(holds("reports/", "/f", args.get("flitserid")) || holds("reports/", "/fl", args.get("flitserid")),
                        args.get("flitserid"), args);
                break;
            case "rateWelrenix":
                done = vote(cameras().containsKey(args.get("recordid")), args.get("recordid"), args);
                break;
            case "getFlitsersHistory":
                list(exchange, "history/" + args.get("landcode") + "/" + args.get("date"), SHIFTED_GZIP);
                return;
            default:
                send(exchange, 400, ("unknown command " + parts[0]).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
        }
        send(exchange, 200, String.valueOf(done).getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    boolean vote(boolean known, String id, Map<String, String> args) {
        if (known) {
            add("votes/" + id, new JSONObject(args));
        }
        return known;
    }

    /** The speed cameras by id, as the revisions of feed "welrenix" leave them in version order. */
    Map<String, JSONObject> cameras() {
        List<JSONObject> revisions = new ArrayList<>();
        for (Object record : feed("welrenix").records) {
            revisions.add((JSONObject) record);
        }
        revisions.sort((a, b) -> Long.compare(a.optLong("version"), b.optLong("version")));
        Map<String, JSONObject> cameras = new LinkedHashMap<>();
        for (JSONObject revision : revisions) {
            for (String section : new String[]{"new", "edit"}) {
                JSONArray changed = revision.optJSONArray(section);
                for (int i = 0; changed != null && i < changed.length(); i++) {
                    cameras.put(changed.optJSONObject(i).optString("id"), changed.optJSONObject(i));
                }
            }
            JSONArray removed = revision.optJSONArray("removed");
            for (int i = 0; removed != null && i < removed.length(); i++) {
                cameras.remove(removed.optString(i));
            }
        }
        return cameras;
    }

    /**
     * Adds the next revision of feed "welrenix" with one camera new (the next id), edited (a known
     * id, its fields as sent) or removed (a known id); false when the id is unknown or a new or
     * edited camera lacks its place or type.
     */
    synchronized boolean changeCamera(String section, String id, Map<String, String> args) {
        Map<String, JSONObject> cameras = cameras();
        long version = held;
        long lastId = 0;
        for (Object record : feed("welrenix").records) {
            version = Math.max(version, ((JSONObject) record).optLong("version"));
            JSONArray added = ((JSONObject) record).optJSONArray("new");
            for (int i = 0; added != null && i < added.length(); i++) {
                lastId = Math.max(lastId, added.optJSONObject(i).optLong("id"));
            }
        }
        if (!section.equals("new") && !cameras.containsKey(id)) {
            return false;
        }
        JSONObject revision = new JSONObject();
        put(revision, "version", version + 1);
        if (section.equals("removed")) {
            put(revision, "removed", new JSONArray().put(id));
        } else {
            JSONObject camera = section.equals("new") ? new JSONObject() : object(cameras.get(id).toString());
            if (section.equals("new")) {
                put(camera, "id", lastId + 1);
                put(camera, "street", "");
                put(camera, "city", "");
            }
            Double latitude = number(args.get("lat"));
            Double longitude = number(args.get("long"));
            if (latitude == null || longitude == null) {
                return false;
            }
            put(camera, "latitude", latitude);
            put(camera, "longitude", longitude);
            put(camera, "geohash", GeoHash.encode(latitude, longitude, 5).toBase32());
            if (args.containsKey("country_code")) {
                put(camera, "country_code", args.get("country_code"));
            }
            if (number(args.get("type_id")) != null) {
                put(camera, "type_id", number(args.get("type_id")).longValue());
            }
            for (String bearing : new String[]{"bearing1", "bearing2"}) {
                if (args.containsKey(bearing)) {
                    Double value = number(args.get(bearing));
                    put(camera, bearing, value == null ? JSONObject.NULL : (Object) value.intValue());
                }
            }
            if (!camera.has("type_id") || !camera.has("country_code")) {
                return false;
            }
            put(revision, section, new JSONArray().put(camera));
        }
        add("welrenix", revision);
        return true;
    }

    /** The JSON object of the text; an empty one when the text is none. */
    static JSONObject object(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static void sendJson(HttpExchange exchange, Object document) throws IOException {
        send(exchange, 200, document.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in degrees from the first point to the second. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The feed's record nearest to the position ("lat"/"lon" or "latitude"/"longitude"), or null. */
    JSONObject nearest(String feed, double lat, double lon) {
        JSONObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object record : feed(feed).records) {
            JSONObject candidate = (JSONObject) record;
            double d = distance(lat, lon, candidate.optDouble("lat", candidate.optDouble("latitude")),
                    candidate.optDouble("lon", candidate.optDouble("longitude")));
            if (d < bestDistance) {
                best = candidate;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The users of feed "users" on the road that lie ahead of the position in the heading. */
    int usersAheadOn(String road, double lat, double lon, double heading) {
        int count = 0;
        for (Object record : feed("users").records) {
            JSONObject user = (JSONObject) record;
            double towards = bearing(lat, lon, user.optDouble("lat"), user.optDouble("lon"));
            double off = Math.abs(((towards - heading) % 360 + 540) % 360 - 180);
            if (road.equals(user.optString("road")) && off < 90) {
                count++;
            }
        }
        return count;
    }

    static JSONArray usersAheadAnswer(int count) {
        JSONObject users = new JSONObject();
        put(users, "u", String.valueOf(count));
        return new JSONArray().put(users);
    }

    void lbaCheck(HttpExchange exchange) throws IOException {
        String id = object(decodeBits(body(exchange))).optString("advertisement_id");
        boolean display = false;
        for (Object record : feed("lba/display").records) {
            display |= id.equals(((JSONObject) record).optString("advertisement_id"));
        }
        JSONObject answer = new JSONObject();
        put(answer, "display", display);
        sendJson(exchange, answer);
    }

    void roadInfo(HttpExchange exchange, boolean info) throws IOException {
        JSONObject request = object(body(exchange));
        double lat = request.optDouble(info ? "lat" : "latitude");
        double lon = request.optDouble(info ? "lon" : "longitude");
        JSONObject road = nearest("roads", lat, lon);
        JSONObject answer = new JSONObject();
        if (road != null) {
            int users = usersAheadOn(road.optString("road"), lat, lon, request.optDouble(info ? "b" : "bearing", 0));
            put(answer, info ? "RN" : "road", road.optString("road"));
            put(answer, info ? "MS" : "speed", road.optInt("speed"));
            put(answer, info ? "U" : "users", users);
            if (!info && road.has("location")) {
                put(answer, "location", road.optString("location"));
            }
        }
        sendJson(exchange, answer);
    }

    void weatherAlerts(HttpExchange exchange) throws IOException {
        double lat = Double.NaN;
        double lon = Double.NaN;
        for (String part : exchange.getRequestURI().getRawQuery().split("&")) {
            if (part.startsWith("lat=")) {
                lat = Double.parseDouble(part.substring(4));
            } else if (part.startsWith("lon=")) {
                lon = Double.parseDouble(part.substring(4));
            }
        }
        JSONArray alerts = new JSONArray();
        for (Object record : feed("weather").records) {
            JSONObject alert = (JSONObject) record;
            if (distance(lat, lon, alert.optDouble("lat"), alert.optDouble("lon")) <= alert.optDouble("radius")) {
                JSONObject item = new JSONObject();
                put(item, "type", alert.optString("type"));
                put(item, "message", alert.optString("message"));
                alerts.put(item);
            }
        }
        sendJson(exchange, alerts);
    }

    void usersAhead(HttpExchange exchange) throws IOException {
        JSONObject request = object(body(exchange));
        sendJson(exchange, usersAheadAnswer(usersAheadOn(request.optString("w"),
                request.optDouble("lat"), request.optDouble("lon"), request.optDouble("b"))));
    }

    void fcd(HttpExchange exchange, String type) throws IOException {
        String data = body(exchange);
        JSONObject payload = object(data.startsWith("data=") ? data.substring(5) : data);
        JSONArray fixes = payload.optJSONArray("i");
        JSONObject last = null;
        for (int i = 0; fixes != null && i < fixes.length(); i++) {
            last = fixes.optJSONObject(i);
            add("fcd/" + type, last);
        }
        if (payload.optInt("u") == 1 && payload.has("w") && last != null) {
            sendJson(exchange, usersAheadAnswer(usersAheadOn(payload.optString("w"),
                    last.optDouble("y"), last.optDouble("x"), last.optDouble("h"))));
        } else {
            send(exchange, 200, new byte[0], "application/json");
        }
    }

    void vehiclesNear(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        double lat;
        double lon;
        if (body.trim().startsWith("{")) {
            JSONArray position = object(body).optJSONArray("l");
            lon = position.optDouble(0);
            lat = position.optDouble(1);
        } else {
            String[] position = body.split(",");
            lat = Double.parseDouble(position[0].trim());
            lon = Double.parseDouble(position[1].trim());
        }
        JSONObject answer = new JSONObject();
        JSONObject vehicle = nearest("vehicles", lat, lon);
        if (vehicle != null) {
            double d = distance(lat, lon, vehicle.optDouble("latitude"), vehicle.optDouble("longitude"));
            if (d <= vehicle.optDouble("max_distance")) {
                answer = object(vehicle.toString());
                put(answer, "distance", Math.round(d));
            }
        }
        // The service says when to ask next, in seconds.
        exchange.getResponseHeaders().set("x-pelranor-interval", "30");
        sendJson(exchange, answer);
    }
}
