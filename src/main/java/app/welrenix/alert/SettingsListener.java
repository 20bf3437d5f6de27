/*
 * Reacts to drive-state changes. It keeps the newest DriveState on the shared SpeedAlertManager,
 * clears the current speed while that state is idle, and re-sends the listener a CURRENT_SPEED
 * SpeedInfo so the listener sees the change.
 */
package app.welrenix.alert;

import android.content.Context;

import app.route.model.DriveState;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

public final class SettingsListener<T> implements Action1 {
    public final Function1 listener;
    public final SpeedAlertManager manager;
    public final Context context;

    public SettingsListener(SpeedAlertManager manager, Function1 listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void call(Object o) {
        DriveState it = (DriveState) o;
        // The state is stored before the idle check. LocationSpeedListener reads this same field,
        // so later location fixes also yield a null speed while the state is idle.
        this.manager.settings = it;
        if (SpeedAlertManager.getSettings(this.manager) != null && SpeedAlertManager.getSettings(this.manager).isIdle()) {
            this.manager.setCurrentSpeed((Integer) null);
        }
        Function1 function1 = this.listener;
        SpeedAlertManager.SpeedType speedType = SpeedAlertManager.SpeedType.CURRENT_SPEED;
        SpeedAlertManager speedAlertManager = this.manager;
        function1.invoke(speedAlertManager.new SpeedInfo(speedType, this.manager.currentSpeed, this.context));
    }
}
