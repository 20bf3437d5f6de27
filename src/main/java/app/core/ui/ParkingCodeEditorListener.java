package app.core.ui;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.DistanceTextView;

/**
 * Location updates of a DistanceTextView: each one queues a refresh of the distance it shows.
 */
public final class ParkingCodeEditorListener extends Lambda<Unit> implements Function1<Location, Unit> {
    public final DistanceTextView view;

    public ParkingCodeEditorListener(DistanceTextView view) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(Location location) {
        // The location passed in is not used; the refresh later reads the last known location
        // instead.
        this.view.setRefreshPending(true);
        return Unit.INSTANCE;
    }
}
