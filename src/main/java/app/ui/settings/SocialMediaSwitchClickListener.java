/*
 * Lets a click on the blocker row flip its switch. It reads the current state, inverts it with XOR
 * true and sets it, which fires the check listener and so setBlockingEnabled. For example,
 * unchecked becomes checked, but it falls back to unchecked if notification access is missing.
 */
package app.ui.settings;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.settings.SettingsNormalLayout;

public final class SocialMediaSwitchClickListener implements View.OnClickListener {
    public final SocialMediaBlockerFragment fragment;

    public SocialMediaSwitchClickListener(SocialMediaBlockerFragment socialMediaBlockerFragment) {
        this.fragment = socialMediaBlockerFragment;
    }

    @Override
    public final void onClick(View view) {
        SocialMediaBlockerFragment.setSwitchChecked(this.fragment, ((SettingsNormalLayout) this.fragment._$_findCachedViewById(R.id.socialMediaBlockerSwitch)).getSwitch().isChecked() ^ true);
    }
}
