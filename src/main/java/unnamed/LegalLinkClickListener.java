/*
 * Opens a legal page from the walkthrough terms fragment by starting an ACTION_VIEW intent for a
 * URL taken from string resources. Branch 0 uses url_privacy_policy and branch 1 uses
 * url_terms_and_conditions. Other values throw a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.walkthrough.WalkthroughTermsFragment2;

public final class LegalLinkClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            WalkthroughTermsFragment2 walkthroughTermsFragment2 = (WalkthroughTermsFragment2) obj;
            // The URL is read from resources at click time. startActivity throws
            // ActivityNotFoundException if no installed app can handle the view intent.
            walkthroughTermsFragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(walkthroughTermsFragment2.getString(R.string.url_terms_and_conditions))));
            return;
        }
        WalkthroughTermsFragment2 walkthroughTermsFragment22 = (WalkthroughTermsFragment2) obj;
        walkthroughTermsFragment22.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(walkthroughTermsFragment22.getString(R.string.url_privacy_policy))));
    }

    public LegalLinkClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
