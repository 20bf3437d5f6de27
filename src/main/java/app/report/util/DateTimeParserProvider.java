/*
 * Supplies Joda-Time's ISO date-time parser as a zero-argument Kotlin function, so it can back a
 * lazily initialised value.
 */
package app.report.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.joda.time.format.ISODateTimeFormat;

public final class DateTimeParserProvider extends Lambda implements Function0 {
    public static final DateTimeParserProvider instance = new DateTimeParserProvider();

    public DateTimeParserProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The parser accepts an ISO date with an optional time part and an optional zone offset.
        return ISODateTimeFormat.dateTimeParser();
    }
}
