/*
 * Finds the trip behind a swiped row in the adapter's current list and deletes it through the
 * history activity's view model.
 */
package app.trip;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.tripregistration.TripRegistrationHistoryActivity;

/** Background task run when a trip row is swiped away. */
public final class SwipeDeleteTask extends Lambda implements Function1 {
    public final SwipeDeleteCallback callback;
    public final RecyclerView.ViewHolder viewHolder;

    public SwipeDeleteTask(SwipeDeleteCallback callback, RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.callback = callback;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is the async context that doAsync passes in; a null one throws.
        if (o == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        TripViewModel tripViewModel = TripRegistrationHistoryActivity.getTripViewModel(this.callback.activity);
        // If the activity has no view model yet, nothing is deleted.
        if (tripViewModel != null) {
            TripListAdapter adapter = this.callback.adapter;
            // The position is read when the task runs, not when the swipe happened, and it indexes
            // adapter.trips directly, so the list must still hold that row at that index.
            int position = this.viewHolder.getAdapterPosition();
            Trip trip = adapter.trips.get(position);
            Intrinsics.checkExpressionValueIsNotNull(trip, "adapter.getTripAtPositio\u2026ewHolder.adapterPosition)");
            // deleteTrip on the view model removes the row through the deletion adapter.
            tripViewModel.deleteTrip(trip);
        }
        return Unit.INSTANCE;
    }
}
