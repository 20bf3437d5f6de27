/*
 * Task that makes the hidden top-secret section of the about screen visible. It looks up the
 * fragment tagged "about" in the activity's fragment manager and, if that fragment is an
 * AboutFragment, shows its cached topSecret layout.
 */
package app.about.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import lu.rtl.newmedia.rtltrafic.R;

import settings.about.AboutFragment;

import nl.talririx.controllers.activities.about.AboutActivity;

public final class TopSecretRevealRunnable implements Runnable {
    public final AboutActivity activity;

    public TopSecretRevealRunnable(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public final void run() {
        LinearLayout secretLayout;
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        String tag = "about";
        // The instanceof check that follows also covers a missing fragment, since a null lookup
        // result leaves aboutFragment null and the run ends quietly.
        Fragment tmpFragment = fragmentManager.findFragmentByTag(tag);
        AboutFragment aboutFragment = null;
        if(tmpFragment instanceof AboutFragment) {
            aboutFragment = (AboutFragment)tmpFragment;
        }

        if(aboutFragment != null) {
            View view = aboutFragment.findCachedView(R.id.topSecret);

            secretLayout = (LinearLayout)view;
            // The view may not be cached yet, and then visibility is left unchanged.
            if(secretLayout != null) {
                secretLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
