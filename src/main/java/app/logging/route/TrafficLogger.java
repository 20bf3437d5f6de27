package app.logging.route;

import android.content.Context;

import eltemex.LoggerProvider;

import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;

import landeto.cits.sdk.core.model.response.TLCPriority;

import m.c.b.Intrinsics;

import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;

import org.slf4j.Logger;

import p.d.a.h_2;

import route.RouteProgress2;

/**
 * Each log method checks its arguments at once, then passes a log action to h_2.a with the context
 * as the receiver.
 */
public final class TrafficLogger {
    /**
     * The logger is read once when the class loads, from the INTERCOR category.
     */
    public static final Logger logger = ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.INTERCOR);

    public static final void logDestinationReached(Context context) {
        if (context != null) {
            // One shared action is used because there is nothing to capture.
            h_2.a(context, null, DestinationReachedLogAction.instance, 1);
        } else {
            Intrinsics.a("context");
            throw null;
        }
    }

    public static final void logNavigation(Context context, RouteProgress2 path, boolean starting) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        } else if (path != null) {
            h_2.a(context, null, new NavigationLogAction(starting, path), 1);
        } else {
            Intrinsics.a("path");
            throw null;
        }
    }

    public static final void logRerouting(Context context, RouteProgress2 newRoute) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        } else if (newRoute != null) {
            h_2.a(context, null, new ReroutingLogAction(newRoute), 1);
        } else {
            Intrinsics.a("newRoute");
            throw null;
        }
    }

    /**
     * A null argument throws before anything is handed on; a null change type is reported under
     * the name "state".
     */
    public static final void logTlcPriority(Context context, TLCPriority tlcPriority, ChangeType changeType, boolean viewMode) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        } else if (tlcPriority == null) {
            Intrinsics.a("tlcPriority");
            throw null;
        } else if (changeType != null) {
            h_2.a(context, null, new TlcPriorityLogAction(viewMode, changeType, tlcPriority), 1);
        } else {
            Intrinsics.a("state");
            throw null;
        }
    }

    /**
     * A null light is reported under the name "vri".
     */
    public static final void logVri(Context context, CitsTrafficLight citsTrafficLight, ChangeType changeType, boolean viewMode) {
        if (context == null) {
            Intrinsics.a("context");
            throw null;
        } else if (citsTrafficLight == null) {
            Intrinsics.a("vri");
            throw null;
        } else if (changeType != null) {
            h_2.a(context, null, new VriLogAction(viewMode, changeType, citsTrafficLight), 1);
        } else {
            Intrinsics.a("state");
            throw null;
        }
    }
}
