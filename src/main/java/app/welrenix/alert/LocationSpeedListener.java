/*
 * Handles each fix from the real-time location bus. It turns the fix into a whole, non-negative
 * speed in the user's units, stores that speed on the shared SpeedAlertManager, and passes the
 * listener a CURRENT_SPEED SpeedInfo built from the stored value.
 */
package app.welrenix.alert;

import android.content.Context;
import android.location.Location;

import app.config.contract.AppUtils;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

public final class LocationSpeedListener<T> implements Action1 {
    public final Function1 listener;
    public final SpeedAlertManager manager;
    public final Context context;

    public LocationSpeedListener(SpeedAlertManager manager, Function1 listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void call(Object o) {
        Location it = (Location) o;
        // While the drive state is idle the speed is cleared to null. Otherwise a fractional value
        // is truncated toward zero and then clamped at 0, so 12.9 becomes 12 and -3.7 becomes 0.
        this.manager.setCurrentSpeed(SpeedAlertManager.getSettings(this.manager) != null && SpeedAlertManager.getSettings(this.manager).isIdle() ? null : Integer.valueOf(Math.max(0, (int) AppUtils.Helpers.speedInUserUnits(it))));
        Function1 function1 = this.listener;
        SpeedAlertManager.SpeedType speedType = SpeedAlertManager.SpeedType.CURRENT_SPEED;
        SpeedAlertManager speedAlertManager = this.manager;
        // The speed is stored on the manager before this SpeedInfo is built because SpeedInfo
        // computes its warning from the manager's fields.
        function1.invoke(speedAlertManager.new SpeedInfo(speedType, this.manager.currentSpeed, this.context));
    }
}
