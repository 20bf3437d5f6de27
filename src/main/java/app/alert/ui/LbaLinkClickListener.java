/*
 * Click handler for a MapAlertViewLBA that takes the same two paths as the landscape link
 * listener. It holds the view directly instead of a binder, and the view supplies the context for
 * starting either activity.
 */
package app.alert.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;
import nl.talririx.views.alerts.v2.map.MapAlertViewLBA;

/**
 * Opens the LBA link in an external viewer when openExternal is set, otherwise in the in-app
 * webview.
 */
public final class LbaLinkClickListener implements View.OnClickListener {
    public final String url;
    public final Lba lba;
    public final MapAlertViewLBA view;
    public final LbaCoordinateExt ext;

    @Override
    public final void onClick(View v) {
        if (this.lba.isOpenExternal()) {
            // If no installed app handles the parsed URI, startActivity throws
            // ActivityNotFoundException.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            this.view.getContext().startActivity(intent);
        } else {
            // The extension and the fixed arguments voorgrond and false are passed to createIntent
            // unchanged.
            this.view.getContext().startActivity(WebviewActivity.createIntent(
                    this.view.getContext(), this.url, this.ext,
                    "voorgrond", false));
        }

    }

    public LbaLinkClickListener(MapAlertViewLBA view, Lba lba, String url, LbaCoordinateExt ext){
        this.view = view;
        this.lba = lba;
        this.url = url;
        this.ext = ext;
    }
}
