/*
 * Click handler for BaseTermsFragment's continue button: each click builds a new
 * WalkthroughTermsFragment and hands it to the fragment's navigation bridge with the flags false,
 * true, true.
 */
package app.walkthrough;

import android.view.View;

public final class ContinueClickListener2 implements View.OnClickListener {
    public final BaseTermsFragment fragment;

    @Override
    public final void onClick(View view) {
        BaseTermsFragment.accessNavigateForward(fragment, new WalkthroughTermsFragment(), false, true, true);
    }

    public ContinueClickListener2(BaseTermsFragment fragment) {
        this.fragment = fragment;
    }
}
