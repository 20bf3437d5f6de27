/*
 * Decides a SpeedInfo's warning colour from the manager's current speed and limit, and writes the
 * result into that SpeedInfo's warning field.
 */
package app.welrenix.alert;

import eltemex.AppSettings;
import app.config2.ConfigAccess;
import app.config.contract.ConfigurationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedWarningUpdater extends Lambda implements Function2 {
    public final SpeedAlertManager.SpeedInfo speedInfo;

    public SpeedWarningUpdater(SpeedAlertManager.SpeedInfo speedInfo) {
        super(2);
        this.speedInfo = speedInfo;
    }

    @Override
    public final Object invoke(Object currentSpeed, Object maxSpeed) {
        Integer warningColor;
        // Both arguments are cast to Number and unboxed, so a null here would throw
        // NullPointerException.
        int i = ((Number) currentSpeed).intValue();
        int i2 = ((Number) maxSpeed).intValue();
        SpeedAlertManager.SpeedInfo speedInfo = this.speedInfo;
        // The warning is set only for CURRENT_SPEED infos where the speed strictly exceeds the
        // limit and the app settings report offline. A speed of 95 against a limit of 90
        // qualifies; 90 against 90 does not.
        if (speedInfo.speedType == SpeedAlertManager.SpeedType.CURRENT_SPEED && i > i2) {
            ConfigurationManager configurationManager = ConfigAccess.manager;
            if (configurationManager == null) {
                // Throws if the configuration manager was never assigned, reported as an
                // uninitialized property.
                Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
                throw null;
            }
            if (((AppSettings) configurationManager).isOffline()) {
                warningColor = this.speedInfo.manager.warningColor;
                speedInfo.warning = warningColor;
                return Unit.INSTANCE;
            }
        }
        // Every other case, including all MAX_SPEED infos, ends with the warning cleared to null.
        warningColor = null;
        speedInfo.warning = warningColor;
        return Unit.INSTANCE;
    }
}
