/*
 * On click, opens the profile picture dialog with a ProfileImageCallback, which receives the
 * chosen photo source.
 */
package anwb.nightmode.listeners;

import app.config.contract.AppUtils;

import android.view.View;

public final class ProfileImageClickListener implements View.OnClickListener {

    public ProfileImageClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new callback is created for each click and is tied to this listener's fragment.
        AppUtils.Helpers.showProfilePictureDialog(this.fragment.getContext(), new ProfileImageCallback(this));
    }

    public final EditProfileFragment fragment;
}
