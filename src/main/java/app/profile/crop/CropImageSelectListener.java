/*
 * Handles the photo source picked in the dialog that SelectDifferentPhotoClickListener opens. It
 * reaches the crop fragment through that listener's field, then passes the fragment, its cached
 * crop view and the chosen source to AppUtils.Helpers.chooseProfilePicture.
 */
package app.profile.crop;

import com.isseiaoki.simplecropview.CropImageView;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.PhotoSource;
import app.misc.PhotoSourceListener;
import app.config.contract.AppUtils;

public final class CropImageSelectListener implements PhotoSourceListener {

    public final SelectDifferentPhotoClickListener owner;

    public CropImageSelectListener(SelectDifferentPhotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPhotoSourceChosen(PhotoSource source) {
        ProfileImageCropFragment fragment = this.owner.fragment;
        CropImageView cropView = (CropImageView) fragment.findCachedView(R.id.cropAccountImage);
        AppUtils.Helpers.chooseProfilePicture(fragment, cropView, source);
    }
}
