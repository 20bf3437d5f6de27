/*
 * A deferred log action created by NavigationLog.logDistanceInfo; it holds a remaining distance
 * and time and, when invoked with a non-null receiver, logs them on one info line.
 */
package app.navigation.checker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.slf4j.Logger;

public final class DistanceInfoLogAction extends Lambda implements Function1 {
    public final int distanceMeters;
    public final int timeSeconds;

    public DistanceInfoLogAction(int distanceMeters, int timeSeconds) {
        super(1);
        this.distanceMeters = distanceMeters;
        this.timeSeconds = timeSeconds;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            // For 1200 meters and 90 seconds the line reads "[NAVIGATION_INFO] Distance to
            // destination: 1200m, time till arrival 90s"; the values are printed raw, with no unit
            // conversion.
            logger.info(new StringBuilder().append("[NAVIGATION_INFO] Distance to destination: ")
                    .append(this.distanceMeters)
                    .append("m, time till arrival ")
                    .append(this.timeSeconds).append('s')
                    .toString());
        }
        return Unit.INSTANCE;
    }
}
