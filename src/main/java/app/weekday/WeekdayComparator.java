/*
 * Orders strings that begin with an English weekday abbreviation, such as "Mon 08:00", from Monday
 * first to Sunday last, and breaks ties on the text after the first space. Each comparison parses
 * both strings with a new US-locale "EEE" formatter, so no formatter state is shared between
 * calls, and reads the weekday back through Calendar.
 */
package app.weekday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WeekdayComparator implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        // A null argument throws, naming s1 or s2.
        if(first == null) {
            Intrinsics.checkNotNullParameter(null, "s1");
            throw null;
        } else if(second == null) {
            Intrinsics.checkNotNullParameter(null, "s2");
            throw null;
        } else {
            try {
                // DateFormat.parse may stop after the weekday, so trailing text such as " 08:00"
                // does not make parsing fail; a string that does not start with a weekday throws
                // ParseException.
                SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.US);
                Date firstDate = format.parse(first);
                Date secondDate = format.parse(second);
                if(Intrinsics.areEqual(firstDate, secondDate)) {
                    // Same weekday: compare the text after the first space
                    int startIndex = StringsKt.indexOf(first, " ", 0, false) + 1;
                    // With no space, indexOf gives -1 and startIndex is 0, so the whole strings
                    // are compared; "Mon 09:00" against "Mon 10:00" compares "09:00" with "10:00"
                    // and gives a negative result.
                    String firstRest = first.substring(startIndex);
                    Intrinsics.checkNotNullExpressionValue(firstRest, "(this as java.lang.String).substring(startIndex)");
                    startIndex = StringsKt.indexOf(second, " ", 0, false) + 1;
                    String secondRest = second.substring(startIndex);
                    Intrinsics.checkNotNullExpressionValue(secondRest, "(this as java.lang.String).substring(startIndex)");
                    return firstRest.compareTo(secondRest);
                } else {
                    Calendar firstCalendar = Calendar.getInstance();
                    Calendar secondCalendar = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(firstCalendar, "cal1");
                    firstCalendar.setTime(firstDate);
                    Intrinsics.checkNotNullExpressionValue(secondCalendar, "cal2");
                    secondCalendar.setTime(secondDate);
                    // Sunday (1) is moved to 8 so that it sorts after Saturday
                    int dayOfWeek = firstCalendar.get(Calendar.DAY_OF_WEEK);
                    // Monday to Saturday keep their Calendar values 2 to 7.
                    int firstDay;
                    if(dayOfWeek == Calendar.SUNDAY) {
                        firstDay = 8;
                    } else {
                        firstDay = dayOfWeek;
                    }

                    dayOfWeek = secondCalendar.get(Calendar.DAY_OF_WEEK);
                    // Only the sign of the result matters: "Sun x" against "Mon y" gives 8 - 2 =
                    // 6, so Sunday sorts after Monday, and results lie between -6 and 6.
                    return firstDay - (dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek);
                }
            } catch (ParseException e) {
                // A string that cannot be parsed ends the whole sort with an unchecked exception
                // instead of being placed anywhere.
                throw new RuntimeException(e);
            }
        }
    }
}
