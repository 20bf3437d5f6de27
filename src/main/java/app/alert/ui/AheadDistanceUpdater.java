package app.alert.ui;

import android.view.View;
import android.widget.TextView;

import app.config.contract.AppUtils;
import lu.rtl.newmedia.rtltrafic.R;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import m.Unit;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Applies a computed distance to the ahead view's text and then picks between the verify and map
 * display.
 */
public final class AheadDistanceUpdater extends Lambda implements Function1 {
    public final m.c.b.t distanceRef;
    public final boolean hideDistance;
    public final boolean updateFlag;
    public final AheadDistanceCalculator owner;

    @Override
    public Object invoke(Object o){
        this.invoke((MapAlertViewAhead)o);
        return Unit.a;
    }

    public final void invoke( MapAlertViewAhead it) {
        TextView distanceView;
        // Null input is rejected by throwing rather than silently skipping the update.
        if (it == null) {
            Intrinsics.a("it");
            throw null;
        }

        distanceView = (NightmodeTextView)this.owner.ahead.findCachedView(R.id.distanceTextView);
        // The distance is hidden when the report is moving farther away; otherwise the rounded
        // distance is shown formatted.
        if (!this.hideDistance) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(AppUtils.Helpers.formatDistance(distanceView.getContext(), this.distanceRef.a));
        } else {
            distanceView.setVisibility(View.GONE);
        }

        // updateFlag is only true when the distance grew and the stored distance was 50 or less.
        MapAlertViewAhead.showVerifyOrMapFor(this.owner.ahead, this.owner.report, this.updateFlag);
    }

    public AheadDistanceUpdater(AheadDistanceCalculator owner, boolean hideDistance, m.c.b.t distanceRef, boolean updateFlag) {
        super(1);
        this.owner = owner;
        this.hideDistance = hideDistance;
        this.distanceRef = distanceRef;
        this.updateFlag = updateFlag;
    }
}
