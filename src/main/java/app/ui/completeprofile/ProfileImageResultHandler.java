/*
 * Receives the photo source picked in the dialog that ProfileImageButtonListener opened. It passes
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
 * Handle the result of the photo source selector.
 *
 * @see ProfileImageButtonListener
 */
public final class ProfileImageResultHandler implements PhotoSourceListener {
    public final ProfileImageButtonListener listener;

    public ProfileImageResultHandler(ProfileImageButtonListener profileImageButtonListener) {
        this.listener = profileImageButtonListener;
    }

    @Override
    public final void onPhotoSourceChosen(PhotoSource photoSource) {
        // The fragment is read from the button listener that created this handler, so both work on
        // the same fragment instance.
        CompleteProfileImageFragment completeProfileImageFragment = listener.fragment;
        // The image view is looked up by id when the source is chosen, not when the dialog was
        // opened.
        AppUtils.Helpers.chooseProfilePicture(completeProfileImageFragment, (NightmodeCircleImageView) completeProfileImageFragment.findViewById(R.id.fragmentCompleteProfileImage), photoSource);
    }
}
