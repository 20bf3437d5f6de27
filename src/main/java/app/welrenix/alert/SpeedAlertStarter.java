/*
 * Replays the manager's stored state to a listener: given the listener and context, it sends a
 * CURRENT_SPEED SpeedInfo and then a MAX_SPEED one, each built from the manager's current fields.
 */
package app.welrenix.alert;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedAlertStarter extends Lambda implements Function2 {
    public final SpeedAlertManager manager;

    public SpeedAlertStarter(SpeedAlertManager manager) {
        super(2);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object listener, Object context) {
        Function1 function1 = (Function1) listener;
        Context context2 = (Context) context;
        if (function1 == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // Current speed is sent before the limit. Only the CURRENT_SPEED info can carry a warning,
        // because SpeedWarningUpdater clears it for every other type.
        function1.invoke(this.manager.new SpeedInfo(SpeedAlertManager.SpeedType.CURRENT_SPEED, this.manager.currentSpeed, context2));
        function1.invoke(this.manager.new SpeedInfo(SpeedAlertManager.SpeedType.MAX_SPEED, this.manager.maxSpeed, context2));
        // Returns the listener itself rather than Unit.
        return function1;
    }
}
