/*
 * Loads a bitmap from the stored intent, preferring its "data" extra over its content URI, shows
 * it in the crop view fixed to a square ratio, and wires rotate and save buttons. If no bitmap can
 * be obtained, the activity finishes with RESULT_CANCELED. The intent and the three view fields
 * must be assigned before setupCropImage runs.
 */
package nl.talririx.controllers.activities.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.IOException;

import app.cropimage.listeners.CropImageCallback;

import nl.talririx.controllers.activities.base.BaseActivity;

public class CropImageActivity extends BaseActivity {

    public Intent intent;

    public CropImageView cropImageView;

    public View rotateButton;

    public View cropSaveButton;

    /***
     * Shows the picked image and lets the user crop it with a 1 to 1 aspect ratio.
     */
    public void setupCropImage(){

        Bitmap bitmap = null;
        if(intent != null) {
            // The "data" extra is checked first, so when an intent carries both an extra and a
            // URI, the extra wins and the URI is ignored.
            if (intent.hasExtra("data")) {
                bitmap = (Bitmap) intent.getExtras().get("data");
            }
            else if (intent.getData() != null) {
                try {
                    // An IOException leaves bitmap null, which leads to the cancel branch below.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), intent.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if(bitmap != null){
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setCustomRatio(1, 1);
        }else{
            setResult(RESULT_CANCELED);
            finish();
        }


        rotateButton.setOnClickListener(clickListener -> {
            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        });

        cropSaveButton.setOnClickListener(clickListener -> {
            // The crop result is written to getOutputUri, and CropImageCallback is given this
            // activity.
            cropImageView.startCrop(getOutputUri(), new CropImageCallback(this), null);
        });

    }

    public Uri getOutputUri() {
        // The file name is fixed, so each crop overwrites the previous one in the cache directory.
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }
}
