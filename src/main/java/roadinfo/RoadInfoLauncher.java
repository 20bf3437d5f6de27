/*
 * Background body that calls RoadInfoService.getRoadInfo with the current and previous locations
 * and passes the result to the callback on the UI thread. The network call runs synchronously
 * inside invoke, so this must run off the main thread, as it does inside an Anko async task.
 */
package roadinfo;

import android.content.Context;
import android.location.Location;

import telvanix.RoadInfoResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class RoadInfoLauncher extends Lambda implements Function1 {

    public final Context context;
    public final Location location;
    public final Location previousLocation;
    public final Function1 callback;

    public RoadInfoLauncher(Context context, Location location, Location previousLocation, Function1 callback) {
        super(1);
        this.context = context;
        this.location = location;
        this.previousLocation = previousLocation;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p0) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) p0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Blocks until getRoadInfo returns; network and response errors arrive as failed in the
        // result.
        RoadInfoResult roadInfo = RoadInfoService.instance.getRoadInfo(context, location, previousLocation);
        AsyncKt.uiThread(receiver, new Function1() {

            @Override
            public Object invoke(Object p0) {
                // The argument must be a RoadInfoService, so the async task has to be started with
                // one as its receiver.
                if ((RoadInfoService) p0 == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                callback.invoke(roadInfo);
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }

}
