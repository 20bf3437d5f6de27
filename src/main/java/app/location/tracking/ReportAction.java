/*
 * Function1 that stores every non-null RoadInfoResult on the RoadInfoService as it is, failed ones
 * included; unlike LocationFilterAction, it never falls back to an HMP refresh.
 */
package app.location.tracking;

import telvanix.RoadInfoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportAction extends Lambda<Unit> implements Function1<RoadInfoResult, Unit> {
    public final RoadInfoService service;

    public ReportAction(RoadInfoService roadInfoService) {
        super(1);
        this.service = roadInfoService;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(RoadInfoResult obj) {
        RoadInfoResult roadInfoResult = (RoadInfoResult) obj;
        // Null throws instead of clearing the stored result.
        if (roadInfoResult != null) {
            RoadInfoService.setRoadInfoResult(this.service, roadInfoResult);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
