/*
 * Handles a tap on the ahead view's rate button. It records the tap time as the verify timestamp
 * and replaces the rate button with the verify buttons.
 */
package app.alert.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

public final class AheadRateClickListener implements View.OnClickListener {
    public final MapAlertViewAhead ahead;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime counts from boot and ignores wall-clock changes; the dismiss paths reset
        // this value to -1.
        this.ahead.setVerifyTimestamp(SystemClock.elapsedRealtime());
        Button rateButton;
        rateButton =  (Button)this.ahead.findCachedView(R.id.rateButton);
        Intrinsics.checkNotNullExpressionValue(rateButton, "rateButton");
        rateButton.setVisibility(View.GONE);
        LinearLayout verifyButtons;
        verifyButtons =  (LinearLayout)this.ahead.findCachedView(R.id.verifyButtons);
        Intrinsics.checkNotNullExpressionValue(verifyButtons, "verifyButtons");
        verifyButtons.setVisibility(View.VISIBLE);
    }

    public AheadRateClickListener(MapAlertViewAhead ahead){
        this.ahead = ahead;
    }
}
