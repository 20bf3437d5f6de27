/*
 * Callbacks that apply a RoadInfoResult from the web service to a RoadInfoService target, chosen
 * by mode. Mode 0 stores the whole result on the service. Mode 1 writes only its max speed into
 * the static RouteState.routeCount, marks the current source as "webserviceMaxSpeed" and then
 * triggers a max speed update, in that order.
 */
package unnamed;

import telvanix.RoadInfoResult;
import app.location.tracking.RoadInfoService;
import app.state.RouteState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a roadInfo object obtained from the web service and updates the
 * {@link RoadInfoService} [target] accordingly.
 */
public final class WebserviceSpeedHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                RoadInfoResult roadInfoResult = (RoadInfoResult) obj;
                if (roadInfoResult != null) {
                    // RouteState.routeCount is static, so this value is shared by every reader of
                    // RouteState, not only by this service.
                    RouteState.routeCount = roadInfoResult.getMaxSpeed();
                    RoadInfoService.setCurrentSource((RoadInfoService) this.target, "webserviceMaxSpeed");
                    RoadInfoService.triggerMaxSpeedUpdate((RoadInfoService) this.target);
                    return Unit.INSTANCE;
                }
                // A null result throws through Intrinsics.checkNotNullParameter, leaving the
                // service unchanged.
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            }
            throw null;
        }
        RoadInfoResult roadInfoResult2 = (RoadInfoResult) obj;
        if (roadInfoResult2 != null) {
            RoadInfoService.setRoadInfoResult((RoadInfoService) this.target, roadInfoResult2);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public WebserviceSpeedHandler(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }
}
