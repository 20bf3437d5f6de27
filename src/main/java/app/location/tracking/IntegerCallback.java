/*
 * Rx callback that passes each emitted Integer to the service's setVmsSpeed, then asks the
 * RoadInfoService to recompute the max speed.
 */
package app.location.tracking;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class IntegerCallback implements Action1<Integer> {
    public final RoadInfoService service;

    public IntegerCallback(RoadInfoService roadInfoService) {
        this.service = roadInfoService;
    }

    public void call(Integer speed) {
        RoadInfoService roadInfoService = this.service;
        // Null throws here, before intValue would unbox it.
        Intrinsics.checkNotNullExpressionValue(speed, "it");
        RoadInfoService.setVmsSpeed(roadInfoService, speed.intValue());
        RoadInfoService.triggerMaxSpeedUpdate(this.service);
    }
}
