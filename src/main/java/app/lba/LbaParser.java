/*
 * Turns a gzip-compressed JSON array into a ReportList of Lba entries. parse drives the flow:
 * readGzipJson inflates and decodes the stream, and each array element is screened against the
 * stored profile gender. parseLba then copies the element's fields and points into an Lba, and
 * only entries that pass the country and network checks are kept. getStringOrEmpty lets parseLba
 * treat absent keys as empty text. Failures are caught at each level, so callers get null, a
 * partial list or a partly filled Lba instead of an exception.
 */
package app.lba;

import android.content.Context;
import android.text.TextUtils;

import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import parsers.Parser;
import app.model.reports.ReportList;
import app.profile.ProfileSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.helpers.DefaultHandler;

public final class LbaParser extends DefaultHandler implements Parser {
    /**
     * Both fields hold the constructor's context; appContext is the one passed to the profile
     * lookup and to the country and network checks.
     */
    public Context context;
    public Context appContext;

    public LbaParser(Context context) {
        super();
        this.context = context;
        this.appContext = this.context;
    }

    /**
     * Inflates the stream as gzip, decodes it as UTF-8 and parses the whole text as one JSON
     * array. Lines are joined without their breaks, which JSON allows because raw breaks may only
     * appear between tokens. Returns null if the data is not gzip, the read fails or the text is
     * not a JSON array, so callers must check for null.
     */
    public final JSONArray readGzipJson(InputStream inputStream) {
        JSONArray result = null;
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            new GZIPInputStream(inputStream), "UTF-8"));
            StringBuilder inputString = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                inputString.append(line);
            }
            result = new JSONArray(inputString.toString());
        } catch (Exception ex) {
            new StringBuilder("Exception occured while parsing lba's - ").append(ex.toString()).toString();
        }
        return result;
    }

    @Override
    public Object parse(InputStream inputStream) {
        ReportList reportList = new ReportList();
        try {
            JSONArray json = readGzipJson(inputStream);
            // A null array means the input could not be read, and the empty list is returned.
            if (json != null) {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    boolean skipLba = false;

                    if (jsonObject != null) {
                        // A missing or null gender stays 0, which means the entry applies to
                        // everyone.
                        int gender = 0;
                        if (jsonObject.has("gender") && !jsonObject.isNull("gender")) {
                            gender = jsonObject.getInt("gender");
                        }
                        // An entry is skipped only when both it and the profile name a nonzero
                        // gender and the two differ. For example, gender 2 against a profile with
                        // 1 is dropped, while a profile with 0, or no profile at all, keeps it.
                        if (gender != 0) {
                            ProfileSource profileSource = AccountManager.getUserService(appContext);
                            if (profileSource != null && profileSource.getGender() != 0 && gender != profileSource.getGender()) {
                                skipLba = true;
                            }
                        }
                    }

                    if (!skipLba) {
                        Lba lba = parseLba(jsonObject);
                        // Entries that pass the gender screen are kept only if both the country
                        // check and the network check on appContext accept them.
                        if (lba.matchesCountry(appContext) && lba.matchesNetwork(appContext)) {
                            reportList.add(lba);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            new StringBuilder("Exception occured while parsing lba's - ").append(ex.toString()).toString();
        }
        // Any exception, such as an element that is not an object, ends the loop, so the list
        // returned holds only the entries accepted before it.
        return reportList;
    }


    /**
     * Builds an Lba from one JSON object, setting a field only when its key yields non-empty text,
     * so absent keys leave the Lba's defaults. All steps share one try block: a failure, such as a
     * radius that is not a number, stops parsing there and returns the Lba with only the earlier
     * fields set. A null argument yields an empty Lba.
     */
    public Lba parseLba(JSONObject jsonLba) {
        String value;
        Lba lba = new Lba();
        if (jsonLba != null) {
            try {
                value = getStringOrEmpty(jsonLba, "id");
                if (!TextUtils.isEmpty(value)) {
                    lba.setId(value);
                }

                value = getStringOrEmpty(jsonLba, "bgNotificationText");
                if (!TextUtils.isEmpty(value)) {
                    lba.setNotificationText(value);
                }

                value = getStringOrEmpty(jsonLba, "title");
                if (!TextUtils.isEmpty(value)) {
                    lba.setTitle(value);
                }

                value = getStringOrEmpty(jsonLba, "url");
                if (!TextUtils.isEmpty(value)) {
                    lba.setUrl(value);
                }

                value = getStringOrEmpty(jsonLba, "image");
                if (!TextUtils.isEmpty(value)) {
                    lba.setImageName(value);
                }

                value = getStringOrEmpty(jsonLba, "imageId");
                if (!TextUtils.isEmpty(value)) {
                    lba.setLabel(value);
                }

                value = getStringOrEmpty(jsonLba, "notifications");
                if (!TextUtils.isEmpty(value)) {
                    lba.setNotificationType(value);
                }

                value = getStringOrEmpty(jsonLba, "timeToWait");
                if (!TextUtils.isEmpty(value)) {
                    lba.setWindowMinutes(value);
                }

                // The radius is the only scalar parsed as a number here; every other value is
                // handed to its setter as text.
                value = getStringOrEmpty(jsonLba, "radius");
                if (!TextUtils.isEmpty(value)) {
                    Float result = Float.parseFloat(value);
                    if (result != null) {
                        lba.setRadiusMeters(result);
                    }
                }

                value = getStringOrEmpty(jsonLba, "openExternal");
                if (!TextUtils.isEmpty(value)) {
                    lba.setOpenExternal(value);
                }

                value = getStringOrEmpty(jsonLba, "startDate");
                if (!TextUtils.isEmpty(value)) {
                    lba.setStartDate(value);
                }

                value = getStringOrEmpty(jsonLba, "endDate");
                if (!TextUtils.isEmpty(value)) {
                    lba.setEndDate(value);
                }


                value = getStringOrEmpty(jsonLba, "startTime");
                if (!TextUtils.isEmpty(value)) {
                    lba.setStartMinutes(value);
                }

                value = getStringOrEmpty(jsonLba, "endTime");
                if (!TextUtils.isEmpty(value)) {
                    lba.setEndMinutes(value);
                }

                value = getStringOrEmpty(jsonLba, "carrier");
                if (!TextUtils.isEmpty(value)) {
                    lba.setNetworkFilter(value);
                }

                value = getStringOrEmpty(jsonLba, "type");
                if (!TextUtils.isEmpty(value)) {
                    lba.setOccurrences(value);
                }

                value = getStringOrEmpty(jsonLba, "mcc");
                if (!TextUtils.isEmpty(value)) {
                    lba.setCountryFilter(value);
                }

                value = getStringOrEmpty(jsonLba, "name");
                if (!TextUtils.isEmpty(value)) {
                    lba.setName(value);
                }

                value = getStringOrEmpty(jsonLba, "minTravelTime");
                if (!TextUtils.isEmpty(value)) {
                    lba.setCooldownMinutes(value);
                }

                // points is read last and with a throwing getter, so an entry without it still
                // keeps every scalar field, just no coordinates.
                JSONArray points = jsonLba.getJSONArray("points");
                if (points != null && points.length() > 0) {
                    for (int i = 0; i < points.length(); i++) {
                        JSONObject point = points.getJSONObject(i);
                        LbaCoordinate coordinate = new LbaCoordinate();
                        // A point is added only when id, title, latitude and longitude are all
                        // non-empty, checked in that order; bearing is optional. A latitude or
                        // longitude that does not parse throws, which drops that point and every
                        // later one.
                        value = Helpers.optString(point, "id");
                        if (!TextUtils.isEmpty(value)) {
                            coordinate.setGeoHash(value);

                            value = Helpers.optString(point, "title");
                            if (!TextUtils.isEmpty(value)) {
                                coordinate.setTitle(value);

                                value = Helpers.optString(point, "latitude");
                                if (!TextUtils.isEmpty(value)) {
                                    coordinate.setLatitude(Double.valueOf(Double.parseDouble(value)).doubleValue());

                                    value = Helpers.optString(point, "longitude");
                                    if (!TextUtils.isEmpty(value)) {
                                        coordinate.setLongitude(Double.valueOf(Double.parseDouble(value)).doubleValue());

                                        value = Helpers.optString(point, "bearing");
                                        if (!TextUtils.isEmpty(value)) {
                                            coordinate.setBearing(Float.valueOf(Float.parseFloat(value)));
                                        }

                                        lba.addCoordinate(coordinate);
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                new StringBuilder("LBA Exception ").append(ex.toString()).toString();
            }

        }
        return lba;
    }

    /**
     * Returns the value under key as text, or an empty string when the lookup throws, as it does
     * for a missing key, so callers can test every field with one emptiness check.
     */
    public final String getStringOrEmpty(JSONObject json, String key) {
        String value = "";
        try {
            value = json.getString(key);
        } catch (Exception ignore) {

        }
        return value;
    }
}
