package nl.talririx.controllers.activities.profileimage;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import kotlin.NoWhenBranchMatchedException;

import lu.rtl.newmedia.rtltrafic.R;

import app.listeners.profileimage.ProfileImageBackClickListener;
import app.listeners.profileimage.ProfileImageBackStackListener;
import app.listeners.profileimage.ProfileImageDismissListener;
import app.model.NavigationButton;
import app.profile.crop.ProfileImageCropFragment;

import nl.talririx.controllers.activities.base.BaseActivity;

import unnamed.ProfileImageFullscreenRunnable;

/**
 * Full-screen activity showing a profile image; tapping the layout toggles the UI.
 */
public final class ProfileImageFullscreenActivity extends BaseActivity {

    /**
     * Passes the image into the next launch through a static field. onCreate reads it and clears
     * it, so it is used once only.
     */
    public static Uri pendingImage;

    public final static void setPendingImage(Uri pendingImage) {
        ProfileImageFullscreenActivity.pendingImage = pendingImage;
    }


    /**
     * Handler and Runnables to hide or show the UI
     */
    public final Handler handler = new Handler();
    /**
     * The ints choose the runnable's action: 0 shows the UI, 1 is the first hide and 2 hides it
     * later.
     */
    public final Runnable showUiRunnable = new ProfileImageFullscreenRunnable(0, this);
    public final Runnable hideUiRunnable = new ProfileImageFullscreenRunnable(2, this);
    public final Runnable initialHideRunnable = new ProfileImageFullscreenRunnable(1, this);

    public boolean uiHidden;

    /**
     * Cancels any pending hide first, so a quick toggle cannot let the older hide run after this
     * show.
     */
    public void showUi()
    {
        uiHidden = false;
        handler.removeCallbacks(hideUiRunnable);
        handler.postDelayed(showUiRunnable, 300);
    }

    /**
     * The image being shown
     */
    public Uri imageUri;

    /**
     * Toggle the visibility
     */
    public static void toggleUi(ProfileImageFullscreenActivity activity) {
        if (activity.uiHidden) {
            activity.showUi();
        } else {
            // These layout flags are set at once, and the hide itself follows 300 ms later.
            activity.findViewById(R.id.activityFullscreenLayout).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            activity.uiHidden = true;

            // Schedule the hide runnable after a delay
            activity.handler.removeCallbacks(activity.showUiRunnable);
            activity.handler.postDelayed(activity.hideUiRunnable, 300);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        // Use the toolbar as the action bar
        setSupportActionBar(findViewById(R.id.activityFullscreenToolbar));
        if( getSupportActionBar() != null )
        {
            ActionBar actionBar = getSupportActionBar();

            // clear the title
            actionBar.setTitle("");

            // show the home button with a back or close icon depending on the back stack
            actionBar.setDisplayHomeAsUpEnabled(true);

            // With an empty back stack, the home button closes the activity. Otherwise it goes
            // back.
            boolean showClose = !(getSupportFragmentManager().getBackStackEntryCount()>0);

            NavigationButton indicator = showClose ? NavigationButton.CLOSE : NavigationButton.BACK;

            // The hamburger icon is the default, kept for HAMBURGER_EASTER_EGG, which sets no icon
            // of its own.
            int icon = R.drawable.ic_hamburger_emoji;
            switch (indicator) {
                case BACK:
                    icon = R.drawable.ic_arrow_back;
                    break;
                case CLOSE:
                    icon = R.drawable.ic_action_close;
                    break;
                case HOME:
                    icon = R.drawable.ic_menu;
                    break;
                case NIGHTMODE_BACK:
                    icon = R.drawable.ic_arrow_back_black;
                    break;
                case NIGHTMODE_CLOSE:
                    icon = R.drawable.ic_close_black;
                    break;
                case HAMBURGER_EASTER_EGG:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            actionBar.setHomeAsUpIndicator(icon);
        }

        // Click listener on the toolbar
        Toolbar toolbar = findViewById(R.id.activityFullscreenToolbar);
        if(toolbar!=null)
        {
            toolbar.setNavigationOnClickListener( new ProfileImageBackClickListener(this) );
        }

        // Listen for back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(new ProfileImageBackStackListener(this));

        // Checked after the listeners are registered. A recreation restores the image from the
        // saved state, and a launch without setPendingImage throws.
        if(pendingImage == null && savedInstanceState != null)
        {
            pendingImage = savedInstanceState.getParcelable("imageUri");
        }
        if(pendingImage == null)
        {
            throw new IllegalArgumentException(
                    "You must provide an image to "
                            + ProfileImageFullscreenActivity.class.getSimpleName()
            );
        }

        imageUri = pendingImage;
        pendingImage = null;

        // On recreation the fragment manager restores the crop fragment, so adding it again would
        // stack a duplicate.
        if(savedInstanceState == null)
        {
            // Only add the fragment on first creation
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentContainer, ProfileImageCropFragment.newInstance(imageUri));
            transaction.commit();
        }

        // Start with the UI marked hidden
        uiHidden = true;

        // And let the user toggle.
        findViewById(R.id.activityFullscreenLayout).setOnClickListener(new ProfileImageDismissListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the show runnable is removed here. The hide and initial runnables can still fire
        // after destroy.
        handler.removeCallbacks(showUiRunnable);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Schedule the initial runnable after a short delay
        handler.removeCallbacks(initialHideRunnable);
        // The first hide runs 100 ms after creation and replaces any earlier pending copy of
        // itself.
        handler.postDelayed(initialHideRunnable, 100);
    }
}
