/*
 * Does the point lookup off the main thread for one location, then posts CitsLaneClosedUpdater to
 * the UI thread with the array. The updater reaches the view holder through this loader's owner,
 * then that callback's owner.
 */
package app.dashboard.traject.cits;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Looks up the lane-closure points for the location, then passes them to CitsLaneClosedUpdater
 * through AsyncKt.uiThread.
 */
public final class CitsLaneClosedLocationLoader extends Lambda implements Function1 {
    public final CitsLaneClosedLocationCallback owner;
    public final CitsLaneClosed closed;
    public final Location location;

    @Override
    public Object invoke(Object o) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) o;
        // The array may be null. The updater treats null as a signal to hide the status text and
        // progress bar.
        Float[] points = closed.findPoints(location);
        AsyncKt.uiThread(receiver, new CitsLaneClosedUpdater(this, points));
        return Unit.INSTANCE;
    }

    public CitsLaneClosedLocationLoader(CitsLaneClosedLocationCallback owner, CitsLaneClosed closed, Location location) {
        super(1);
        this.owner = owner;
        this.closed = closed;
        this.location = location;
    }
}
