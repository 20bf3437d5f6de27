package app.core.common.data.parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a whole stream as UTF-8 JSON; null when it cannot be read or is not a JSON object.
 */
public final class JsonDataParser {

    public JSONObject parse(InputStream data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The stream is read to its end but not closed here; the caller still owns it.
            while ((read = data.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // An empty stream or a top-level JSON array throws JSONException, so the result is
            // null.
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
