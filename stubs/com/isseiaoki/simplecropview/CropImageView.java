/**
 * Stand-in for SimpleCropView's CropImageView: an ImageView that holds the source bitmap, rotates it,
 * and crops it to the largest centred frame of the custom aspect ratio; startCrop crops off the main
 * thread, hands the result to the crop callback on the main thread and saves it as PNG to the given uri.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.OutputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees.getValue());
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    /**
     * The frame is always the largest centred one for the ratio; unlike SimpleCropView, there is
     * no frame the user can move or resize.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int frameWidth = Math.min(width, height * ratioX / ratioY);
        int frameHeight = Math.min(height, frameWidth * ratioY / ratioX);
        return Bitmap.createBitmap(bitmap, (width - frameWidth) / 2, (height - frameHeight) / 2, frameWidth, frameHeight);
    }

    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap cropped = getCroppedBitmap();
            if (cropped == null) {
                main.post(() -> {
                    if (cropCallback != null) cropCallback.onError();
                    if (saveCallback != null) saveCallback.onError();
                });
                return;
            }
            main.post(() -> {
                if (cropCallback != null) cropCallback.onSuccess(cropped);
            });
            boolean saved;
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                saved = cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                saved = false;
            }
            boolean result = saved;
            main.post(() -> {
                if (saveCallback != null) {
                    if (result) saveCallback.onSuccess(saveUri);
                    else saveCallback.onError();
                }
            });
        }).start();
    }

    public enum RotateDegrees {
        /**
         * Only the 90-degree turn is offered; SimpleCropView also has 180, 270 and the negative
         * turns.
         */
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
