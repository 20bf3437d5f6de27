/*
 * Counts scrolling on the terms web view for analytics, using the scrolledToEnd, showingPrivacy
 * and readCount state kept on WalkthroughTermsFragment.
 */
package app.walkthrough;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ScrollReadListener implements View.OnScrollChangeListener {

    public final WalkthroughTermsFragment fragment;

    public ScrollReadListener(WalkthroughTermsFragment walkthroughTermsFragment) {
        this.fragment = walkthroughTermsFragment;
    }

    public final void onScrollChange(View view, int scrollX, int newScrollY, int oldScrollX, int oldScrollY) {
        // Counts only a downward scroll (new Y greater than old Y) while the terms, not the
        // privacy policy, are shown, and only until scrolledToEnd is set; e.g. old 0 and new 120
        // on a fresh fragment raise readCount from 0 to 1 and log content=1.
        if (oldScrollY < newScrollY && !WalkthroughTermsFragment.isScrolledToEnd(this.fragment) && !WalkthroughTermsFragment.isShowingPrivacy(this.fragment)) {
            WalkthroughTermsFragment walkthroughTermsFragment = this.fragment;
            WalkthroughTermsFragment.access$setReadCount$p(walkthroughTermsFragment, WalkthroughTermsFragment.access$getReadCount$p(walkthroughTermsFragment) + 1);
            FirebaseAnalytics analytics = WalkthroughTermsFragment.access$getAnalytics$p(this.fragment);
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("content", WalkthroughTermsFragment.access$getReadCount$p(this.fragment));
                analytics.logEvent("WALKTHROUGH_TERMS_READ_COUNT", bundle);
            }
            // After this flag is set, later downward scrolls log nothing until scrolledToEnd is
            // set back to false.
            WalkthroughTermsFragment.access$setScrolledToEnd$p(this.fragment, true);
        }
    }
}
