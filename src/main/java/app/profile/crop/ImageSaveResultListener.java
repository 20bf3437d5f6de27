/*
 * Handles the result of saving the cropped profile image. On success it leaves the crop screen
 * through the activity's back handling, reached through CropBitmapListener's owner fragment. On
 * failure the error code and message are ignored.
 */
package app.profile.crop;

import androidx.fragment.app.FragmentActivity;

import app.result.ResultCallback;

public final class ImageSaveResultListener implements ResultCallback {

    public final CropBitmapListener owner;

    public ImageSaveResultListener(CropBitmapListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onOutcome(boolean success, int internalErrorCode, String message) {
        if (success) {
            FragmentActivity activity = this.owner.owner.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
