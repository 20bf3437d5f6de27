/*
 * Loads parking zones for the parking service from a gzipped JSON file in the app's files
 * directory. execute posts a background ParkingLocationsDownloader. writeEndpointData stores
 * downloaded bytes through AppUtilsKt_writeEndpointData. loadZones reads that file back, decodes
 * it with the API's Gson into zones and zoneless locations and hands both to Parking4411Service. A
 * failed decode schedules another fast download while retryCount is below 3. One shared instance
 * is kept through Companion.
 */
package app.launch2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.core.AppUtilsKt;
import app.network.urls.UrlProvider;
import app.presenter.BaseWorker;
import app.util.singleton.SingletonHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.responses.ParkingResponseAllZones;
import nl.talririx.services.parking.model.responses.ParkingResponseLocation;
import nl.talririx.services.parking.model.responses.ParkingResponseZone;

import org.json.JSONObject;

import org.jetbrains.anko.AsyncKt;

public final class Parking4411LaunchTask extends BaseWorker {
    /**
     * Singleton holder whose instance is built by Parking4411TaskFactory from a Context.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;
    @Override
    public String getTag() {
        return Parking4411LaunchTask.class.getSimpleName();
    }
    public int retryCount;

    public static final class Companion extends SingletonHolder<Parking4411LaunchTask> {
        public Companion(DefaultConstructorMarker marker) {
            super(Parking4411TaskFactory.INSTANCE);
        }
    }

    public Parking4411LaunchTask(Context context, DefaultConstructorMarker marker) {
        this.context = context;
    }

    @Override
    public void execute() {
        // cancel(true) runs right after the download is posted, not after it finishes.
        scheduleRetry(false);
        cancel(true);
    }

    public final void scheduleRetry(boolean fast) {
        AsyncKt.doAsync(this, null, new ParkingLocationsDownloader(this, fast));
    }

    /**
     * Whether the stream was stored; false when the copy failed.
     */
    public final boolean writeEndpointData(InputStream inputStream) {
        // True whenever runSafely yields a non-null value; the lambda itself returns Unit on
        // success and rethrows on failure.
        return AppUtilsKt.runSafely(new AppUtilsKt_writeEndpointData(this, inputStream)) != null;
    }

    public final void loadZones() {
        JSONObject jsonObject = null;

        try {
            // The stored bytes are gunzipped before reading, so the file must hold gzip data; a
            // missing file throws here and leaves jsonObject null.
            InputStream is = AppUtils.Helpers.gunzipStream(new FileInputStream(new File(context.getFilesDir(), "parking4411_endpoint_data")), getClass().getSimpleName());
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are joined with no separator, which keeps JSON valid because raw
                    // newlines in JSON are only whitespace.
                    sb.append(line);
                }
                String jsonStr = sb.toString();
                if (!TextUtils.isEmpty(jsonStr)) {
                    jsonObject = new JSONObject(jsonStr);
                }
            } catch (Exception e) {
                String message = "Exception parsing JSON: " + e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ParkingResponseAllZones parkingResponse = null;
        try {
            // When nothing was parsed, String.valueOf yields "null", Gson returns null for it and
            // the non-null check throws. A missing or empty file therefore also ends in the retry
            // branch.
            String string = String.valueOf(jsonObject);
            Object fromJson = Parking4411Api.INSTANCE.getGson().fromJson(string, ParkingResponseAllZones.class);
            Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(jsonObject\u2026onseAllZones::class.java)");
            parkingResponse = (ParkingResponseAllZones) fromJson;
        } catch (Exception e) {
            // With retryCount at 0, 1 or 2 a fast download is scheduled; from 3 on only the log
            // line is written.
            if (retryCount < 3) {
                scheduleRetry(true);
            }
            Log.e("JSON", "Invalid JSON for Parking zones, retrying.");
        }

        // Zones, zoneless locations and the geohash parsing are only updated after a successful
        // decode, so a failure keeps the service's previous data.
        if(parkingResponse != null) {
            List<ParkingResponseZone> parkingZones = parkingResponse.getZones();
            List<ParkingResponseLocation> parkingLocations = parkingResponse.getZoneless();
            Parking4411Service.Companion.setParkingZones(parkingZones);
            Parking4411Service.Companion.setParkingLocations(parkingLocations);
            Parking4411Service.Companion.parseParkingZoneGeoHashes();
        }
    }

    public final String getEndpointUrl() {
        return ((UrlProvider) ConfigAccess.getPermissionConfig()).getParkingDataUrl(context);
    }
}
