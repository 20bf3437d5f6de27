/*
 * Downloads per-country average-speed-check files over HTTP, caches each in app-private storage
 * under the country code, parses the cached file with JalvaVoParser and passes the result to the
 * inherited store. A JSON preference maps each country code to the time in milliseconds of its
 * last 200 download. That time feeds the If-Modified-Since header and the 30-day staleness test in
 * onStop. handleReport fetches one country synchronously and reports success. onStop queues
 * background refreshes for stale countries on the inherited executor. loadedIds records countries
 * already stored, so later calls and tasks skip them.
 */
package app.jalvavo;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.countries.CountryHelper;
import app.navigation.checker.HttpDates;
import n.a.f.q.net.WebserviceClient;
import n.a.f.q.preferences.PreferenceStore;
import app.network.urls.UrlProvider;
import n.a.f.d.reports.ReportListener;
import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import org.json.JSONObject;

public class JalvaVoLoader extends ReportListener {

    /**
     * Holds a JSON object whose keys are country codes and whose values are millisecond timestamps
     * stored as strings; the empty default means no country has been downloaded yet.
     */
    public static final PreferenceStore<String> LAST_DOWNLOAD_PREF = new PreferenceStore<>("pref_last_traject_download_json", "");

    /**
     * Countries whose checks were parsed and stored; both the synchronous and the background path
     * test it before any network work.
     */
    public final Set<Integer> loadedIds = LocalizedText.createSet();
    public JalvaVoParser parser = new JalvaVoParser();

    @Override
    public long getPollIntervalMs() {
        // Five minutes, which is 300000 ms.
        return TimeUnit.MINUTES.toMillis(5);
    }

