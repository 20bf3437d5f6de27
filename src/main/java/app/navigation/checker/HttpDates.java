/*
 * Static helpers that format an epoch-millisecond time in the HTTP date style and round a count of
 * seconds up to whole minutes.
 */
package app.navigation.checker;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class HttpDates {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    static {
        new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    }

    public static final String formatHttpDate(long time) {
        // The zone is set on the shared static formatter before each format call, so the output is
        // in GMT.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String format = dateFormat.format(time);
        Intrinsics.checkExpressionValueIsNotNull(format, "ifModifiedSinceDateFormat.format(time)");
        return format;
    }

    // Whole minutes, rounded up.
    public static final long minutesCeil(long seconds) {
        // For 125 seconds the remainder is 5, (125 - 5) / 60 = 2, and the remainder makes it 3;
        // exactly 120 gives 2 and 0 gives 0.
        long toMinutes = 60;
        long remainder = seconds % toMinutes;
        long result = (seconds - remainder) / toMinutes;
        if (remainder > 0) {
            result += 1;
        }
        return result;
    }

}
