package landeto.cits.sdk.core.utils;

import m.c.b.Intrinsics;

import p.g.a.b.a_2;
import p.g.a.d_2;
import p.g.a.q_2;

public final class DateHelper {

    public static final DateHelper INSTANCE = new DateHelper();
    /**
     * The 'Z' is a literal, so only UTC times give a correct string.
     */
    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public final String getTimeFromMillisUTC(long timeMillis, String pattern) {
        if (pattern == null) {
            Intrinsics.a("pattern");
            throw null;
        }
        d_2 date = d_2.a(timeMillis);
        // The instant is shifted to UTC before formatting, so the device time zone does not affect
        // the result.
        String result = date.a(q_2.c).toLocalDateTime().a(a_2.a(pattern));
        Intrinsics.a(result, "date.format(formatter)");
        return result;
    }

    public final String getTimestampUTC() {
        return getTimeFromMillisUTC(System.currentTimeMillis(), SERVER_DATE_PATTERN);
    }

    /**
     * offset is in ms and may be negative to get a past time.
     */
    public final String getTimestampUTC(long offset) {
        return getTimeFromMillisUTC(System.currentTimeMillis() + offset, SERVER_DATE_PATTERN);
    }
}