    @Override
    public boolean handleReport(Integer countryId) {
        // A null or unsupported id skips everything and falls through to return false without any
        // network call.
        if (countryId != null && CountryHelper.isSupportedCountry(countryId.intValue())) {
            if (this.loadedIds.contains(countryId)) {
                // An already loaded country counts as handled without contacting the server again.
                return true;
            }
            String country = CountryHelper.getCountryCode(countryId);
            try {
                OkHttpClient httpClient = WebserviceClient.Companion.getOkHttpClient();
                Context applicationContext = context;
                // The URL comes from the permission config, cast to UrlProvider and resolved for
                // this country code.
                Request.Builder requestBuilder = WebserviceClient.Companion.getInstance(applicationContext).newRequestBuilder(context, ((UrlProvider) ConfigAccess.getPermissionConfig()).getTrajectUrl(context, country));
                Map<String, String> trajectChecksLastUpdate = AppUtils.Helpers.jsonToMap(LAST_DOWNLOAD_PREF.get(context));
                // With no entry for the code, -1 is used; an entry of "5000" gives 5000. A stored
                // value that is not numeric throws NumberFormatException, which the IOException
                // handler below does not catch.
                long lastUpdate = trajectChecksLastUpdate.containsKey(CountryHelper.getCountryCode(countryId)) ? Long.parseLong(trajectChecksLastUpdate.get(CountryHelper.getCountryCode(countryId))) : -1;
                // Lets the server skip the file when it has not changed since the last download
                requestBuilder.addHeader("If-Modified-Since", HttpDates.formatHttpDate(lastUpdate));
                Request http = requestBuilder.build();
                Response httpResponse = null;
                FileOutputStream fos = null;
                try {
                    Call call = httpClient.newCall(http);
                    httpResponse = call.execute();
                    // Only a 200 overwrites the cache. Any other status, such as 304 Not Modified,
                    // leaves the old file in place, and it is still parsed below.
                    if (httpResponse.code() == 200) {
                        FilterInputStream is = new BufferedInputStream(httpResponse.body().byteStream(), 1024);
                        byte[] buffer = new byte[1024];
                        // MODE_PRIVATE replaces any earlier file of the same name, so the cache
                        // always holds the latest full body.
                        fos = context.openFileOutput(country, Context.MODE_PRIVATE);
                        while (true) {
                            int c = is.read(buffer);
                            // read returns -1 at end of stream; treating 0 the same also ends the
                            // copy.
                            if (c <= 0) {
                                break;
                            }
                            fos.write(buffer, 0, c);
                        }
                        // The timestamp is recorded only after the whole body has been written
                        // without an exception.
                        markDownloaded(countryId);
                    }
                } finally {
                    // The body and file are closed even when execute or the copy throws; the
                    // IOException then reaches the outer catch.
                    if (httpResponse != null) {
                        ResponseBody httpResponseBody = httpResponse.body();
                        if (httpResponseBody != null) {
                            httpResponseBody.close();
                        }
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
                // Parsing reads the cached file rather than the response, so a 304 still yields
                // the previously downloaded checks.
                Map<Integer, List<AvgSpeedCheck>> checks = loadFromFile(countryId);
                // A missing file (null) or an empty map returns false and leaves the country out
                // of loadedIds, so a later call tries again.
                if (checks != null && checks.size() > 0) {
                    this.loadedIds.add(countryId);
                    store.storeAvgSpeedChecks(checks);
                    return true;
                }
                return false;
            } catch (IOException ioe) {
                // An IOException from the request, the copy or the close makes the method return
                // false.
                new StringBuilder("Exception getting jalvavo (country=").append(country).append("): ").append(ioe).toString();
            }
        }
        return false;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    /**
     * Read-modify-write of the whole preference map, so the entries for other countries are kept
     * and only this code's time is replaced.
     */
    public final void markDownloaded(Integer countryId) {
        Map<String, String> trajectChecksLastUpdate = AppUtils.Helpers.jsonToMap(LAST_DOWNLOAD_PREF.get(context));
        trajectChecksLastUpdate.put(CountryHelper.getCountryCode(countryId), String.valueOf(System.currentTimeMillis()));
        String json;
        if (trajectChecksLastUpdate.isEmpty()) {
            json = "";
        } else {
            json = new JSONObject(trajectChecksLastUpdate).toString();
        }
        LAST_DOWNLOAD_PREF.set(context, json);
    }

    @Override
    public void onStop() {
        Map<String, String> trajectChecksLastUpdate = AppUtils.Helpers.jsonToMap(LAST_DOWNLOAD_PREF.get(context));
        // Decides staleness per country from one snapshot of the preference, taken before any task
        // runs.
        for (final Integer countryId : CountryHelper.getFilteredCountryIds()) {
            // Files older than 30 days (or never downloaded) are fetched again in the background
            boolean needsDownload = true;
            if (trajectChecksLastUpdate.containsKey(CountryHelper.getCountryCode(countryId))) {
                long lastUpdate = Long.parseLong(trajectChecksLastUpdate.get(CountryHelper.getCountryCode(countryId)));
                long diff = System.currentTimeMillis() - lastUpdate;
                // Thirty days is 2,592,000,000 ms; a download 10 days ago (864,000,000 ms) skips
                // the refresh, one 31 days ago triggers it. Math.abs also treats a timestamp up to
                // 30 days in the future as fresh.
                if (Math.abs(diff) <= TimeUnit.DAYS.toMillis(30L)) {
                    needsDownload = false;
                }
            }
            if (needsDownload) {
                // Each stale country gets its own task, which runs after onStop has returned.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked on the worker because another call may have loaded the
                        // country between queuing and running.
                        if (countryId != null && CountryHelper.isSupportedCountry(countryId.intValue()) && !loadedIds.contains(countryId)) {
                            String country = CountryHelper.getCountryCode(countryId);
                            try {
                                OkHttpClient httpClient = WebserviceClient.Companion.getOkHttpClient();
                                Context applicationContext = context;
                                Request.Builder requestBuilder = WebserviceClient.Companion.getInstance(applicationContext).newRequestBuilder(context, ((UrlProvider) ConfigAccess.getPermissionConfig()).getTrajectUrl(context, country));
                                // Re-read on the worker so a download finished after onStop's
                                // snapshot sets the header.
                                Map<String, String> trajectChecksLastUpdate = AppUtils.Helpers.jsonToMap(LAST_DOWNLOAD_PREF.get(context));
                                requestBuilder.addHeader("If-Modified-Since", HttpDates.formatHttpDate(trajectChecksLastUpdate.containsKey(CountryHelper.getCountryCode(countryId)) ? Long.parseLong(trajectChecksLastUpdate.get(CountryHelper.getCountryCode(countryId))) : -1));
                                Request http = requestBuilder.build();
                                Response httpResponse = null;
                                FileOutputStream fos = null;
                                try {
                                    Call call = httpClient.newCall(http);
                                    httpResponse = call.execute();
                                    if (httpResponse.code() == 200) {
                                        FilterInputStream is = new BufferedInputStream(httpResponse.body().byteStream(), 1024);
                                        byte[] buffer = new byte[1024];
                                        fos = context.openFileOutput(country, Context.MODE_PRIVATE);
                                        while (true) {
                                            int c = is.read(buffer);
                                            if (c <= 0) {
                                                break;
                                            }
                                            fos.write(buffer, 0, c);
                                        }
                                        markDownloaded(countryId);
                                    }
                                } finally {
                                    if (httpResponse != null) {
                                        ResponseBody httpResponseBody = httpResponse.body();
                                        if (httpResponseBody != null) {
                                            httpResponseBody.close();
                                        }
                                    }
                                    if (fos != null) {
                                        fos.close();
                                    }
                                }
                                // Unlike handleReport, the outcome is not reported; an empty or
                                // missing result just leaves the country unloaded.
                                Map<Integer, List<AvgSpeedCheck>> checks = loadFromFile(countryId);
                                if (checks != null && checks.size() > 0) {
                                    loadedIds.add(countryId);
                                    store.storeAvgSpeedChecks(checks);
                                }
                            } catch (IOException ioe) {
                                new StringBuilder("Exception getting jalvavo (country=").append(country).append("): ").append(ioe).toString();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when no private file has exactly the country code as its name or it cannot be
     * opened; otherwise returns the parser's map, which may be empty.
     */
    public final Map<Integer, List<AvgSpeedCheck>> loadFromFile(Integer countryId) {
        boolean cacheFileExists = false;
        // The whole list is scanned even after a match; only an exact, case-sensitive name match
        // counts.
        for (String fileName : context.fileList()) {
            if (fileName.equals(CountryHelper.getCountryCode(countryId))) {
                cacheFileExists = true;
            }
        }
        if (cacheFileExists) {
            try {
                return this.parser.parse(context.openFileInput(CountryHelper.getCountryCode(countryId)));
            } catch (FileNotFoundException e) {
                LocalizedText.logException("Jalvavo file not found: ", e);
            }
        }
        return null;
    }
}
