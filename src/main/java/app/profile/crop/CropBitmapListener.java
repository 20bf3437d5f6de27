package app.profile.crop;

import android.graphics.Bitmap;

import app.dialog3.AppUtils;

/**
 * Receives the cropped bitmap from the crop view and hands it to the profile image update.
 */
public final class CropBitmapListener implements f.g.a.b.b_2 {

    public final ProfileImageCropFragment owner;

    public CropBitmapListener(ProfileImageCropFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bitmap cropped) {
        // The save result is delivered to ImageSaveResultListener, which closes the screen on
        // success.
        AppUtils.updateProfileImage(owner.getContext(), cropped, new ImageSaveResultListener(this));
    }

    @Override
    public void onError() {
    }
}
