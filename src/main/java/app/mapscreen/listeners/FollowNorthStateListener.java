/*
 * Follow-north button listener that stores the new follow mode on the fragment. It re-applies user
 * following if that is active, so the mode takes effect at once, and then calls the fragment's
 * onZoomChanged.
 */
package app.mapscreen.listeners;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;

import kotlin.jvm.internal.Intrinsics;

public final class FollowNorthStateListener implements MapFollowNorthButton.Listener {
    public final BaseMapFragment owner;

    @Override
    public final void onStateChanged(MapFollowNorthButton.FollowMode state) {
        Intrinsics.checkNotNullParameter(state, "newState");

        owner.followMode = state;

        if (owner.followingUser) {
            owner.followUserPosition();
        }
        // This runs whether or not the user is being followed.
        owner.onZoomChanged();
    }

    public FollowNorthStateListener(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }

}
