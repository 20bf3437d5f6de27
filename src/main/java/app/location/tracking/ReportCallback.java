package app.location.tracking;

import app.navigation.DirectionInstruction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.functions.Action1;

public final class ReportCallback implements Action1<DirectionInstruction> {
    public final RoadInfoService service;

    public ReportCallback(RoadInfoService roadInfoService) {
        this.service = roadInfoService;
    }

    /**
     * Sets the first-update flag only when both text fields pass StringsKt.isBlank and the instruction differs
     * from the current one. The current value is always replaced afterwards, whether or not the
     * flag was set.
     */
    public void call(DirectionInstruction directionInstruction) {
        if (StringsKt.isBlank(directionInstruction.getRoadTo()) && StringsKt.isBlank(directionInstruction.getRoadFrom()) && !Intrinsics.areEqual(RoadInfoService.getCurrentRoadInfo(this.service), directionInstruction)) {
            RoadInfoService.setFirstUpdate(this.service, true);
        }
        RoadInfoService.setCurrentRoadInfo(this.service, directionInstruction);
    }
}
