package app.parking.location;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Close button of the session details: acts as Back; ignored once the fragment is detached.
 */
public final class CloseScreenClickListener implements View.OnClickListener {
    public final ParkingSessionDetailsFragment fragment;

    public CloseScreenClickListener(ParkingSessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Null once the fragment is detached, e.g. after a tap lands late.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // Acting as Back lets the activity's own back handling run instead of finishing it
            // outright.
            activity.onBackPressed();
        }
    }
}
