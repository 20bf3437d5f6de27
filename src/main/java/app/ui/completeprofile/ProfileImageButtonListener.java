/*
 * Click handler that opens the profile picture dialog with the fragment's context. The chosen
 * source goes to a ProfileImageResultHandler, which reaches the fragment again through this
 * listener's field.
 */
package app.ui.completeprofile;

import android.view.View;

import app.config.contract.AppUtils;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileImageFragment;

/**
 * Opens the dialog for picking a new profile picture.
 */
public final class ProfileImageButtonListener implements View.OnClickListener {
    public final CompleteProfileImageFragment fragment;

    public ProfileImageButtonListener(CompleteProfileImageFragment completeProfileImageFragment) {
        this.fragment = completeProfileImageFragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.Helpers.showProfilePictureDialog(fragment.getContext(), new ProfileImageResultHandler(this));
    }
}
