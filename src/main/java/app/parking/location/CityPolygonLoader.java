/*
 * Background task, run through Anko's doAsync, that reads a gzip-compressed raw resource of city
 * outlines and parses it as a JSON array of GeoJSON objects. Each entry that is a Polygon goes to
 * ParkingMapFragment.addCityPolygon with the stroke and fill colors given at construction. The
 * fragment then posts the drawing to the UI thread, so this task only does the I/O and parsing. If
 * reading or parsing the array fails, the array stays null and nothing is drawn.
 */
package app.parking.location;

import android.content.Context;
import android.text.TextUtils;

import com.cocoahero.android.geojson.GeoJSONObject;
import com.cocoahero.android.geojson.Polygon;
import com.google.android.gms.maps.GoogleMap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import org.json.JSONArray;

public final class CityPolygonLoader extends Lambda implements Function1 {
    public final Context context;
    public final int fillColor;
    public final ParkingMapFragment fragment;
    public final int primaryColor;

    @Override
    public Object invoke(Object it) {
        try {
            // The argument is the AnkoAsyncContext receiver. A null receiver fails the Kotlin null
            // check before any work is done.
            if ((org.jetbrains.anko.AnkoAsyncContext) it == null) {
                Intrinsics.checkNotNullParameter(null, "receiver$0");
                throw null;
            }
            Context context = this.context;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            InputStream open = context.getResources().openRawResource(R.raw.parking_4411_cities);
            // The raw resource is compressed, so it is unzipped before it is decoded as UTF-8
            // text.
            InputStream in = new GZIPInputStream(open);
            JSONArray cities;
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines are joined without separators. JSON strings can't hold raw line
                    // breaks, so dropping them does not change the parse.
                    stringBuilder.append(readLine);
                }
                String json = stringBuilder.toString();
                // An empty resource gives no array instead of a parse error.
                if (!TextUtils.isEmpty(json)) {
                    cities = new JSONArray(json);
                } else {
                    cities = null;
                }
            } catch (Exception e) {
                // A read or parse failure ends here, so the drawing loop below is skipped and no
                // polygons appear.
                cities = null;
                // The message is built but never logged.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Exception while parsing JSONArray: ");
                stringBuilder2.append(e.getMessage());
                stringBuilder2.toString();
            }
            if (cities != null) {
                int index = 0;
                // For an empty array lastIndex is -1 and the loop is skipped. With 3 entries the
                // loop visits 0, 1 and 2, and it stops once index equals 2.
                int lastIndex = cities.length() - 1;
                if (lastIndex >= 0) {
                    while (true) {
                        // A JSON error on a single entry is outside the inner try. It leaves
                        // invoke through the outer catch and stops the remaining entries.
                        GeoJSONObject geoJson = com.cocoahero.android.geojson.GeoJSON.parse(cities.getJSONObject(index));
                        // Entries that do not parse to a Polygon are skipped.
                        if (!(geoJson instanceof Polygon)) {
                            geoJson = null;
                        }
                        Polygon polygon = (Polygon) geoJson;
                        if (polygon != null) {
                            ParkingMapFragment.addCityPolygon(this.fragment, polygon, this.primaryColor, this.fillColor);
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions, such as an IOException from opening the stream, are rethrown
            // unchanged instead of wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    public CityPolygonLoader(Context context, int primaryColor, int fillColor, GoogleMap googleMap, ParkingMapFragment fragment) {
        super(1);
        this.context = context;
        this.primaryColor = primaryColor;
        this.fillColor = fillColor;
        this.fragment = fragment;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
