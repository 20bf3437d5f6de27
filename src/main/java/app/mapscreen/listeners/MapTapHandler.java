/*
 * Map tap listener for the fragment in which only a single tap does anything. Each single tap
 * flips the fragment's cameraAnimating flag and toggles the zoom and follow-north buttons. When
 * the flag is set, the buttons are hidden and the pending followTask is cancelled. Otherwise the
 * buttons are shown and onZoomChanged is called. Double and long taps only check their argument
 * for null.
 */
package app.mapscreen.listeners;

import android.view.View;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.MapView;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class MapTapHandler implements MapView.MapTapListener {
    public final BaseMapFragment owner;

    @Override
    public void onDoubleTap(MapCoordinates cdn) {
        // A null coordinate ends in a NullPointerException from the Kotlin null check.
        if (cdn == null) {
            Intrinsics.checkNotNullParameter(null, "mapCoordinates");
            throw null;
        }
    }

    @Override
    public void onLongTap(MapCoordinates cdn) {
        if (cdn == null) {
            Intrinsics.checkNotNullParameter(null, "mapCoordinates");
            throw null;
        }
    }

    @Override
    public void onSingleTap(MapCoordinates cdn) {
        if (cdn == null) {
            Intrinsics.checkNotNullParameter(null, "mapCoordinates");
            throw null;
        }
        if (owner.cameraAnimating) {
            View zoomButton = owner.zoomButton;
            if (zoomButton != null) {
                zoomButton.setVisibility(View.GONE);
            }
            View followNorthButton = owner.followNorthButton;
            if (followNorthButton != null) {
                followNorthButton.setVisibility(View.GONE);
            }
            // Cancelling the timer task stops its scheduled run, and clearing the flag below makes
            // the next tap take the other branch.
            TimerTask task = owner.followTask;
            if (task != null) {
                task.cancel();
            }
            owner.cameraAnimating = false;
        } else {
            View zoomButton = owner.zoomButton;
            if (zoomButton != null) {
                zoomButton.setVisibility(View.VISIBLE);
            }
            View followNorthButton = owner.followNorthButton;
            if (followNorthButton != null) {
                followNorthButton.setVisibility(View.VISIBLE);
            }
            owner.onZoomChanged();
            // The flag is set last, so the next single tap hides the buttons again.
            owner.cameraAnimating = true;
        }
    }

    public MapTapHandler(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
