/*
 * On tap, opens the profile picture source dialog through
 * AppUtils.Helpers.showProfilePictureDialog. The CropImageSelectListener it passes loads the
 * chosen photo back into this crop fragment.
 */
package app.profile.crop;

import android.view.View;

import app.config.contract.AppUtils;

public final class SelectDifferentPhotoClickListener implements View.OnClickListener {

    public final ProfileImageCropFragment fragment;

    public SelectDifferentPhotoClickListener(ProfileImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.Helpers.showProfilePictureDialog(this.fragment.getContext(), new CropImageSelectListener(this));
    }
}
