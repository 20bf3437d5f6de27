/*
 * Receives each speed limit from the max-speed bus, stores it on the shared SpeedAlertManager and
 * sends the listener a MAX_SPEED SpeedInfo.
 */
package app.welrenix.alert;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

public final class MaxSpeedListener<T> implements Action1 {
    public final Context context;
    public final Function1 listener;
    public final SpeedAlertManager manager;

    public MaxSpeedListener(SpeedAlertManager manager, Function1 listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void call(Object o) {
        Integer it = (Integer) o;
        // A limit of 0 or below is stored as null. The SpeedInfo below reads the stored value, so
        // the listener sees null rather than 0.
        this.manager.setMaxSpeed(it);
        Function1 function1 = this.listener;
        SpeedAlertManager.SpeedType speedType = SpeedAlertManager.SpeedType.MAX_SPEED;
        SpeedAlertManager speedAlertManager = this.manager;
        function1.invoke(speedAlertManager.new SpeedInfo(speedType, this.manager.maxSpeed, this.context));
    }
}
