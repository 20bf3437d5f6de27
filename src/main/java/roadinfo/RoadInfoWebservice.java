package roadinfo;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AsyncKt;
import telvanix.RoadInfoResult;

/**
 * Asks the road info service, off the main thread, for the road, its speed limit and the users
 * ahead at a location; the callback gets the answer on the main thread.
 */
public final class RoadInfoWebservice {
    private RoadInfoWebservice() {
    }

    public static void getRoadInfo(Context context, Location location, Location previousLocation, Function1<? super RoadInfoResult, Unit> callback) {
        // If the request throws, uiThread is never reached and the callback never runs.
        AsyncKt.doAsync(RoadInfoService.instance, null, receiver -> {
            RoadInfoResult result = RoadInfoService.instance.getRoadInfo(context, location, previousLocation);
            // uiThread holds the receiver weakly. The receiver here is the service singleton, so
            // the callback still runs.
            AsyncKt.uiThread(receiver, service -> callback.invoke(result));
            return Unit.INSTANCE;
        });
    }
}
