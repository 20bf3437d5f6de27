package app.ui;

import android.location.Location;

import app.config.contract.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.DistanceTextView;
import unnamed.StatusTextRunnable;

/**
 * Measures, off the UI thread, the distance from the user's location to the label's location in
 * steps of 25 m, then shows it on the label: "right now" at 50 m or less, and nothing while the
 * label hides its distance.
 */
public final class StatusLabelHolder extends Lambda implements Function1 {
    public final DistanceTextView label;
    public final Location location;

    public StatusLabelHolder(DistanceTextView label, Location location) {
        super(1);
        this.label = label;
        this.location = location;
    }

    @Override
    public Object invoke(Object asyncContext) {
        Location target = label.getLocation();
        // A label without a location keeps its current text and state.
        if (target == null) {
            return Unit.INSTANCE;
        }
        // Rounds to the nearest 25 m: 137 m / 25 = 5.48, which rounds to 5, giving 125 m.
        int meters = Math.round(location.distanceTo(target) / 25) * 25;
        DistanceTextView.setDistanceMeters(label, meters);
        DistanceTextView.setDistanceKnown(label, true);
        if (!DistanceTextView.getShowDistance(label)) {
            // Every text change goes through post, because this runs off the UI thread.
            label.post(new StatusTextRunnable(2, this));
        } else if (meters <= 50) {
            label.post(new StatusTextRunnable(0, this));
        } else {
            String text = AppUtils.Helpers.formatDistance(label.getContext(), meters);
            label.post(() -> label.setText(text));
        }
        return Unit.INSTANCE;
    }
}
