package app.reports.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.webview.WebviewActivity;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

/**
 * Opens the link of an Lba, either in an outside app or in the in-app web view.
 */
public class MoreInfoClickListener implements View.OnClickListener {
    public final ReportDetailsView2 details;
    public final Lba lba;
    public final LbaCoordinateExt lbaExt;
    public final String url;

    public MoreInfoClickListener(ReportDetailsView2 reportDetailsView, Lba lba, String url, LbaCoordinateExt lbaCoordinateExt) {
        this.details = reportDetailsView;
        this.lba = lba;
        this.url = url;
        this.lbaExt = lbaCoordinateExt;
    }

    @Override
    public void onClick(View view) {
        // Lbas with openExternal hand the url to any app handling ACTION_VIEW; otherwise it opens in
        // WebviewActivity with the coordinate attached.
        if (this.lba.isOpenExternal()) {
            // The url is parsed as given; an empty or relative string still yields an intent,
            // which may find no handler and throw when started.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            this.details.context.startActivity(intent);
            return;
        }
        Context context = this.details.context;
        context.startActivity(WebviewActivity.createIntent(context, this.url, this.lbaExt, "voorgrond", false));
    }
}
