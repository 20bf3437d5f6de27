/*
 * Three UI actions for the fullscreen profile image activity, chosen by kind and run whenever this
 * runnable is executed. Kind 0 hides the system bars on the root layout, kind 1 toggles the
 * activity's own UI, and kind 2 hides the action bar.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class ProfileImageFullscreenRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ProfileImageFullscreenRunnable(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConstraintLayout constraintLayout = (ConstraintLayout) ((ProfileImageFullscreenActivity) this.activity).findViewById(R.id.activityFullscreenLayout);
                // The root layout must exist in the activity's content, otherwise this fails with
                // a named error. Immersive sticky lets a swipe reveal the bars for a moment before
                // they hide again by themselves.
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "activityFullscreenLayout");
                // low profile, hidden navigation, fullscreen, stable layout, immersive sticky
                constraintLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                return;
            case 1:
                ProfileImageFullscreenActivity.toggleUi((ProfileImageFullscreenActivity) this.activity);
                return;
            case 2:
                ActionBar supportActionBar = ((ProfileImageFullscreenActivity) this.activity).getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar, so in that
                // case nothing is hidden.
                if (supportActionBar != null) {
                    supportActionBar.hide();
                }
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
