/*
 * Handles two clicks on the profile image crop screen, with the target always a
 * ProfileImageCropFragment. Action 0 hands off to the fragment's loadCroppedImage. Action 1
 * rotates the crop image by 90 degrees.
 */
package unnamed;

import android.view.View;

import app.profile.crop.ProfileImageCropFragment;
import com.isseiaoki.simplecropview.CropImageView;
import lu.rtl.newmedia.rtltrafic.R;

public final class CropRotateClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProfileImageCropFragment.loadCroppedImage((ProfileImageCropFragment) this.target);
                return;
            case 1:
                CropImageView existingCropImageView = (CropImageView) ((ProfileImageCropFragment) this.target).findCachedView(R.id.cropAccountImage);
                // If the cached crop view is not found, the click does nothing instead of failing;
                // each click turns the image one more 90 degree step.
                if (existingCropImageView != null) {
                    existingCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public CropRotateClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
