/*
 * Drives the speed report screen, with the target a ReportWelreNixActivity. Action 0 closes the
 * screen, action 1 sends the result, and actions 2 and 3 step the reported speed limit down or up
 * by 10. After a step, the speed text is redrawn and showProgress is called on the send button
 * when that button exists.
 */
package unnamed;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportWelreNixActivity;
import nl.talririx.fmcore.views.ProgressButton;

public final class ReportSpeedClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ReportWelreNixActivity) this.target).finish();
                return;
            case 1:
                ((ReportWelreNixActivity) this.target).sendResult();
                return;
            case 2:
                ReportWelreNixActivity reportWelreNixActivity = (ReportWelreNixActivity) this.target;
                // Subtracts 10 from the current limit, so 50 becomes 40.
                reportWelreNixActivity.setSpeedLimit(reportWelreNixActivity.getSpeedLimit() - 10);
                ((ReportWelreNixActivity) this.target).updateSpeedText();
                ProgressButton existingProgressButton = ((ReportWelreNixActivity) this.target).getSendButton();
                // Without a send button the step still happens; only the progress call is skipped.
                if (existingProgressButton != null) {
                    existingProgressButton.showProgress();
                    return;
                }
                return;
            case 3:
                // A limit of 0 jumps straight to 30 instead of 10; any other value rises by 10, so
                // 30 becomes 40.
                if (((ReportWelreNixActivity) this.target).getSpeedLimit() == 0) {
                    ((ReportWelreNixActivity) this.target).setSpeedLimit(30);
                } else {
                    ReportWelreNixActivity reportWelreNixActivity2 = (ReportWelreNixActivity) this.target;
                    reportWelreNixActivity2.setSpeedLimit(reportWelreNixActivity2.getSpeedLimit() + 10);
                }
                ((ReportWelreNixActivity) this.target).updateSpeedText();
                ProgressButton existingProgressButton2 = ((ReportWelreNixActivity) this.target).getSendButton();
                if (existingProgressButton2 != null) {
                    existingProgressButton2.showProgress();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public ReportSpeedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
