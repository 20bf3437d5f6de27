/*
 * Computes how much of the span between two ISO-8601 timestamps still lies ahead of the current
 * clock. It returns this both as a rounded count of hundredths of the whole span and as
 * milliseconds. One shared parser serves every call.
 */
package app.cits.monitoring;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateRangeUtils {
    public static final DateRangeUtils instance = null;
    public static final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();

    // Returns the remaining time as hundredths of the whole span, and the remaining time in milliseconds.
    public static final int[] durationBetween(String start, String end) {
        if (start == null) {
            Intrinsics.checkNotNullParameter(null, "start");
            throw null;
        } else if (end == null) {
            Intrinsics.checkNotNullParameter(null, "end");
            throw null;
        } else {
            DateTime dtStart = parser.parseDateTime(start);
            DateTime dtEnd = parser.parseDateTime(end);
            DateTime dateTime = new DateTime();
            Seconds total = Seconds.secondsBetween(dtStart, dtEnd);
            Intrinsics.checkNotNullExpressionValue(total, "Seconds.secondsBetween(dtStart, dtEnd)");
            // One hundredth of the span, in seconds. For a 1000 s span this is 10.0; with 250 s
            // left, the result is {25, 250000}.
            float seconds = total.getSeconds() / 100.0f;
            Seconds remaining = Seconds.secondsBetween(dateTime, dtEnd);
            Intrinsics.checkNotNullExpressionValue(remaining, "Seconds.secondsBetween(dateTime, dtEnd)");
            // Once the end has passed, the remaining seconds clamp to 0, so both results are 0.
            int max = Math.max(0, remaining.getSeconds());
            return new int[]{Math.round(max / seconds), max * 1000};
        }
    }
}
