/*
 * Rx callback that records each emitted Boolean on the RoadInfoService through setExpressLane,
 * then asks that service to recompute the max speed.
 */
package app.location.tracking;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class BooleanCallback implements Action1<Boolean> {
    public final RoadInfoService service;

    public BooleanCallback(RoadInfoService roadInfoService) {
        this.service = roadInfoService;
    }

    public void call(Boolean expressLane) {
        RoadInfoService roadInfoService = this.service;
        // A null emission throws here, before the service is touched.
        Intrinsics.checkNotNullExpressionValue(expressLane, "it");
        RoadInfoService.setExpressLane(roadInfoService, expressLane.booleanValue());
        RoadInfoService.triggerMaxSpeedUpdate(this.service);
    }
}
