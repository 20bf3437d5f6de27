/*
 * Handles the Yes button of the removal dialog. It passes the WelreNix captured when the remove
 * button was clicked to the presenter of the owning listener's details view. The which argument is
 * ignored.
 */
package app.reports.details;

import android.content.DialogInterface;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelrenixRemoveConfirmListener implements DialogInterface.OnClickListener {
    public final WelrenixRemoveClickListener owner;
    public final WelreNix welrenix;

    public WelrenixRemoveConfirmListener(WelrenixRemoveClickListener welrenixListeners, WelreNix welrenix) {
        this.owner = welrenixListeners;
        this.welrenix = welrenix;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.details.presenter.removeWelreNix(this.welrenix);
    }
}
