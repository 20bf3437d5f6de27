/*
 * Receives the photo source picked in the profile picture dialog. It passes that source, the
 * fragment and the fragment's header photo view to AppUtils.Helpers.chooseProfilePicture.
 */
package anwb.nightmode.listeners;

import app.misc.PhotoSource;
import app.misc.PhotoSourceListener;
import app.config.contract.AppUtils;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeCircleImageView;

public final class ProfileImageCallback implements PhotoSourceListener {

    public ProfileImageCallback(ProfileImageClickListener profileImageClickListener) {
        this.clickHandler = profileImageClickListener;
    }

    @Override
    public final void onPhotoSourceChosen(PhotoSource photoSource) {
        // The fragment is reached through the ProfileImageClickListener that created this
        // callback.
        EditProfileFragment editProfileFragment = this.clickHandler.fragment;
        AppUtils.Helpers.chooseProfilePicture(editProfileFragment, (NightmodeCircleImageView) editProfileFragment._$_findCachedViewById(R.id.accountEditProfileHeaderPhoto), photoSource);
    }

    public final ProfileImageClickListener clickHandler;
}
