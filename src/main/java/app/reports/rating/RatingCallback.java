/*
 * Body of the async block started by sendRatingAsync. It holds the arguments captured at call
 * time, runs the blocking sendRating with them and passes the resulting ResultCode to the optional
 * callback. Because sendRating turns its internal failures into UNKNOWN, the callback receives a
 * code each time the block runs past the null checks, on the background thread.
 */
package app.reports.rating;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.ResultCode;

import org.jetbrains.anko.AnkoAsyncContext;

public final class RatingCallback extends Lambda<Unit> implements Function1<AnkoAsyncContext, Unit> {
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ Context context;
    public final /* synthetic */ List gpsPath;
    public final /* synthetic */ String incidentId;
    public final /* synthetic */ boolean automatic;
    public final /* synthetic */ boolean seen;

    public RatingCallback(Context context, String incidentId, boolean seen, boolean automatic, List gpsPath, Function1 callback) {
        super(1);
        this.context = context;
        this.incidentId = incidentId;
        this.seen = seen;
        this.automatic = automatic;
        this.gpsPath = gpsPath;
        this.callback = callback;
    }

    @Override // Function1
    public Unit invoke(AnkoAsyncContext asyncContext) {
        if (asyncContext == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ResultCode sendRating = IncidentRater.INSTANCE.sendRating(this.context, this.incidentId, this.seen, this.automatic, this.gpsPath);
        Function1 callback = this.callback;
        // With no callback, the rating is still sent and the result is discarded.
        if (callback != null) {
            callback.invoke(sendRating);
        }
        return Unit.INSTANCE;
    }
}
