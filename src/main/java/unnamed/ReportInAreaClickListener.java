/*
 * Handles clicks on a ReportInAreaActivity. Branch 0 calls finish, branch 1 calls finishWithResult
 * instead, and other values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportInAreaActivity;

public final class ReportInAreaClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            ((ReportInAreaActivity) obj).finishWithResult();
        } else {
            ((ReportInAreaActivity) obj).finish();
        }
    }

    public ReportInAreaClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
