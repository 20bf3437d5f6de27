/*
 * Formats epoch-millisecond times as UTC text using ThreeTenBP, with the server's fixed-width
 * pattern as the default.
 */
package landeto.cits.sdk.core.utils;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public final class DateHelper {

    public static final DateHelper INSTANCE = new DateHelper();
    /**
     * The trailing 'Z' is a quoted literal, not a zone field. For example, 1500 ms after the epoch
     * gives a time part of 00:00:01.500.
     */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public final String getTimeFromMillisUTC(long timeMillis, String pattern) {
        if (pattern == null) {
            Intrinsics.checkNotNullParameter(null, "pattern");
            throw null;
        }
        Instant date = Instant.ofEpochMilli(timeMillis);
        // Formatting goes through LocalDateTime, so a pattern with real zone or offset letters
        // would throw instead of printing UTC.
        String result = date.atOffset(ZoneOffset.UTC).toLocalDateTime().format(DateTimeFormatter.ofPattern(pattern));
        Intrinsics.checkNotNullExpressionValue(result, "date.format(formatter)");
        return result;
    }

    public final String getTimestampUTC() {
        return getTimeFromMillisUTC(System.currentTimeMillis(), SERVER_DATE_PATTERN);
    }

    public final String getTimestampUTC(long offset) {
        // offset is in milliseconds and may be negative to format a past time.
        return getTimeFromMillisUTC(System.currentTimeMillis() + offset, SERVER_DATE_PATTERN);
    }
}
