/*
 * Opens the LBA link from the landscape panel. When the parent LBA asks for external opening, it
 * sends a generic VIEW intent for the URL. Otherwise it starts WebviewActivity with the URL and
 * the coordinate extension. The context comes from the panel reached through the owning binder.
 */
package app.alert.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

public final class LbaLandscapeLinkClickListener implements View.OnClickListener {
    public final String url;
    public final Lba lba;
    public final LbaCoordinateExt ext;
    public final LbaLandscapeBinder owner;

    @Override
    public final void onClick(View v) {
        if (this.lba.isOpenExternal()) {
            // The binder attaches this listener only with a non-empty URL; the system chooses
            // which app handles the parsed URI.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            this.owner.landscape.getContext().startActivity(intent);
        } else {
            // The webview intent also carries the extension and the fixed arguments voorgrond and
            // false.
            this.owner.landscape.getContext().startActivity(WebviewActivity.createIntent(
                                                                            this.owner.landscape.getContext(),
                                                            this.url, this.ext,
                                                            "voorgrond", false));
        }

    }

    public LbaLandscapeLinkClickListener(LbaLandscapeBinder owner, Lba lba, String url, LbaCoordinateExt ext){
        this.owner = owner;
        this.lba = lba;
        this.url = url;
        this.ext = ext;
    }
}
