/*
 * When the panel animation ends, this turns the zoom hint off, recomputes the map padding,
 * recentres on the user and refreshes the zoom tooltip.
 */
package app.parking.map2;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class TransitionEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final ParkingMapFragment fragment;

    public TransitionEndListener(ParkingMapFragment fragment, View view) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // This runs whether or not the animation was cancelled, because the flag is ignored.
        this.fragment.setZoomHintEnabled(false);
        this.fragment.updateMapPadding();
        this.fragment.zoomToUser();
        this.fragment.updateZoomTooltip();
    }
}
