/*
 * Receives the photo source picked in the dialog that ProfileImageClickListener opened. It passes
 * that source to chooseProfilePicture together with the fragment and its circular profile image
 * view.
 */
package app.ui.completeprofile;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.PhotoSource;
import app.misc.PhotoSourceListener;

import nl.talririx.controllers.fragments.completeprofile.CompleteProfileImageFragment;
import nl.talririx.views.nightmode.NightmodeCircleImageView;

/**
 * Applies the chosen photo source to the profile image.
 *
 * @see ProfileImageClickListener
 */
public final class ProfileImageResultCallback implements PhotoSourceListener {
    public final ProfileImageClickListener listener;

    public ProfileImageResultCallback(ProfileImageClickListener profileImageClickListener) {
        this.listener = profileImageClickListener;
    }

    @Override
    public final void onPhotoSourceChosen(PhotoSource photoSource) {
        // The fragment is read from the click listener that created this callback, so both work on
        // the same fragment instance.
        CompleteProfileImageFragment completeProfileImageFragment = listener.fragment;
        // The image view is looked up by id when the source is chosen, not when the dialog was
        // opened.
        AppUtils.Helpers.chooseProfilePicture(completeProfileImageFragment, (NightmodeCircleImageView) completeProfileImageFragment.findViewById(R.id.fragmentCompleteProfileImage), photoSource);
    }
}
