package nl.talririx.fmcore.data.model.reports;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.contract.AppUtils;
import app.report.types.LbaCreator;
import app.report.types.ReportList;

/**
 * POJO for LBAs, this class implements the parcelable interface.
 */
public class Lba implements Parcelable {

    /**
     * Parcel creation is delegated to LbaCoordinateExt's sibling creator class, which is expected
     * to call the Lba(Parcel) constructor below.
     */
    public static final Creator<Lba> CREATOR = new LbaCreator();
    public String id;
    public String title;
    public String notificationText;
    public String imageName;
    public String url;
    public String countryFilter;
    public Calendar startDate = Calendar.getInstance();
    public Calendar endDate = Calendar.getInstance();
    /**
     * Refers to the minutes that have passed since the beginning of the day When the LBA becomes
     * active.
     */
    public int startMinutes = 0;
    /**
     * Defaults to 1440, the number of minutes in a day, so a newly built LBA covers the whole day
     * until an end time is set.
     */
    public int endMinutes = 1440;
    public int notificationType = 1;
    /**
     * 1440 is also the fallback used when setWindowMinutes gets unparseable input.
     */
    public int windowMinutes = 1440;
    public float radiusMeters = 500.0F;
    public List<LbaCoordinate> coordinates = new ArrayList<>();
    public boolean openExternal = false;
    public long lastReportedMillis;
    public int occurrences = 0;
    public String networkFilter;
    public String label;


    /**
     * Returns the window of the LBA.
     *
     * @return The window in minutes.
     */
    public int getWindowMinutes() {
        return windowMinutes;
    }

    /**
     * @return The amount of occurrences.
     */
    public int getOccurrences() {
        return occurrences;
    }

    /**
     * The id of the LBA.
     *
     * @return The id of the LBA.
     */
    public String getId() {
        return id;
    }

    public void setCountryFilter(String countryFilter) {
        this.countryFilter = countryFilter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNotificationType() {
        return notificationType;
    }

    /**
     * Null or empty input keeps the current value; any other non-numeric text throws
     * NumberFormatException to the caller.
     */
    public void setNotificationType(String notificationType) {
        if (notificationType != null && notificationType.length() != 0) {
            this.notificationType = Integer.parseInt(notificationType);
        }
    }

    /**
     * Id of area.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Title of LBA
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Notification text of LBA
     */
    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    /**
     * The longitude and latitude of the area.
     *
     * @return The longitude and latitude of the area.
     */
    public List<LbaCoordinate> getCoordinates() {
        return coordinates;
    }

    /**
     * Add a {@link LbaCoordinate} to this Lba.
     *
     * @param coordinate The {@link LbaCoordinate} to add.
     */
    public void addCoordinate(LbaCoordinate coordinate) {
        coordinates.add(coordinate);
    }

    public float getRadiusMeters() {
        return radiusMeters;
    }

    public void setRadiusMeters(float radiusMeters) {
        this.radiusMeters = radiusMeters;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * The date is expected as dd-MM-yyyy and is pinned to 00:00. On parse failure the field stays
     * at the current time, because the new Calendar is created before the try block.
     */
    public void setStartDate(String startDate) {
        this.startDate = Calendar.getInstance();
        try {
            Calendar end = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            this.startDate.setTime(sdf.parse(startDate + " " + "00:00"));
        } catch (Exception e) {
        }
    }

    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Parses dd-MM-yyyy at 23:59 and then moves back 24 hours, so "10-05-2020" becomes 09-05-2020
     * 23:59. On parse failure the field stays at the current time minus nothing, that is, now.
     */
    public void setEndDate(String endDate) {
        this.endDate = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            this.endDate.setTime(sdf.parse(endDate + " " + "23:59"));
            // Calendar.HOUR combined with add() shifts the absolute time by 24 hours, the same as
            // HOUR_OF_DAY would.
            this.endDate.add(Calendar.HOUR, -24);
        } catch (Exception e) {
        }
    }

    /**
     * Gets the amount of minutes since midnight when the Lba becomes active.
     * <p/>
     * Example: Beginning of time range is 23:00 then minutes is 1380.
     *
     * @return The amount of minutes since midnight.
     */
    public int getStartMinutes() {
        return startMinutes;
    }

    /**
     * Expects HH:mm with two-digit hours: "23:00" gives 23*60 + 0 = 1380. Null or malformed input
     * falls back to 0, which is midnight.
     */
    public void setStartMinutes(String time) {
        try {
            startMinutes = (Integer.parseInt(time.substring(0, 2)) * 60);
            startMinutes += Integer.parseInt(time.substring(3));
        } catch (Exception e) {
            startMinutes = 0;
        }
    }

    /**
     * Gets the amount of minutes since midnight when the Lba is no longer active.
     * <p/>
     * Example: End of time range is 06:00 then minutes is 360.
     *
     * @return The amount of minutes since midnight.
     */
    public int getEndMinutes() {
        return endMinutes;
    }

    /**
     * Same HH:mm parsing as setStartMinutes; "06:00" gives 360. Malformed input falls back to
     * 1440, the end of the day.
     */
    public void setEndMinutes(String time) {
        try {
            endMinutes = (Integer.parseInt(time.substring(0, 2)) * 60);
            endMinutes += Integer.parseInt(time.substring(3));
        } catch (Exception e) {
            endMinutes = 1440;
        }
    }

    public boolean isOpenExternal() {
        return openExternal;
    }

    /**
     * Boolean.parseBoolean does not throw; it returns true only for "true" in any case, so null or
     * any other text gives false.
     */
    public void setOpenExternal(String openExternal) {
        try {
            this.openExternal = Boolean.parseBoolean(openExternal);
        } catch (Exception e) {
            this.openExternal = false;
        }
    }

    /**
     * Uses the key "LBA_" plus the id, shared with saveLastReported; returns -1 when nothing was
     * stored. A null id produces the key "LBA_null".
     */
    public long loadLastReported(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("LBA_" + getId(), -1);
    }

    public void saveLastReported(Context context, long lastReportedMillis) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("LBA_" + getId(), lastReportedMillis).apply();
    }

