/*
 * Back-stack listener that calls AnwbActivity's static refreshToolbarIcon for the held activity on
 * each fragment back-stack change, whether a push or a pop.
 */
package ui.roadassist.listeners;

import androidx.fragment.app.FragmentManager;

import nl.talririx.controllers.activities.roadassist.AnwbActivity;

public final class AnwbBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final AnwbActivity activity;

    public AnwbBackStackListener(AnwbActivity activity) {
        this.activity = activity;
    }

    @Override public final void onBackStackChanged() {
        AnwbActivity.refreshToolbarIcon(activity);
    }
}
