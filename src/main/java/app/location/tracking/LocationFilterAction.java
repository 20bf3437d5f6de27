/*
 * Handles one RoadInfoResult for the location it was built with: a failed result, or one whose
 * road AppUtils.Helpers.isCodeA or isCodeN accepts, makes the service run refreshHmpStatic for
 * that location with true, and any other result is stored on the service.
 */
package app.location.tracking;

import android.location.Location;

import app.config.contract.AppUtils;
import telvanix.RoadInfoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationFilterAction extends Lambda<Unit> implements Function1<RoadInfoResult, Unit> {
    public final Location location;
    public final RoadInfoService service;

    public LocationFilterAction(RoadInfoService roadInfoService, Location location) {
        super(1);
        this.service = roadInfoService;
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(RoadInfoResult obj) {
        RoadInfoResult roadInfoResult = (RoadInfoResult) obj;
        // A null result throws rather than counting as a failure.
        if (roadInfoResult == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else if (roadInfoResult.failed || AppUtils.Helpers.isCodeA(roadInfoResult.road) || AppUtils.Helpers.isCodeN(roadInfoResult.road)) {
            // failed is tested first, so the road is examined only for results that did not fail;
            // results taking this branch are not stored.
            RoadInfoService.refreshHmpStatic(this.service, this.location, true);
            return Unit.INSTANCE;
        } else {
            RoadInfoService.setRoadInfoResult(this.service, roadInfoResult);
            return Unit.INSTANCE;
        }
    }
}
