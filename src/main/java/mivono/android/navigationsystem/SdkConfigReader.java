/*
 * Loads SdkConfig from the raw JSON resource R.raw.config and falls back to defaults when reading
 * fails with an IOException.
 */
package mivono.android.navigationsystem;

import android.content.res.Resources;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SdkConfigReader {
    public static SdkConfig readConfig(Resources resources) {
        try {
            return readInputStream(resources.openRawResource(R.raw.config));
        } catch (IOException exception) {
            return new SdkConfig();
        }
    }

    /**
     * Closing the JsonReader in finally also closes the wrapped stream, whether parsing succeeds
     * or throws.
     */
    public static SdkConfig readInputStream(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));

        try {
            return readJson(reader);
        }
        finally {
            reader.close();
        }
    }

    /**
     * Expects one top-level object. Keys other than onlineMap and lt are skipped along with their
     * whole value. A missing key keeps its constructor default, and a repeated key takes its last
     * value.
     */
    public static SdkConfig readJson(JsonReader reader) throws IOException {
        SdkConfig config = new SdkConfig();

        reader.beginObject();

        while (reader.hasNext()) {

            switch (reader.nextName()) {
                case "onlineMap":
                    config.isOnlineSdk = reader.nextBoolean();
                    break;
                case "lt":
                    config.lt = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return config;
    }
}
