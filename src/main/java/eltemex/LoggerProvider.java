/*
 * Picks the SLF4J logger for a LogCategory from ReportLogger's static loggers. It serves as the
 * AppUtils that AppSettings.getAppUtils returns.
 */
package eltemex;

import org.slf4j.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import app.logging.ReportLogger;
import app.misc.AppVariant;

public final class LoggerProvider implements AppUtils {
    public static final LoggerProvider INSTANCE = new LoggerProvider();

    /**
     * INTERCOR always returns null. The two truck categories return their logger only when
     * AppVariant.isTruckVariant is true and null otherwise, so callers must handle a null Logger.
     * A null category throws through checkNotNullParameter naming "logType", and a value not
     * listed reaches NoWhenBranchMatchedException.
     */
    public Logger getLogger(LogCategory logCategory) {
        if (logCategory != null) {
            switch (logCategory) {
                case DEFAULT:
                    return ReportLogger.logger;
                case NAVIGATION:
                    return ReportLogger.navigationLogger;
                case CITS:
                    return ReportLogger.citsLogger;
                case DATA_USAGE:
                    return ReportLogger.dataUsageLogger;
                case INTERCOR:
                    return null;
                case TRUCKMEISTER:
                    if (AppVariant.isTruckVariant()) {
                        return ReportLogger.truckmeisterLogger;
                    }
                    return null;
                case TRUCKMEISTER_TEST_REPORTS:
                    if (AppVariant.isTruckVariant()) {
                        return ReportLogger.truckmeisterTestLogger;
                    }
                    return null;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "logType");
            throw null;
        }
    }
}
