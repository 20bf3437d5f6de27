/*
 * Receives the result of stopping the parking session. It first reattaches
 * StopParkingClickListener to the stop button. On success it then closes the activity; on failure
 * it clears the button's loading state so the user can try again. The returned session is not
 * used.
 */
package app.parking.location;

import android.app.Activity;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.LoaderButton;

public final class StopSessionResultHandler extends Lambda<Unit> implements Function2<Boolean,Parking4411Session,Unit> {
    public final StopSessionClickListener stopListener;

    public StopSessionResultHandler(StopSessionClickListener stopSessionClickListener) {
        super(2);
        this.stopListener = stopSessionClickListener;
    }

    @Override
    public Unit invoke(Boolean success, Parking4411Session parking4411Session) {
        LoaderButton stopButton = (LoaderButton) this.stopListener.owner.fragment.findCachedView(R.id.stopSessionButton);
        // The button lookup returns null once the fragment's view is gone, and both button updates
        // are then skipped.
        if (stopButton != null) {
            stopButton.setOnClickListener(this.stopListener.owner);
        }
        if (success.booleanValue()) {
            Activity activity = this.stopListener.owner.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            if (stopButton != null) {
                stopButton.setLoading(false);
            }
        }
        return Unit.INSTANCE;
    }
}
