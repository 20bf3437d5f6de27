/*
 * Forwards each change of the blocker switch to setBlockingEnabled through the fragment's static
 * bridge. setBlockingEnabled detaches this listener while it sets the switch and then attaches a
 * new one, which prevents a loop.
 */
package app.ui.settings;

import android.widget.CompoundButton;

public final class SocialMediaSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SocialMediaBlockerFragment fragment;

    public SocialMediaSwitchCheckListener(SocialMediaBlockerFragment socialMediaBlockerFragment) {
        this.fragment = socialMediaBlockerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SocialMediaBlockerFragment.updateBlockingSwitch(this.fragment, isChecked);
    }
}
