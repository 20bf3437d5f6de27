/*
 * Receives the crop view's outcome. A cropped bitmap is scaled, encoded as PNG and returned to the
 * caller under the "cropped" extra with RESULT_OK, while an error returns RESULT_CANCELED, and
 * both paths finish the activity.
 */
package app.cropimage.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.ByteArrayOutputStream;

import nl.talririx.controllers.activities.cropimage.CropImageActivity;

public class CropImageCallback implements CropCallback {
    public final CropImageActivity activity;

    public CropImageCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // This is the scale factor to a fixed width of 300 px that keeps the aspect ratio, e.g.
        // 1200x900 gives 0.25 and a 300x225 image.
        float width = 300.0f / ((float) bitmap.getWidth());
        Bitmap.createScaledBitmap(bitmap, 300, (int) (((float) bitmap.getHeight()) * width), true).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        Intent intent = new Intent();
        intent.putExtra("cropped", toByteArray);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onError() {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
