package citsserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local stand-in for the C-ITS server, which cannot be had here: a WebSocket server (RFC 6455 on
 * plain JDK sockets) on the loopback address that speaks what the C-ITS SDK's CITSWebSocketManager
 * speaks: JSON messages in text frames at /ws, gzip-compressed in binary frames at /gzws (the
 * address's CITSBaseURL.usesGzip). The app reaches it through the test resource overlay
 * src/test/res, whose url_cits addresses name ws://localhost:&lt;port&gt;. It keeps its data in
 * memory as feeds of records (empty at start; tests add them with {@link #add}) and answers from
 * them, in the shapes the SDK's models read:
 * <ul>
 * <li>DeviceRegistration: {"type":"DeviceRegistrationReply","registered":true}; then every record
 * of feed "events" is sent to the registered session. DeviceMetadataUpdate replaces the session's
 * registration.</li>
 * <li>Feed "events": C-ITS events ({"type","version","info":{"eventID"},"where":{"geojson"},..};
 * {@link #event} builds the common part). A record added later is sent at once to every
 * registered session; one with info.isDeleted is the deletion of the event of its eventID.</li>
 * <li>HealthCheck: {"type":"HealthCheckResponse","status":"OK"}.</li>
 * <li>ParkingsNearRequest: {"type":"ParkingsNearResponse","requestID","parkings":[..]} with the
 * records of feed "parkings"; ParkingRequest: {"type":"ParkingResponse","requestID","parking"}
 * with the record whose "ID" is the parkingID asked for (no "parking" when there is none).</li>
 * </ul>
 * Every message received (VehiclePosition, EventConfirmation, Pong, ...) is kept, and tests read
 * them with {@link #received}. A Close is answered with a Close, a Ping with a Pong; other paths
 * than /ws and /gzws (the OBU proxy's /ws/, which this build does not use) are 404.
 */
public final class CitsServer {

    static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One client connection: its socket, its framing and whether it has registered. */
    final class Session {
        final Socket socket;
        final DataOutputStream out;
        final boolean gzip;
        volatile JSONObject registration;

        Session(Socket socket, boolean gzip) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
            this.gzip = gzip;
        }

        void send(JSONObject message) throws IOException {
            byte[] text = message.toString().getBytes(StandardCharsets.UTF_8);
            if (gzip) {
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                try (GZIPOutputStream zip = new GZIPOutputStream(packed)) {
                    zip.write(text);
                }
                frame(2, packed.toByteArray());
            } else {
                frame(1, text);
            }
        }

        /** Writes one final, unmasked frame (servers do not mask). */
        synchronized void frame(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.writeShort(payload.length);
            } else {
                out.write(127);
                out.writeLong(payload.length);
            }
            out.write(payload);
            out.flush();
        }
    }

    final Map<String, List<JSONObject>> feeds = new ConcurrentHashMap<>();
    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    final ServerSocket server;

    CitsServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket), "cits-server-session");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "cits-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server on the loopback address at the port the app's url_cits addresses name. */
    public static CitsServer start(int port) {
        try {
            return new CitsServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("C-ITS server: port " + port, e);
        }
    }

    public void stop() {
        try {
            server.close();
            for (Session session : sessions) {
                session.socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** Adds a record to a feed; an event goes out at once to every registered session. */
    public void add(String feed, JSONObject record) {
        feed(feed).add(record);
        if (feed.equals("events")) {
            for (Session session : sessions) {
                if (session.registration != null) {
                    send(session, record);
                }
            }
        }
    }

    /** The messages of the type that the clients sent, oldest first. */
    public List<JSONObject> received(String type) {
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject message : received) {
            if (type.equals(message.optString("type"))) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * The common part of a C-ITS event as the SDK's BaseEvent reads it: its type, version 1, its
     * eventID, its place as a GeoJSON FeatureCollection of one Point, and its start now.
     */
    public static JSONObject event(String type, String eventId, double latitude, double longitude) {
        try {
            JSONObject point = new JSONObject().put("type", "Point")
                    .put("coordinates", new JSONArray().put(longitude).put(latitude));
            JSONObject feature = new JSONObject().put("type", "Feature")
                    .put("properties", new JSONObject()).put("geometry", point);
            JSONObject geojson = new JSONObject().put("type", "FeatureCollection")
                    .put("features", new JSONArray().put(feature));
            return new JSONObject().put("type", type).put("version", 1)
                    .put("info", new JSONObject().put("eventID", eventId))
                    .put("where", new JSONObject().put("geojson", geojson))
                    .put("when", new JSONObject().put("start", Instant.now().toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    List<JSONObject> feed(String name) {
        return feeds.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    }

    void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String path = null;
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (path == null) {
                    path = line.split(" ")[1];
                } else if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (key == null || !(path.equals("/ws") || path.equals("/gzws"))) {
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
            socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
                    + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            Session session = new Session(socket, path.equals("/gzws"));
            sessions.add(session);
            for (String message = readMessage(in, session); message != null; message = readMessage(in, session)) {
                handle(session, new JSONObject(message));
            }
        } catch (Exception e) {
            // the client went away, or the server stopped
        } finally {
            sessions.removeIf(session -> session.socket == socket);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    void handle(Session session, JSONObject message) throws JSONException {
        received.add(message);
        String type = message.optString("type");
        if (type.equals("DeviceRegistration")) {
            session.registration = message;
            send(session, new JSONObject().put("type", "DeviceRegistrationReply").put("registered", true));
            for (JSONObject event : feed("events")) {
                send(session, event);
            }
        } else if (type.equals("DeviceMetadataUpdate")) {
            session.registration = message;
        } else if (type.equals("HealthCheck")) {
            send(session, new JSONObject().put("type", "HealthCheckResponse").put("status", "OK"));
        } else if (type.equals("ParkingsNearRequest")) {
            send(session, new JSONObject().put("type", "ParkingsNearResponse")
                    .put("requestID", message.getString("requestID"))
                    .put("parkings", new JSONArray(feed("parkings"))));
        } else if (type.equals("ParkingRequest")) {
            JSONObject answer = new JSONObject().put("type", "ParkingResponse")
                    .put("requestID", message.getString("requestID"));
            for (JSONObject parking : feed("parkings")) {
                if (parking.optString("ID").equals(message.getString("parkingID"))) {
                    answer.put("parking", parking);
                }
            }
            send(session, answer);
        }
    }

    void send(Session session, JSONObject message) {
        try {
            session.send(message);
        } catch (IOException e) {
            // the client went away; its thread ends the session
        }
    }

    /** The next message's text (gunzipped from a binary frame), or null once the client closed. */
    String readMessage(DataInputStream in, Session session) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        boolean binary = false;
        while (true) {
            int head = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            int opcode = head & 0x0F;
            long length = second & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                session.frame(8, payload);
                return null;
            } else if (opcode == 9) {
                session.frame(10, payload);
                continue;
            } else if (opcode == 10) {
                continue;
            } else if (opcode != 0) {
                binary = opcode == 2;
            }
            message.write(payload);
            if ((head & 0x80) != 0) {
                break;
            }
        }
        if (!binary) {
            return message.toString(StandardCharsets.UTF_8.name());
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream zip = new GZIPInputStream(new ByteArrayInputStream(message.toByteArray()))) {
            byte[] buffer = new byte[4096];
            for (int n = zip.read(buffer); n != -1; n = zip.read(buffer)) {
                text.write(buffer, 0, n);
            }
        }
        return text.toString(StandardCharsets.UTF_8.name());
    }

    /** One line of the upgrade request, read byte by byte so that no frame byte is taken with it. */
    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
