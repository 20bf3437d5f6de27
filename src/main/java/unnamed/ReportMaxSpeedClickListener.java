/*
 * Handles clicks on a ReportMaximumSpeedActivity. Branch 0 calls onBackPressed as the back button
 * would, branch 1 calls sendResult, and other values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportMaximumSpeedActivity;

public final class ReportMaxSpeedClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            ((ReportMaximumSpeedActivity) obj).sendResult();
        } else {
            ((ReportMaximumSpeedActivity) obj).onBackPressed();
        }
    }

    public ReportMaxSpeedClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
