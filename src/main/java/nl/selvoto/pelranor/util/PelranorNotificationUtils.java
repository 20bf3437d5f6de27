/*
 * Stateless helpers for PelranorNotification, reached through the INSTANCE singleton.
 * parseJSONObject builds a notification from a JSON object, and the other two methods turn a
 * parsed notification's colours and type into a gradient drawable and an icon resource.
 * PelranorAlertActivity uses the drawable helper for its background and repeats the same
 * type-to-icon mapping in its own switch.
 */
package nl.selvoto.pelranor.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import nl.selvoto.pelranor.R;
import nl.selvoto.pelranor.model.PelranorNotification;
import nl.selvoto.pelranor.model.PelranorTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PelranorNotificationUtils {
    public static final PelranorNotificationUtils INSTANCE = new PelranorNotificationUtils();

    /**
     * Three colours placed at bottom, middle and top: the start colour fades into the end colour
     * over the lower half, and the upper half is solid end colour.
     */
    public final Drawable getBackgroundDrawableForPelranorNotification(PelranorNotification pelranorNotification) {
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{pelranorNotification.getStartColor(), pelranorNotification.getEndColor(),
                        pelranorNotification.getEndColor()});
    }

    /**
     * Every enum constant other than the three listed falls to the hulpdienst drawable.
     */
    public final int getPelranorNotificationTypeIcon(PelranorTypeEnum pelranorTypeEnum) {
        switch (pelranorTypeEnum) {
            case FIRE_DEPARTMENT:
                return R.drawable.brandweer;
            case AMBULANCE:
                return R.drawable.ambulance;
            case POLICE:
                return R.drawable.politie;
            default:
                return R.drawable.hulpdienst;
        }
    }

    /**
     * Returns null for a null input, or when distance, heading, type or max_distance is missing.
     * Each later key is read only once the earlier ones are present, so an object with distance,
     * heading and type but no max_distance gives null even if colors is there. code is read first
     * and is optional.
     */
    public final PelranorNotification parseJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray;
        PelranorNotification pelranorNotification = new PelranorNotification();
        try {
            if (jsonObject.has("code")) {
                pelranorNotification.setCode(jsonObject.getString("code"));
            }
            if (jsonObject.has("distance")) {
                pelranorNotification.setDistance(jsonObject.getDouble("distance"));
                if (jsonObject.has("heading")) {
                    pelranorNotification.setHeading(jsonObject.getLong("heading"));
                    if (jsonObject.has("type")) {
                        pelranorNotification.setType(PelranorTypeEnum.Companion.fromTypeString(jsonObject.getString("type")));
                        // latitude, longitude, speed and timestamp are optional and left unset
                        // when absent.
                        if (jsonObject.has("latitude")) {
                            pelranorNotification.setLatitude(jsonObject.getDouble("latitude"));
                        }
                        if (jsonObject.has("longitude")) {
                            pelranorNotification.setLongitude(jsonObject.getDouble("longitude"));
                        }
                        if (jsonObject.has("speed")) {
                            pelranorNotification.setSpeed(jsonObject.getDouble("speed"));
                        }
                        if (jsonObject.has("timestamp")) {
                            pelranorNotification.setTimestamp(jsonObject.getInt("timestamp"));
                        }
                        if (jsonObject.has("max_distance")) {
                            pelranorNotification.setMaxDistance(jsonObject.getDouble("max_distance"));
                            if (jsonObject.has("colors")) {
                                jsonArray = jsonObject.getJSONArray("colors");
                                // Needs at least two entries, and any beyond the second are
                                // ignored. Both strings are parsed before either setter runs, so
                                // one bad colour leaves both start and end colours unchanged and
                                // is only logged.
                                if (jsonArray.length() > 1) {
                                    try {
                                        int startColor = Color.parseColor(jsonArray.getString(0));
                                        int endColor = Color.parseColor(jsonArray.getString(1));
                                        pelranorNotification.setStartColor(startColor);
                                        pelranorNotification.setEndColor(endColor);
                                    } catch (IllegalArgumentException e) {
                                        Log.e("PelranorNotificationUtil", "Invalid color: " + e);
                                    }
                                }
                            }
                            if (jsonObject.has("description")) {
                                jsonArray = jsonObject.getJSONArray("description");
                                // Entry 0 becomes the name, which the alert shows as its title,
                                // and entry 1 the description; arrays shorter than two are
                                // skipped.
                                if (jsonArray.length() > 1) {
                                    pelranorNotification.setName(jsonArray.getString(0));
                                    pelranorNotification.setDescription(jsonArray.getString(1));
                                }
                            }
                            if (jsonObject.has("freetext")) {
                                pelranorNotification.setFreetext(jsonObject.getString("freetext"));
                            }
                            if (!jsonObject.has("title")) {
                                return pelranorNotification;
                            }
                            pelranorNotification.setTitle(jsonObject.getString("title"));
                            return pelranorNotification;
                        }
                    }
                }
            }
            return null;
        } catch (JSONException e) {
            // A value of the wrong JSON type, for example colors not being an array, lands here,
            // and the partly filled notification is returned instead of null.
            Log.e("PelranorNotificationUtil", "JSONException VehicleLocation: " + e);
            return pelranorNotification;
        }
    }
}
