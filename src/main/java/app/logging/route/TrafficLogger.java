/*
 * Collects the route and traffic-light log calls behind one logger. The caller's thread only
 * validates arguments and builds the action; the action classes read this class's logger field
 * when they run, so formatting and writing happen on the doAsync worker. No other state is shared.
 */
package app.logging.route;

import android.content.Context;

import eltemex.LoggerProvider;

import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;

import landeto.cits.sdk.core.model.response.TLCPriority;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;

import org.slf4j.Logger;

import org.jetbrains.anko.AsyncKt;

import route.RouteProgress2;

/**
 * Each log method checks its arguments at once, then passes a log action to AsyncKt.doAsync with the context
 * as the receiver.
 */
public final class TrafficLogger {
    /**
     * Resolved once when the class loads. If the configured provider is not an eltemex
     * LoggerProvider, the cast fails and class initialization fails with it. Each action still
     * checks this field for null before writing.
     */
    public static final Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.INTERCOR);

    public static final void logDestinationReached(Context context) {
        if (context != null) {
            AsyncKt.doAsync(context, null, DestinationReachedLogAction.instance);
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * The starting flag picks the navigation-start tag over the plain rerouting tag.
     */
    public static final void logNavigation(Context context, RouteProgress2 path, boolean starting) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (path != null) {
            AsyncKt.doAsync(context, null, new NavigationLogAction(starting, path));
        } else {
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }
    }

    /**
     * This marks a reroute caused by traffic, which is distinct from logNavigation with starting
     * false.
     */
    public static final void logRerouting(Context context, RouteProgress2 newRoute) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (newRoute != null) {
            AsyncKt.doAsync(context, null, new ReroutingLogAction(newRoute));
        } else {
            Intrinsics.checkNotNullParameter(null, "newRoute");
            throw null;
        }
    }

    /**
     * The viewMode flag selects the VRI-VIEW tag instead of CITS.
     */
    public static final void logTlcPriority(Context context, TLCPriority tlcPriority, ChangeType changeType, boolean viewMode) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (tlcPriority == null) {
            Intrinsics.checkNotNullParameter(null, "tlcPriority");
            throw null;
        } else if (changeType != null) {
            AsyncKt.doAsync(context, null, new TlcPriorityLogAction(viewMode, changeType, tlcPriority));
        } else {
            // A null changeType is reported under the parameter name "state".
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
    }

    public static final void logVri(Context context, CitsTrafficLight citsTrafficLight, ChangeType changeType, boolean viewMode) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (citsTrafficLight == null) {
            // A null citsTrafficLight is reported under the name "vri"; a null changeType below is
            // reported under "state".
            Intrinsics.checkNotNullParameter(null, "vri");
            throw null;
        } else if (changeType != null) {
            AsyncKt.doAsync(context, null, new VriLogAction(viewMode, changeType, citsTrafficLight));
        } else {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
    }
}
