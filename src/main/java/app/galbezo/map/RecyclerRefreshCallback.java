/*
 * Rx subscriber for RoadHmpFragment that redraws its whole road list on each location emission;
 * the Location itself is not used.
 */
package app.galbezo.map;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

public final class RecyclerRefreshCallback implements Action1<Location> {

    public final RoadHmpFragment owner;


    public RecyclerRefreshCallback(RoadHmpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Location obj) {
        final Location location = (Location) obj;
        final RecyclerView recyclerView = owner.getRoadList();
        // Before the list exists, or while it has no adapter, the emission is ignored.
        if (recyclerView != null) {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // notify the adapter's observers that the data changed
                adapter.notifyDataSetChanged();
            }
        }
    }

}
