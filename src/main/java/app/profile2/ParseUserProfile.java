/*
 * Implements ProfileSource on top of one ParseUser. Getters read the user's columns, and most
 * updates write the new value locally, then call save, which saves in the background and, on
 * failure, runs a rollback callback before the ResultCallback hears the outcome. Avatars are kept
 * as raw image bytes in the picture column and decoded with downsampling. Statistics move between
 * a statistics map on the user and the app's Prefs, StatisticsService fields and
 * SpeedStatisticsBusHolder subjects, converting units in both directions.
 */
package app.profile2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bus.SpeedStatisticsBusHolder;
import app.callbacks.error.ErrorCallback;
import app.misc.Prefs;
import app.profile.ProfileSource;
import app.result.ResultCallback;
import app.stats.StatisticsService;
import com.android.tools.r8.GeneratedOutlineSupport;

public class ParseUserProfile implements ProfileSource {


    /**
     * The single Parse user that every read, write and callback in this class goes through.
     */
    public ParseUser user;

    /**
     * The user is not null-checked here; every method dereferences it.
     */
    public ParseUserProfile(ParseUser user) {
        this.user = user;
    }

    @Override
    public void updateUserName(String userName, ResultCallback result) {
        // The old name is captured before the change so the error callback can put it back if the
        // background save fails.
        final String oldValue = this.user.getUsername();
        user.setUsername(userName);
        save(result,new ErrorCallback() {
            @Override
            public void onError(ParseException error) {
                user.setUsername(oldValue);
            }
        });

    }

    @Override
    public String getUserId() {
        return user.getObjectId();

    }

    @Override
    public String getFirstName() {
        return user.getString("firstName");
    }

    @Override
    public String getScore() {
        // No score is kept for this source, so every call returns an empty string.
        return "";
    }

    @Override
    public String getFullName() {

        // Joins getFirstName and getLastName with one space, skipping whichever is empty; both empty
        // gives "".
        String fullUserName = "";

        if (!TextUtils.isEmpty(this.getFirstName())) {

            fullUserName += this.getFirstName();
            if (!TextUtils.isEmpty(this.getLastName()))
                fullUserName += " " + this.getLastName();

        } else if (!TextUtils.isEmpty(this.getLastName())) {

            fullUserName += this.getLastName();

        }

        return fullUserName;
    }

    @Override
    public String getEmailAddress() {
        return user.getEmail();
    }

    @Override
    public Date getBirthday() {
        // updateBirthday(null) removes this column, so readers must handle a missing birthday.
        return user.getDate("birthday");
    }

    @Override
    public int getGender() {
        return user.getInt("gender");
    }

    @Override
    public String getUserName() {
        return user.getUsername();
    }

    @Override
    public String getLastName() {
        return user.getString("lastName");
    }

    @Override
    public void updateFirstName(String firstName, ResultCallback result) {

        // Only local state rolls back on error, before the result callback is told about the
        // failure.
        final String old = this.getFirstName();
        user.put("firstName", firstName);
        save(result, new ErrorCallback() {
            @Override
            public void onError(ParseException error) {
                //restore state to previous value.
                if (old == null) {
                    user.remove("firstName");
                } else {
                    user.put("firstName", old);
                }
            }
        });

    }

