package app.misc.sun.calculator;

import android.location.Location;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset at a location, after the almanac algorithm of the U.S. Naval Observatory
 * (accurate to about a minute between the polar circles).
 */
public final class SunCalculator {
    public final double latitude;
    public final double longitude;
    public final TimeZone timeZone;

    /**
     * The coordinates are copied here, so later changes to the Location do not affect this
     * calculator.
     */
    public SunCalculator(Location location, TimeZone timeZone) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.timeZone = timeZone;
    }

    /**
     * The moment on the given day at which the sun passes the zenith angle (degrees) while rising
     * or setting. Where it does not pass it that day, a rise comes at the end of the day and a set
     * at its start when the sun stays down, and the other way round when it stays up.
     */
    public Calendar getSunTime(double zenith, Calendar date, boolean sunrise) {
        int dayOfYear = date.get(Calendar.DAY_OF_YEAR);
        // Longitude in hours, at 15 degrees per hour: 5 degrees east is 0.33 h.
        double lngHour = longitude / 15.0;
        // Rough time of the event as a fractional day of the year, taking rise near 06:00 and set
        // near 18:00 local solar time.
        double t = dayOfYear + ((sunrise ? 6.0 : 18.0) - lngHour) / 24.0;
        double meanAnomaly = 0.9856 * t - 3.289;
        double sunLongitude = normalize(meanAnomaly + 1.916 * sin(meanAnomaly) + 0.020 * sin(2 * meanAnomaly) + 282.634, 360.0);
        double rightAscension = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(sunLongitude)))), 360.0);
        // atan returns an angle in the wrong quadrant; this moves right ascension into the same
        // 90-degree quadrant as the sun's longitude.
        rightAscension += Math.floor(sunLongitude / 90.0) * 90.0 - Math.floor(rightAscension / 90.0) * 90.0;
        rightAscension /= 15.0;
        double sinDeclination = 0.39782 * sin(sunLongitude);
        double cosDeclination = Math.cos(Math.asin(sinDeclination));
        // Outside -1 to 1 the sun never reaches the zenith angle on this day.
        double cosHourAngle = (Math.cos(Math.toRadians(zenith)) - sinDeclination * sin(latitude)) / (cosDeclination * Math.cos(Math.toRadians(latitude)));
        // Local midnight of the date, which the early return below gives back as is.
        Calendar result = Calendar.getInstance(timeZone);
        result.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        result.set(Calendar.MILLISECOND, 0);
        if (cosHourAngle > 1 || cosHourAngle < -1) {
            // Stays down (> 1) or stays up (< -1) all day.
            boolean endOfDay = (cosHourAngle > 1) == sunrise;
            if (endOfDay) {
                result.set(Calendar.HOUR_OF_DAY, 23);
                result.set(Calendar.MINUTE, 59);
                result.set(Calendar.SECOND, 59);
            }
            return result;
        }
        double hourAngle = Math.toDegrees(Math.acos(cosHourAngle));
        if (sunrise) {
            // A rise comes before the sun's highest point, so its hour angle is taken from the
            // other half of the circle.
            hourAngle = 360.0 - hourAngle;
        }
        double localMeanTime = hourAngle / 15.0 + rightAscension - 0.06571 * t - 6.622;
        // Wrapped into 0 to 24 h, so -1.5 becomes 22.5, and the result is still placed on the
        // given date in UTC.
        double universalTime = normalize(localMeanTime - lngHour, 24.0);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Hours to milliseconds: 5.25 h is 18,900,000 ms.
        utc.add(Calendar.MILLISECOND, (int) Math.round(universalTime * 3600000.0));
        // The UTC instant shown in the calculator's time zone; near midnight it can fall on the
        // day before or after the date.
        result.setTimeInMillis(utc.getTimeInMillis());
        return result;
    }

    /**
     * The same time of day as the given time, on the day of the reference.
     */
    public Calendar alignToDay(Calendar time, Calendar reference) {
        Calendar aligned = (Calendar) time.clone();
        // Only year, month and day change; the time of day and the time zone stay those of time.
        aligned.set(reference.get(Calendar.YEAR), reference.get(Calendar.MONTH), reference.get(Calendar.DAY_OF_MONTH));
        return aligned;
    }

    static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    static double normalize(double value, double range) {
        double result = value % range;
        return result < 0 ? result + range : result;
    }
}
