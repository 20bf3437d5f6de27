/*
 * On click, opens the profile picture dialog with a ProfilePhotoCallback, which receives the
 * chosen photo source.
 */
package anwb.nightmode.listeners;

import android.view.View;

import app.config.contract.AppUtils;

public final class ProfilePhotoClickListener implements View.OnClickListener {

    public ProfilePhotoClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new callback is created for each click and is tied to this listener's fragment.
        AppUtils.Helpers.showProfilePictureDialog(this.fragment.getContext(), new ProfilePhotoCallback(this));
    }

    public final EditProfileFragment fragment;
}
