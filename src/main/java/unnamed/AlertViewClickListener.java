/*
 * Handles clicks inside a DashboardAlertView, with three behaviours chosen by the branch value.
 * Branches 0 and 1 run the view's hide runnable at once, show the thanks state, and post the same
 * runnable to run again after 10000 ms, which is ten seconds. Branch 2 shows the verifyButtons row
 * and removes the rate button from the layout. Other values throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class AlertViewClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                if (this.branch != 2) {
                    throw null;
                }
                // Cached view lookup; the Kotlin null check on the next line throws if the view
                // has no verifyButtons child.
                LinearLayout linearLayout = (LinearLayout) ((DashboardAlertView) obj)._$_findCachedViewById(R.id.verifyButtons);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "verifyButtons");
                linearLayout.setVisibility(View.VISIBLE);
                Button button = (Button) ((DashboardAlertView) this.target)._$_findCachedViewById(R.id.rateButton);
                Intrinsics.checkNotNullExpressionValue(button, "rateButton");
                button.setVisibility(View.GONE);
                return;
            }
            ((DashboardAlertView) obj).hideRunnable.run();
            DashboardAlertView.showThanks((DashboardAlertView) this.target);
            DashboardAlertView dashboardAlertView = (DashboardAlertView) this.target;
            // postDelayed takes milliseconds, so the thanks state is hidden 10 seconds after it
            // appears. The hide runnable has already run once above, before showThanks.
            dashboardAlertView.postDelayed(dashboardAlertView.hideRunnable, 10000);
            return;
        }
        ((DashboardAlertView) obj).hideRunnable.run();
        DashboardAlertView.showThanks((DashboardAlertView) this.target);
        DashboardAlertView dashboardAlertView2 = (DashboardAlertView) this.target;
        dashboardAlertView2.postDelayed(dashboardAlertView2.hideRunnable, 10000);
    }

    public AlertViewClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
