/*
 * Applies a distance result on the UI thread. It either shows the formatted rounded distance in
 * the ahead view's distance text or hides that text, then passes the report and updateFlag to
 * showVerifyOrMapFor. The distance arrives through the FloatRef that AheadDistanceCalculator
 * filled in before dispatching.
 */
package app.alert.ui;

import android.view.View;
import android.widget.TextView;

import app.config.contract.AppUtils;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.jvm.internal.Ref;

public final class AheadDistanceUpdater extends Lambda implements Function1 {
    /**
     * Written by the calculator before dispatch; element is the rounded distance in metres, for
     * example 125.
     */
    public final Ref.FloatRef distanceRef;
    /**
     * Receives the calculator's fartherAway result, so the text is hidden whenever the distance
     * grew since the previous run.
     */
    public final boolean hideDistance;
    public final boolean updateFlag;
    public final AheadDistanceCalculator owner;

    @Override
    public Object invoke(Object o){
        this.invoke((MapAlertViewAhead)o);
        return Unit.INSTANCE;
    }

    public final void invoke( MapAlertViewAhead it) {
        TextView distanceView;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }

        // The view is found through the owner's ahead view; the argument it is only null-checked.
        distanceView = (NightmodeTextView)this.owner.ahead.findCachedView(R.id.distanceTextView);
        if (!this.hideDistance) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(AppUtils.Helpers.formatDistance(distanceView.getContext(), this.distanceRef.element));
        } else {
            distanceView.setVisibility(View.GONE);
        }

        MapAlertViewAhead.showVerifyOrMapFor(this.owner.ahead, this.owner.report, this.updateFlag);
    }

    public AheadDistanceUpdater(AheadDistanceCalculator owner, boolean hideDistance, Ref.FloatRef distanceRef, boolean updateFlag) {
        super(1);
        this.owner = owner;
        this.hideDistance = hideDistance;
        this.distanceRef = distanceRef;
        this.updateFlag = updateFlag;
    }
}