    @Override
    public Bitmap getAvatar() {
        // Decodes in two passes: the first, with inJustDecodeBounds, reads only the size; then
        // inSampleSize is chosen and the second pass builds the bitmap.
        if (user.has("picture")) {
            // The cast expects the byte array that uploadAvatar writes; a column of another type
            // would throw ClassCastException.
            byte[] imageData = (byte[]) user.get("picture");
            if (imageData != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                int inSampleSize = 1;

                // inSampleSize doubles while both half-sides divided by it still reach 500: a
                // 2000x1600 image gives halves 1000x800, 1 passes so it becomes 2, then 500 and
                // 400 fail, decoding at 1000x800; a 900x900 image keeps 1.
                if (imageHeight > 500 || imageWidth > 500) {
                    final int halfHeight = imageHeight / 2;
                    final int halfWidth = imageWidth / 2;

                    while ((halfHeight / inSampleSize) >= 500
                            && (halfWidth / inSampleSize) >= 500) {
                        inSampleSize *= 2;
                    }
                }

                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;

                // BitmapFactory returns null for bytes it cannot decode, so callers get null for a
                // missing and for an unreadable picture alike.
                return BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public List<String> getPhoneNumbers() {
        // No phone numbers are kept here; each call returns a new empty list.
        return new ArrayList<String>();
    }

    @Override
    public void uploadAvatar(Bitmap avatar, final ResultCallback result) {
        if (avatar != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 80; these same bytes go into the ParseFile and, once
            // its upload succeeds, into the picture column.
            avatar.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            ParseFile imageFile = new ParseFile("profile_picture.png", stream.toByteArray(), null);

            final ByteArrayOutputStream finalStream = stream;
            // The upload is asynchronous, so this callback runs after the method has returned and
            // closed the stream.
            imageFile.saveInBackground(new SaveCallback() {
                public void done(ParseException ex) {

                    // The picture column is written only on success with a current Parse user;
                    // otherwise the result callback reports a failure.
                    if (ex == null) {
                        if (ParseUser.getCurrentUser() != null) {
                            user.put("picture", finalStream.toByteArray());
                            // This save runs with no callback, and the success outcome below is
                            // reported without waiting for it.
                            user.saveInBackground();
                            if (result != null) {
                                result.onOutcome(true, 0, "");
                            }
                        } else if (result != null) {
                            // The code -1 marks the case where no current Parse user exists after
                            // the upload.
                            result.onOutcome(false, -1, "");
                        }
                    } else if (result != null) {
                        result.onOutcome(false, ex.getCode(), ex.getMessage() != null ? ex.getMessage() : "");
                    }
                }
            });
            // Closing a ByteArrayOutputStream has no effect, so finalStream.toByteArray() in the
            // upload callback still returns the image bytes.
            try {
                stream.close();
            } catch (IOException e) {
                GeneratedOutlineSupport.builder("Exception closing parse stream: ", e);
            }
        } else {
            // A null avatar clears the picture; the result callback is not called on this path.
            user.remove("picture");
            user.saveInBackground();
        }
    }

    @Override
    public void updateBirthday(Date birthday, ResultCallback result) {
        // A null birthday removes the column, and rollback removes it again if the old value was
        // null.
        final Date old = user.getDate("birthday");
        if (birthday == null) {
            user.remove("birthday");
        } else {
            user.put("birthday", birthday);
        }
        save(result, new ErrorCallback() {
            @Override
            public void onError(ParseException error) {
                //restore state to previous value.
                if (old == null) {
                    user.remove("birthday");
                } else {
                    user.put("birthday", old);
                }
            }
        });
    }

    @Override
    public void updateGender(int gender, ResultCallback result) {
        // Unlike the other updates, this rollback always puts the captured int back and never
        // removes the column.
        final int oldGender = user.getInt("gender");
        user.put("gender", gender);
        save(result, new ErrorCallback() {
            @Override
            public void onError(ParseException error) {
                user.put("gender", oldGender);
            }
        });

    }

    @Override
    public void updateLocale(String locale) {
        // Saved with no callbacks, so neither success nor failure is reported and the new locale
        // stays set locally even if the save fails.
        user.put("locale", locale);
        save(null, null);

    }


    @Override
    public void restoreStatistics(android.content.Context context) {
        // Returns without changes when the user has no statistics map.
        Map<String, Object> statistics = user.getMap("statistics");
        if (statistics == null) {
            return;
        }
        // Each value is used only when present, of the expected boxed type and above zero, so a
        // stored 0 or a value of another type never overwrites local stats.
        Integer topSpeed = castOrNull(statistics.get("topSpeed"), Integer.class);
        Double topSprint = castOrNull(statistics.get("topSprint"), Double.class);
        Double travelDistance = castOrNull(statistics.get("travelDistance"), Double.class);
        Integer travelTime = castOrNull(statistics.get("travelTime"), Integer.class);
        if (topSpeed != null && topSpeed > 0) {
            // Each restored value goes to three places in step: the pref, the StatisticsService
            // field and the bus subject.
            Prefs.setIntPref(context, Prefs.fmProHighestSpeed, topSpeed);
            StatisticsService.highestSpeed = topSpeed;
            SpeedStatisticsBusHolder.getHighestSpeedChanged().subject.onNext(topSpeed);
        }
        if (topSprint != null && topSprint > 0) {
            // topSprint is in seconds: 4.2 becomes 4200 ms in prefs, memory and the bus.
            Prefs.setFloatPrefFromContext(context, Prefs.fmProZeroToHundred, topSprint.floatValue() * 1000.0F);
            StatisticsService.accelerationTimeMs = (long) (topSprint * 1000);
            SpeedStatisticsBusHolder.getZeroToHundredChanged().subject.onNext((long) (topSprint * 1000));
        }
        if (travelDistance != null && travelDistance > 0) {
            // travelDistance is in kilometres: 12.5 becomes 12500 m, and the bus gets the rounded
            // whole metres.
            Prefs.setFloatPrefFromContext(context, Prefs.journeyMetersTraveled, travelDistance.floatValue() * 1000.0F);
            StatisticsService.journeyMeters = travelDistance.floatValue() * 1000.0F;
            SpeedStatisticsBusHolder.getTotalDistance().subject.onNext(Math.round(travelDistance.floatValue() * 1000.0F));
        }
        if (travelTime != null && travelTime > 0) {
            // travelTime is whole minutes: 90 becomes 5,400,000 ms, and the bus gets a start time
            // that many ms before now, so elapsed time reads as the restored total.
            Prefs.setLongPrefFromContext(context, Prefs.journeyTimerMilliseconds, travelTime * 60000L);
            StatisticsService.journeyTimerMs = travelTime * 60000;
            SpeedStatisticsBusHolder.getJourneyStartTime().subject.onNext(System.currentTimeMillis() - travelTime * 60000);
        }
    }

    /**
     * Returns obj typed as T only when it is a non-null instance of clazz; a null obj, a null
     * clazz or another type, such as a Long where Integer is asked, gives null instead of
     * throwing.
     */
    public static <T> T castOrNull(final Object obj, Class<T> clazz) {
        if (clazz == null || !clazz.isInstance(obj)) return null;
        return clazz.cast(obj);
    }

    /**
     * Rounds half up at the given number of decimals: roundTo(4.26, 1) scales to about 42.6,
     * rounds to 43 and divides back to 4.3.
     */
    public static double roundTo(double value, int decimals) {
        final int round = (int) Math.pow(10, decimals);
        return (double) Math.round(value * round) / round;
    }

    @Override
    public void saveStatistics(android.content.Context context, ResultCallback result) {
        Map<String, Object> statistics = new HashMap<String, Object>();
        // Converted back to server units, so this is the inverse of restoreStatistics: 4200 ms gives 4.2.
        statistics.put("topSprint", roundTo(Prefs.getFloatPrefFromContext(context, Prefs.fmProZeroToHundred).doubleValue() / 1000.0, 1));
        statistics.put("topSpeed", Prefs.getIntPrefFromContext(context, Prefs.fmProHighestSpeed));
        // Metres go back to kilometres at one decimal: 12540 m gives 12.5.
        statistics.put("travelDistance", roundTo(Prefs.getFloatPrefFromContext(context, Prefs.journeyMetersTraveled).doubleValue() / 1000.0, 1));
        // Integer division drops partial minutes: 5,430,000 ms gives 90.
        statistics.put("travelTime", Prefs.getLongPrefFromContext(context, Prefs.journeyTimerMilliseconds) / 60000);
        // Replaces the whole statistics map; no rollback callback is passed, so after a failed
        // save the new map stays set locally.
        user.put("statistics", statistics);
        save(result, null);

    }

    /**
     * Resets prefs, in-memory stats and bus values together so they stay consistent; the server
     * copy is unchanged until saveStatistics runs.
     */
    public void resetStatistics(android.content.Context context) {
        Prefs.setIntPref(context, Prefs.fmProHighestSpeed, 0);
        StatisticsService.highestSpeed = 0;
        SpeedStatisticsBusHolder.getHighestSpeedChanged().subject.onNext(0);
        Prefs.setFloatPrefFromContext(context, Prefs.fmProZeroToHundred, 0f);
        StatisticsService.accelerationTimeMs = 0L;
        SpeedStatisticsBusHolder.getZeroToHundredChanged().subject.onNext(0L);
        Prefs.setFloatPrefFromContext(context, Prefs.journeyMetersTraveled, 0f);
        StatisticsService.journeyMeters = 0f;
        SpeedStatisticsBusHolder.getTotalDistance().subject.onNext(0);
        Prefs.setLongPrefFromContext(context, Prefs.journeyTimerMilliseconds, 0L);
        StatisticsService.journeyTimerMs = 0L;
        // The journey start is set to now, so elapsed journey time reads as zero.
        SpeedStatisticsBusHolder.getJourneyStartTime().subject.onNext(System.currentTimeMillis());
    }

    /**
     * Exceptions thrown while scheduling the save are sent to Crashlytics and passed to error as a
     * ParseException with code -1; result is not called on that path.
     */
    public final void save(final ResultCallback result, final ErrorCallback error) {
        try {
            //try to save in background.
            user.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    // The local state rolls back first, so the result callback reads the kept values.
                    if (e != null && error != null) {
                        error.onError(e);
                    }
                    if (result != null) {
                        // Success reports code 0 and an empty message; failure passes Parse's code
                        // and message, or "" when the message is null.
                        result.onOutcome(e == null, e != null ? e.getCode() : 0, e != null && e.getMessage() != null ? e.getMessage() : "");
                    }
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            if (error != null) {
                error.onError(new ParseException(-1, e.getMessage(), e));
            }
        }
    }

}