    /**
     * Indicates if the MCC of the SIM operator of the supplied {@link Context} matches this
     * LBA's country filter.
     *
     * @param context The context from which to obtain the SIM operator.
     * @return true if countryFilter is empty or when the filter accepts the current MCC,
     * otherwise false is returned.
     * @see TelephonyManager#getSimOperator() Used to determine the current MCC.
     */
    public boolean matchesCountry(Context context) {
        if (!TextUtils.isEmpty(countryFilter)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String operator = tm.getSimOperator();
            // The MCC is the first three characters of the SIM operator string. When the operator
            // is shorter than three characters, mcc becomes null, which makes include filters fail
            // and exclude filters pass.
            final String mcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : null;

            return matchesFilter(mcc, countryFilter);
        }

        return true;
    }

    public void setNetworkFilter(String networkFilter) {
        this.networkFilter = networkFilter;
    }

    /**
     * Indicates if the MNC of the SIM operator of the supplied {@link Context} matches this
     * LBA's network filter.
     *
     * @param context The context from which to obtain the SIM operator.
     * @return true if networkFilter is empty or when the filter accepts the current MNC,
     * otherwise false is returned.
     * @see TelephonyManager#getSimOperator() Used to determine the current MNC.
     */
    public boolean matchesNetwork(Context context) {
        if (!TextUtils.isEmpty(networkFilter)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String operator = tm.getSimOperator();
            // The MNC is everything after the three-character MCC, for example "20404" gives "04".
            // A string of exactly three characters yields null.
            final String mnc = operator != null && operator.length() > 3 ? operator.substring(3) : null;

            return matchesFilter(mnc, networkFilter);
        }
        return true;
    }

    /**
     * A filter is a list separated by semicolons; a leading "!" turns it into an exclude list. The
     * "!" is removed before splitting, so "!204;206" compares against "204" and
     * "206", and codes are matched ignoring case.
     */
    public final boolean matchesFilter(String nrCode, String mccFilter) {
        boolean exclude = mccFilter.startsWith("!");

        final String[] countryCodes = (exclude ? mccFilter.substring(1) : mccFilter).split(";");

        if (exclude) {
            // With an exclude filter, an unknown code counts as a match; with an include filter it
            // does not.
            if (nrCode == null) return true;
            for (String countryCode : countryCodes) {
                if (nrCode.equalsIgnoreCase(countryCode)) return false;
            }
            return true;
        } else {
            if (nrCode == null) return false;
            for (String countryCode : countryCodes) {
                if (nrCode.equalsIgnoreCase(countryCode)) return true;
            }
            return false;
        }
    }

