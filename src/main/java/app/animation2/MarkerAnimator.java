/*
 * Slides a map marker from startPosition to endPosition along the path given by the GreatCircle
 * interpolator, with progress eased by an accelerate-decelerate curve. Each run works out the
 * elapsed fraction from startTime and duration, moves the marker, and reposts itself on the
 * handler every 16 ms until the fraction reaches 1. Something else must post the first run.
 */
package app.animation2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.geo.GreatCircle;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerAnimator implements Runnable {
    public final long startTime;
    public final float duration;
    public final AccelerateDecelerateInterpolator interpolator;
    public final Marker marker;
    public final GreatCircle latLngInterpolator;
    public final LatLng startPosition;
    public final LatLng endPosition;
    public final Handler handler;
   public MarkerAnimator(long startTime, float duration, AccelerateDecelerateInterpolator interpolator, Marker marker, GreatCircle latLngInterpolator, LatLng startPosition, LatLng endPosition, Handler handler) {
        this.startTime = startTime;
        this.duration = duration;
        this.interpolator = interpolator;
        this.marker = marker;
        this.latLngInterpolator = latLngInterpolator;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.handler = handler;
    }

   @Override
   public final void run() {
        // Fraction of the duration elapsed since startTime, measured on the same uptime clock;
        // e.g. 250 ms into a 500 ms animation gives 0.5, and the accelerate-decelerate curve maps
        // 0.5 to 0.5.
        float elapsedFraction = ((float) (SystemClock.uptimeMillis() - this.startTime)) / this.duration;
        float interpolation = ((float) 1) * ((float) this.interpolator.getInterpolation(elapsedFraction));
        GreatCircle latLngInterpolator = this.latLngInterpolator;
        LatLng startPosition = this.startPosition;
        Intrinsics.checkNotNullExpressionValue(startPosition, "startPosition");
        LatLng endPosition = this.endPosition;
        this.marker.setPosition(latLngInterpolator.interpolate(interpolation, startPosition, endPosition));
        // Schedule the next frame until the animation time has run out
        if (((double) elapsedFraction) < 1.0d) {
            this.handler.postDelayed((Runnable) this, 16);
        }
     }

}
