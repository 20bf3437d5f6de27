package app.reports.rating;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.ResultCode;

import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Work item run by sendRatingAsync: sends the rating synchronously on the worker and hands the
 * ResultCode to the optional callback. All inputs are captured once at construction and never
 * change.
 */
public final class RatingCallback extends Lambda<Unit> implements Function1<AnkoAsyncContext, Unit> {
    public final /* synthetic */ Function1 $callback$inlined;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ List $gpsPath$inlined;
    public final /* synthetic */ String $incidentId$inlined;
    public final /* synthetic */ boolean $user_automatic$inlined;
    public final /* synthetic */ boolean $user_is_seen$inlined;

    public RatingCallback(Context context, String incidentId, boolean seen, boolean automatic, List gpsPath, Function1 callback) {
        super(1);
        this.$context = context;
        this.$incidentId$inlined = incidentId;
        this.$user_is_seen$inlined = seen;
        this.$user_automatic$inlined = automatic;
        this.$gpsPath$inlined = gpsPath;
        this.$callback$inlined = callback;
    }

    @Override // Function1
    public Unit invoke(AnkoAsyncContext asyncContext) {
        // The receiver is required; a null one fails through Intrinsics before any network work
        // starts.
        if (asyncContext == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ResultCode sendRating = IncidentRater.INSTANCE.sendRating(this.$context, this.$incidentId$inlined, this.$user_is_seen$inlined, this.$user_automatic$inlined, this.$gpsPath$inlined);
        Function1 callback = this.$callback$inlined;
        // The callback is optional; with none the result is simply dropped, but the request is
        // still sent.
        if (callback != null) {
            callback.invoke(sendRating);
        }
        return Unit.INSTANCE;
    }
}