    public String getImageName() {
        return imageName;

    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String toString() {
        String s = "";

        if (!TextUtils.isEmpty(title)) s = s + title;
        if (!TextUtils.isEmpty(id)) s = s + " " + id;

        if (!TextUtils.isEmpty(notificationText)) {
            s = s + " - " + notificationText;
        }

        return s;
    }

    // These methods are required for parceling and have to be revised if the contents of
    // this class change.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppUtils.Helpers.writeNullableString(dest, id);
        AppUtils.Helpers.writeNullableString(dest, url);

        // A null Calendar is written as a null long; on reading, the constructor always builds a
        // new Calendar from that value.
        AppUtils.Helpers.writeNullableLong(dest, startDate == null ? null : startDate.getTimeInMillis());
        AppUtils.Helpers.writeNullableLong(dest, endDate == null ? null : endDate.getTimeInMillis());
        AppUtils.Helpers.writeNullableInteger(dest, startMinutes);
        AppUtils.Helpers.writeNullableInteger(dest, endMinutes);
        AppUtils.Helpers.writeNullableInteger(dest, notificationType);
        AppUtils.Helpers.writeNullableInteger(dest, windowMinutes);

        AppUtils.Helpers.writeNullableFloat(dest, radiusMeters);
        AppUtils.Helpers.writeNullableString(dest, imageName);

        // Coordinates
        AppUtils.Helpers.writeNullableInteger(dest, coordinates == null ? 0 : coordinates.size());
        if (coordinates != null) {
            for (LbaCoordinate coordinate : coordinates) {
                AppUtils.Helpers.writeNullableParcelable(dest, coordinate);
            }
        }

        AppUtils.Helpers.writeNullableBoolean(dest, openExternal);
        AppUtils.Helpers.writeNullableLong(dest, lastReportedMillis);
        AppUtils.Helpers.writeNullableInteger(dest, occurrences);

        AppUtils.Helpers.writeNullableString(dest, networkFilter);
        AppUtils.Helpers.writeNullableString(dest, notificationText);
        AppUtils.Helpers.writeNullableString(dest, countryFilter);

        // Fields are written in exactly the order that Lba(Parcel) reads them, so any change has
        // to be made on both sides. The label field is not parcelled.
        AppUtils.Helpers.writeNullableString(dest, name);
        AppUtils.Helpers.writeNullableString(dest, title);
        AppUtils.Helpers.writeNullableInteger(dest, cooldownMinutes);
    }

    public Integer cooldownMinutes;
    public String name;

    /**
     * Reads fields in the same order as writeToParcel. cooldownMinutes goes through
     * readIntOrDefault, so a null cooldown that was written may not come back as null.
     */
    public Lba(Parcel in) {
        id = AppUtils.Helpers.readNullableString(in);
        url = AppUtils.Helpers.readNullableString(in);

        this.startDate = Calendar.getInstance();
        this.startDate.setTimeInMillis(AppUtils.Helpers.readNullableLong(in));
        this.endDate = Calendar.getInstance();
        this.endDate.setTimeInMillis(AppUtils.Helpers.readNullableLong(in));
        this.startMinutes = AppUtils.Helpers.readNullableInteger(in);
        this.endMinutes = AppUtils.Helpers.readNullableInteger(in);
        this.notificationType = AppUtils.Helpers.readNullableInteger(in);
        this.windowMinutes = AppUtils.Helpers.readNullableInteger(in);

        radiusMeters = AppUtils.Helpers.readNullableFloat(in);
        this.imageName = AppUtils.Helpers.readNullableString(in);

        // Coordinates
        int coordCount = AppUtils.Helpers.readNullableInteger(in);
        // Any LbaCoordinate written as null is read back as a null element of the list.
        coordinates = new ReportList<>();
        for (int i = 0; i < coordCount; i++) {
            coordinates.add(AppUtils.Helpers.readNullableParcelable(in, LbaCoordinate.class));
        }

        openExternal = AppUtils.Helpers.readBoolean(in);
        lastReportedMillis = AppUtils.Helpers.readNullableLong(in);
        occurrences = AppUtils.Helpers.readNullableInteger(in);

        networkFilter = AppUtils.Helpers.readNullableString(in);
        notificationText = AppUtils.Helpers.readNullableString(in);
        countryFilter = AppUtils.Helpers.readNullableString(in);

        this.name = AppUtils.Helpers.readNullableString(in);
        this.title = AppUtils.Helpers.readNullableString(in);
        this.cooldownMinutes = AppUtils.Helpers.readNullableInteger(in);
    }

    public Lba() {
    }

    /**
     * Checks if the LBA is currently active.
     *
     * @return true if Lba is currently active.
     */
    public boolean isCurrentlyActive() {
        // Passing null and "" makes isActiveAt use the current date and the current time of day.
        return isActiveAt(null, "");
    }

