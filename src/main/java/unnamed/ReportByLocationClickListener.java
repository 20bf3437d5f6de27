/*
 * Closes the report-by-location screen from one of two buttons. Kind 0 finishes it plainly, and
 * kind 1 uses the activity's finishWithResult method.
 */
package unnamed;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportByLocationActivity;

public final class ReportByLocationClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to the report-by-location activity on every click, so it must be one.
     */
    public final Object activity;

    public ReportByLocationClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ReportByLocationActivity) this.activity).finish();
                return;
            case 1:
                ((ReportByLocationActivity) this.activity).finishWithResult();
                return;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
