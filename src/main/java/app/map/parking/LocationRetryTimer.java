/*
 * Countdown that waits for a user location for the parking layer. Each tick checks the last known
 * location and, once there is one, loads zones around it and stops. If time runs out, or the
 * fragment already has a selected location, it reports NO_USER_LOCATION and sets a
 * RetryClickListener on the retry button.
 */
package app.map.parking;

import android.location.Location;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callbacks.status.ResultCode;
import app.state.LocationState;

import lu.rtl.newmedia.rtltrafic.R;

public final class LocationRetryTimer extends CountDownTimer {
    public final ParkingLocationLayer owner;

    public LocationRetryTimer(ParkingLocationLayer parkingLocationLayer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = parkingLocationLayer;
    }

    @Override
    public void onFinish() {
        this.owner.mapFragment.onStateChanged(ResultCode.NO_USER_LOCATION);
        TextView textView = (TextView) this.owner.mapFragment.getCurrentView().findViewById(R.id.retryButton);
        // The retry button may be missing from the current view, and then no listener is set.
        if (textView != null) {
            textView.setOnClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A selected location cancels the countdown, but this tick still goes on to the location
        // check below.
        if (this.owner.mapFragment.getSelectedLocation() != null) {
            cancel();
            this.owner.mapFragment.onStateChanged(ResultCode.NO_USER_LOCATION);
            TextView textView = (TextView) this.owner.mapFragment.getCurrentView().findViewById(R.id.retryButton);
            if (textView != null) {
                textView.setOnClickListener(new RetryClickListener(this));
            }
        }
        // Read on every tick, about once a second with the 1000 ms interval set by
        // ParkingLocationLayer.
        Location location = LocationState.lastLocation;
        if (location != null) {
            this.owner.loadZonesAround(location);
            cancel();
        }
    }
}
