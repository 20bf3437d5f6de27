/*
 * Asks the user to confirm removal of the WelreNix that the details view shows at click time. The
 * check is skipped unless the current report is a WelreNix. Yes hands that entry to
 * WelrenixRemoveConfirmListener, and Cancel closes the dialog without doing anything.
 */
package app.reports.details;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.alert.StyledAlertDialog;
import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelrenixRemoveClickListener implements View.OnClickListener {
    public final ReportDetailsView2 details;

    public WelrenixRemoveClickListener(ReportDetailsView2 reportDetailsView) {
        this.details = reportDetailsView;
    }

    @Override
    public void onClick(View view) {
        if (this.details.report instanceof WelreNix) {
            WelreNix welrenix = (WelreNix) this.details.report;
            AlertDialog.Builder builder = new StyledAlertDialog(this.details.context, R.style.Theme_Talririx_Dialog);
            String string = this.details.context.getString(R.string.flitspaalbeheer_flitspaalremoved);
            builder.setMessage(string);
            // The WelreNix is captured now, so confirming removes this entry even if the details
            // view shows another report by then.
            builder.setPositiveButton(R.string.action_yes, new WelrenixRemoveConfirmListener(this, welrenix));
            builder.setNegativeButton(R.string.action_cancel, null);
            builder.show();
        }
    }
}
