/*
 * Observer for the trip list LiveData: each emitted list replaces the adapter's list and triggers
 * a full redraw, so no per-row change animations run.
 */
package app.trip;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TripListObserver<T> implements Observer {
    public final TripListAdapter adapter;

    public TripListObserver(TripListAdapter tripListAdapter) {
        this.adapter = tripListAdapter;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        TripListAdapter adapter = this.adapter;
        adapter.trips = list;
        adapter.notifyDataSetChanged();
    }
}
