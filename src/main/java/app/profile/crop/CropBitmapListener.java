/*
 * Receives the result of the crop started by ProfileImageCropFragment. The cropped bitmap goes to
 * AppUtils.Helpers.updateProfileImage with an ImageSaveResultListener that closes the screen on
 * success, and crop errors are ignored.
 */
package app.profile.crop;

import android.graphics.Bitmap;

import app.config.contract.AppUtils;

public final class CropBitmapListener implements com.isseiaoki.simplecropview.callback.CropCallback {

    public final ProfileImageCropFragment owner;

    public CropBitmapListener(ProfileImageCropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bitmap cropped) {
        AppUtils.Helpers.updateProfileImage(owner.getContext(), cropped, new ImageSaveResultListener(this));
    }

    @Override
    public void onError() {
    }
}
