package app.reports.rating;

import android.content.Context;

import java.util.List;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

import app.model.ResultCode;

import p.d.a.a_2;

/**
 * Work item run by sendRatingAsync: sends the rating synchronously on the worker and hands the
 * ResultCode to the optional callback. All inputs are captured once at construction and never
 * change.
 */
public final class RatingCallback extends Lambda implements Function1<a_2, Unit> {
    public final /* synthetic */ Function1 $callback$inlined;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ List $gpsPath$inlined;
    public final /* synthetic */ String $incidentId$inlined;
    public final /* synthetic */ boolean $user_automatic$inlined;
    public final /* synthetic */ boolean $user_is_seen$inlined;

    public RatingCallback(Context context, String incidentId, boolean seen, boolean automatic, List list, Function1 function1) {
        super(1);
        this.$context = context;
        this.$incidentId$inlined = incidentId;
        this.$user_is_seen$inlined = seen;
        this.$user_automatic$inlined = automatic;
        this.$gpsPath$inlined = list;
        this.$callback$inlined = function1;
    }

    @Override // m.c.a.Function1
    public Unit invoke(a_2 asyncContext) {
        // The receiver is required; a null one fails through Intrinsics before any network work
        // starts.
        if (asyncContext == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        ResultCode sendRating = IncidentRater.INSTANCE.sendRating(this.$context, this.$incidentId$inlined, this.$user_is_seen$inlined, this.$user_automatic$inlined, this.$gpsPath$inlined);
        Function1 function1 = this.$callback$inlined;
        // The callback is optional; with none the result is simply dropped, but the request is
        // still sent.
        if (function1 != null) {
            function1.invoke(sendRating);
        }
        return Unit.INSTANCE;
    }
}
