/*
 * Handles the intro's continue button by replacing the intro with a new safety screen and then
 * logging an analytics event.
 */
package anwb.fragments;

import android.view.View;

import app.config.contract.AppUtils;

import app.ui.base2.BaseFragment;

public final class ContinueClickListener implements View.OnClickListener {

    public final AnwbIntroFragment introFragment;

    public ContinueClickListener(AnwbIntroFragment introFragment) {
        this.introFragment = introFragment;
    }

    @Override
    public final void onClick(View view) {
        // The intro fragment is the one being replaced, and a fresh AnwbAreYouSafeFragment is
        // created on each click.
        BaseFragment.replaceFragment$default(this.introFragment, new AnwbAreYouSafeFragment(), true, false, false, 12, null);
        AppUtils.Helpers.logEvent("ANWB - click - intro screen - continue");
    }
}
