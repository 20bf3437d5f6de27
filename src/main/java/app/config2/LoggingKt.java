/*
 * Wraps the app's SLF4J loggers. Each getter casts the object from ConfigAccess.getLoggerProvider
 * to LoggerProvider and asks it for one LogCategory, so ConfigAccess.initialize must have run
 * first. The log helpers write at info or error level and return Unit.INSTANCE once something was
 * written, or null when the logger was null.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import eltemex.LoggerProvider;
import app.config.flavor.LogCategory;

import org.slf4j.Logger;

public final class LoggingKt {
    /**
     * Every getter goes through the same cast, which throws a ClassCastException if the provider
     * is not a LoggerProvider.
     */
    public static final Logger getDataUsageLogger() {
        return ((LoggerProvider)ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DATA_USAGE);
    }

    public static final Logger getDefaultLogger() {
        return ((LoggerProvider)ConfigAccess.getLoggerProvider()).getLogger(LogCategory.DEFAULT);
    }

    public static final Logger getTruckmeisterLogger() {
        return ((LoggerProvider)ConfigAccess.getLoggerProvider()).getLogger(LogCategory.TRUCKMEISTER);
    }

    public static final Logger getTruckmeisterTestLogger() {
        return ((LoggerProvider)ConfigAccess.getLoggerProvider()).getLogger(LogCategory.TRUCKMEISTER_TEST_REPORTS);
    }

    /**
     * Returns null when the logger is null and nothing was logged, otherwise the Unit.INSTANCE value; a
     * null message throws.
     */
    public static final Unit log(final Logger logger, final String message) {
        // The message is checked before the logger, so a null message throws even when the logger
        // is null.
        if(message != null) {
            Unit result = null;
            if(logger != null) {
                logger.info(message);
                result = Unit.INSTANCE;
            }

            return result;
        } else {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }

    // Bit 0 of mask selects the default logger instead of the given one
    public static Unit log(Logger logger, String message, int mask) {
        // With mask 1 or 3 the message goes to the default logger; with mask 0 or 2 it goes to the
        // given one.
        Logger target;
        if((mask & 1) != 0) {
            target = getDefaultLogger();
        } else {
            target = logger;
        }

        return log(target, message);
    }

    public static final Unit logError(final String message, final Throwable error) {
        // The default logger is fetched before the message check, so with no manager set this
        // throws even for a null message.
        Logger logger = getDefaultLogger();
        Unit result = null;
        if(message != null) {
            if(error != null) {
                if(logger == null) {
                    return result;
                }

                // With a Throwable, SLF4J receives it together with the message; without one, only
                // the message is logged.
                logger.error(message, error);
            } else {
                if(logger == null) {
                    return result;
                }

                logger.error(message);
            }

            result = Unit.INSTANCE;
            return result;
        } else {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }

    /**
     * Passes a null logger with mask 1, so the message always goes to the default logger at info
     * level.
     */
    public static final Unit log(final String message) {
        return log(null, message, 1);
    }
}
