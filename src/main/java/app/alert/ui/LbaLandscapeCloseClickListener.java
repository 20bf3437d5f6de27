/*
 * Handles a tap on the landscape panel's close button by removing the bound LBA coordinate
 * extension from the alert notifier, using the panel context reached through the binder.
 */
package app.alert.ui;

import android.view.View;

import app.alert.notification.AlertNotifier;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

public final class LbaLandscapeCloseClickListener implements View.OnClickListener {
    public final LbaCoordinateExt ext;

    @Override
    public final void onClick(View v) {
        AlertNotifier.getInstance(this.owner.landscape.getContext()).removeReport(this.ext);
    }

    public final LbaLandscapeBinder owner;

    public LbaLandscapeCloseClickListener(LbaLandscapeBinder owner, LbaCoordinateExt ext){
        this.owner = owner;
        this.ext = ext;
    }
}
