/*
 * Subclass that reads the picked image's intent from the "mData" launch extra into the inherited
 * intent field and inflates the crop layout. When the content view is set, it looks up the crop
 * view and both buttons, then calls setupCropImage. In onCreate, viewBinder is made the current
 * notifier so this activity registers with it, and the previous notifier is restored afterwards.
 * IntentBuilder packs the intent under "mData" and launches for a result from a support fragment,
 * a framework fragment or an activity, in that order of preference.
 */
package nl.talririx.controllers.activities.cropimage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.isseiaoki.simplecropview.CropImageView;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CropImageActivity_ extends CropImageActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's T must match the view actually found for that id.
        return (T) findViewById(id);
    }

    /**
     * A missing bundle or key leaves intent as it was, null on first launch, which makes
     * setupCropImage cancel and finish.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mData")) {
                this.intent = ((Intent) extras_.getParcelable("mData"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        // Making viewBinder current is what lets the next line register this activity with it
        // rather than with another notifier.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so intent is already filled when onViewChanged
        // calls setupCropImage.
        readIntentExtras();
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Goes through the override below, which notifies viewBinder and so triggers
        // onViewChanged.
        setContentView(R.layout.view_image_crop);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find the views, and each setContentView
        // call rebinds them and runs setupCropImage again.
        viewBinder.notifyViewChanged(CropImageActivity_.this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the intent field is refreshed here; views are not rebound, so setupCropImage does
        // not run again for the new intent.
        readIntentExtras();
    }

    public static CropImageActivity_.IntentBuilder intent(Context context) {
        return new CropImageActivity_.IntentBuilder(context);
    }

    /**
     * Same as intent(context); both return a fresh builder.
     */
    public static CropImageActivity_.IntentBuilder builder(Context context) {
        return new CropImageActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cropImageView = ((CropImageView) hasViews.internalFindViewById(R.id.cropImageView));
        this.rotateButton = hasViews.internalFindViewById(R.id.rotate_btn);
        this.cropSaveButton = hasViews.internalFindViewById(R.id.crop_save_btn);
        // setupCropImage dereferences all three views, so they are assigned first.
        setupCropImage();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        viewBinder.notifyViewChanged(CropImageActivity_.this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
        viewBinder.notifyViewChanged(CropImageActivity_.this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<CropImageActivity_.IntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CropImageActivity_.class);
        }

        /** The picked image's result intent, read back as "mData" in readIntentExtras. */
        public CropImageActivity_.IntentBuilder mData(Intent mData) {
            return super.extra("mData", mData);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a framework fragment, then an Activity
            // context; any other context falls back to startActivity, where requestCode is dropped
            // and no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // lastOptions is forwarded here and on the activity path, but not on the
                    // support fragment path.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