    /**
     * Checks if the LBA is active at the given moment.
     *
     * @param now     calendar with the moment to check, or null for the current time
     * @param hhmmNow the time of day as HH:mm, or empty for the current time of day
     * @return true if {@link Lba} is active
     */
    public boolean isActiveAt(Calendar now, String hhmmNow) {
        if (now == null) now = Calendar.getInstance();
        // The fallback time comes from System.currentTimeMillis(), not from now, so a caller
        // passing a past Calendar without hhmmNow mixes two different moments.
        if (TextUtils.isEmpty(hhmmNow)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            hhmmNow = sdf.format(System.currentTimeMillis());
        }

        // Both bounds are inclusive, measured in milliseconds against the start and end dates.
        boolean dateInActiveDatesRange = getEndDate().getTimeInMillis() >= now.getTimeInMillis()
                && getStartDate().getTimeInMillis() <= now.getTimeInMillis();

        return dateInActiveDatesRange && isWithinTimeRange(hhmmNow);
    }

    /**
     * Indicates whether this LBA is due at the current time.
     *
     * @param lastReportMillis The timestamp of the last report, can be -1 when never reported.
     * @return True when the {@link Lba} is due.
     */
    public boolean isDueAt(long lastReportMillis) {
        return isDue(System.currentTimeMillis(), lastReportMillis);
    }

    /**
     * Indicates whether this LBA is due: the cooldown since the last report has passed (or no
     * cooldown is set) and the LBA is active at the request time.
     *
     * @param requestTimeInMillis The request timestamp, or current time.
     * @param lastReportMillis    The timestamp of the last report, can be -1 when never reported.
     * @return True when the {@link Lba} is due.
     */
    public boolean isDue(long requestTimeInMillis, long lastReportMillis) {
        // With no cooldown set, the LBA is always past its cooldown. Otherwise, for example, a
        // 30-minute cooldown needs at least 1,800,000 ms since the last report. When
        // lastReportMillis is -1, the gap equals requestTime + 1.
        boolean meetsCooldown = getCooldownMinutes() == null || (requestTimeInMillis - lastReportMillis >= TimeUnit.MINUTES.toMillis(getCooldownMinutes()));

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        cal.setTimeInMillis(requestTimeInMillis);

        // The time of day is taken from requestTimeInMillis itself, so the date check and the time
        // check look at the same moment.
        return meetsCooldown && isActiveAt(cal, sdf.format(cal.getTime()));
    }

    /**
     * Checks if the given time of day lies within the active time range.
     *
     * @param hhmmNow the time of day as HH:mm
     * @return true if the time of day lies within the active time range
     */
    public boolean isWithinTimeRange(String hhmmNow) {

        int minutes = 0;
        try {
            // Unparseable input leaves minutes at 0, which is midnight.
            minutes = (Integer.parseInt(hhmmNow.substring(0, 2)) * 60);
            minutes += Integer.parseInt(hhmmNow.substring(3));
        } catch (Exception e) {
        }

        // Range within a single day
        if (getStartMinutes() < getEndMinutes()) {
            // Both ends are exclusive. With 08:00 to 17:00, the values 480 and 1020 themselves are
            // outside the range.
            return (getStartMinutes() < minutes && minutes < getEndMinutes());
        } else {
            // Range that passes midnight
            if (getStartMinutes() < minutes && minutes > getEndMinutes()) {
                return true;
            } else if (minutes < getEndMinutes()) {
                return true;
            }
        }
        return false;
    }

    public Integer getCooldownMinutes() {
        return cooldownMinutes;
    }

    public void setCooldownMinutes(String mins) {
        // Only non-empty text made of digits alone is accepted; anything else leaves the previous
        // value, which can be null, in place.
        if (!TextUtils.isEmpty(mins) && TextUtils.isDigitsOnly(mins)) {
            this.cooldownMinutes = Integer.parseInt(mins);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWindowMinutes(String windowMinutes) {
        try {
            this.windowMinutes = Integer.parseInt(windowMinutes);
        } catch (Exception e) {
            this.windowMinutes = 1440;
        }
    }

    /**
     * Only NumberFormatException is caught; it also covers null input, which falls back to 0.
     */
    public void setOccurrences(String occurrences) {
        try {
            this.occurrences = Integer.parseInt(occurrences);
        } catch (NumberFormatException e) {
            this.occurrences = 0;
        }
    }
}
