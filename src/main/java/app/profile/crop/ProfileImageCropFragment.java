/*
 * Shows a square crop editor for a profile picture. onCreate decodes the image from the Uri that
 * newInstance stores in the arguments. onViewCreated wires the select, rotate and select-different
 * buttons and shows that bitmap or a placeholder. loadCroppedImage starts the crop, and its result
 * flows to CropBitmapListener. Across a pause the current image is saved to a cache file and
 * cleared from the view, then reloaded on resume and the file deleted.
 */
package app.profile.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;
import app.config.contract.AppUtils;

import unnamed.CropRotateClickListener;

public final class ProfileImageCropFragment extends BaseFragment {
    /**
     * Decoded in onCreate, and stays null when there are no arguments, no context, or the stream
     * cannot be decoded. It is shown again when an activity result comes back cancelled.
     */
    public Bitmap bitmap;
    public Uri imageUri;
    /**
     * Created once in the constructor, so every crop that loadCroppedImage starts reports to this
     * same listener.
     */
    public final CropBitmapListener cropListener;
    /**
     * Maps each boxed view id to the View found for it. It is created lazily, and clearCache and
     * onDestroyView empty it so views from an old layout are not reused.
     */
    public HashMap viewCache;
    /**
     * Set by onPause to the saved image file, or to null when writing failed; onResume restores
     * from it only when it is non-null.
     */
    public File cacheFile;

    /**
     * Looks the id up in the cache first and otherwise searches the fragment's root view, storing
     * what it finds. It returns null without caching when there is no root. A search that finds
     * nothing stores null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When cropping is cancelled, the picture loaded at creation is shown again.
        if (resultCode == Activity.RESULT_CANCELED) {
            CropImageView cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
            cropView.setImageBitmap(this.bitmap);
        } else {
            // A non-cancelled result without data leaves the current image in place.
            if (data != null) {
                CropImageView cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
                cropView.setImageBitmap(AppUtils.Helpers.getBitmapFromIntent(this.getContext(), data));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, imageUri and bitmap both stay null, and onViewCreated then shows the
        // placeholder.
        if (arguments != null) {
            Uri uri = (Uri) arguments.getParcelable("CROP_BITMAP");
            // A missing CROP_BITMAP entry is replaced by a parsed Uri, so imageUri is never null
            // once arguments exist.
            if (uri == null) {
                uri = Uri.parse("");
            }

            this.imageUri = uri;
            Context context = this.getContext();
            if (context != null) {
                try {
                    this.bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(this.imageUri));
                } catch (FileNotFoundException e) {
                    // FileNotFoundException is checked, and sneakyThrow rethrows it unchanged
                    // without a throws clause. A Uri that cannot be opened therefore ends onCreate
                    // with that same exception.
                    throw sneakyThrow(e);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop_account_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) this.findCachedView(R.id.cropAccountImageSelectPhotoButton)).setOnClickListener(new CropRotateClickListener(0, this));
        ((ImageView) this.findCachedView(R.id.cropAccountImageRotateBtn)).setOnClickListener(new CropRotateClickListener(1, this));
        ((TextView) this.findCachedView(R.id.cropAccountImageSelectDifferentPhoto)).setOnClickListener(new SelectDifferentPhotoClickListener(this));
        // Shows the image decoded in onCreate, or the white profile placeholder drawable when
        // decoding gave nothing.
        Bitmap placeholder;
        CropImageView cropView;
        if (this.bitmap != null) {
            cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
            if (cropView != null) {
                cropView.setImageBitmap(this.bitmap);
            }
        } else {
            cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
            if (cropView != null) {
                placeholder = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_profile_picture_white);
                cropView.setImageBitmap(placeholder);
            }
        }

        // Fixes the crop frame to a 1:1 ratio, so the crop is square whatever the shape of the
        // source image.
        cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
        if (cropView != null) {
            cropView.setCustomRatio(1, 1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Context context = this.getContext();
        // Writes the current crop image to the app's private cache dir before the view is
        // cleared, so onResume can show it again.
        Bitmap bitmap = ((CropImageView) this.findCachedView(R.id.cropAccountImage)).getImageBitmap();
        // The path is fixed (cache dir plus the app name string and a constant suffix), so each
        // pause overwrites the same file.
        File file = new File(context.getCacheDir(), context.getString(R.string.app_name) + "_profile_picture.jpg");

        // try-with-resources closes the stream in both outcomes. A write error is logged and file
        // becomes null, so onResume will not try to load it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }

        this.cacheFile = file;
        CropImageView cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
        // Clears the image from the view while paused, once it has been saved.
        if (file != null) {
            cropView.setImageBitmap((Bitmap) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        File file = this.cacheFile;
        // Runs only when onPause stored a file. The decoded image is shown again and the file is
        // deleted so it does not stay in the cache.
        if (file != null) {
            CropImageView cropView = (CropImageView) this.findCachedView(R.id.cropAccountImage);
            BitmapFactory.Options options = new BitmapFactory.Options();
            cropView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            file.delete();
        }

    }

    /**
     * Empties the view cache if it exists, so the next findCachedView call searches the layout
     * again.
     */
    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Starts cropping the image in the crop view, writing the output to a file named cropped in
     * the activity's cache dir and reporting to cropListener. It does nothing when the crop view
     * cannot be found.
     */
    public static final void loadCroppedImage(ProfileImageCropFragment fragment) {
        CropImageView cropView = (CropImageView) fragment.findCachedView(R.id.cropAccountImage);
        if (cropView != null) {
            Activity activity = fragment.getActivity();
            // With no activity the parent is null, and File then takes the name alone as the path.
            File croppedFile = new File(activity != null ? activity.getCacheDir() : null, "cropped");
            Uri uri = Uri.fromFile(croppedFile);
            cropView.startCrop(uri, fragment.cropListener, null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public String getTitle() {
        return "ProfileImageCropFragment";
    }

    /**
     * Stores the Uri under CROP_BITMAP, the same key onCreate reads back.
     */
    public static final ProfileImageCropFragment newInstance(Uri bitmapUri) {
        ProfileImageCropFragment fragment = new ProfileImageCropFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("CROP_BITMAP", bitmapUri);
        fragment.setArguments(arguments);
        return fragment;
    }

    public ProfileImageCropFragment() {
        this.cropListener = new CropBitmapListener(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
