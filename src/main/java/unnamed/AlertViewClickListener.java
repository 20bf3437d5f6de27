package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lu.rtl.newmedia.rtltrafic.R;

import m.c.b.k_2;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

/**
 * Branches 0 and 1 both hide the alert, show thanks and schedule another hide. Branch 2 shows the
 * verify buttons in place of the rate button.
 */
public final class AlertViewClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                if (this.branch != 2) {
                    // Any branch above 2 throws a NullPointerException.
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) ((DashboardAlertView) obj)._$_findCachedViewById(R.id.verifyButtons);
                k_2.a(linearLayout, "verifyButtons");
                // 0 is VISIBLE and 8 is GONE, so the rate button's space goes to the verify row.
                linearLayout.setVisibility(0);
                Button button = (Button) ((DashboardAlertView) this.target)._$_findCachedViewById(R.id.rateButton);
                k_2.a(button, "rateButton");
                button.setVisibility(8);
                return;
            }
            // The hide runnable runs at once, and then the thanks view is shown.
            DashboardAlertView.access$getHideRunnable$p((DashboardAlertView) obj).run();
            DashboardAlertView.access$showThanks((DashboardAlertView) this.target);
            DashboardAlertView dashboardAlertView = (DashboardAlertView) this.target;
            // The same runnable is posted to run again after 10000 ms, which is 10 s, to clear the
            // thanks view.
            dashboardAlertView.postDelayed(DashboardAlertView.access$getHideRunnable$p(dashboardAlertView), 10000);
            return;
        }
        DashboardAlertView.access$getHideRunnable$p((DashboardAlertView) obj).run();
        DashboardAlertView.access$showThanks((DashboardAlertView) this.target);
        DashboardAlertView dashboardAlertView2 = (DashboardAlertView) this.target;
        dashboardAlertView2.postDelayed(DashboardAlertView.access$getHideRunnable$p(dashboardAlertView2), 10000);
    }

    public AlertViewClickListener(int i, Object obj) {
        this.branch = i;
        this.target = obj;
    }
}
