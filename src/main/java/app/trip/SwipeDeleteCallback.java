/*
 * Swipe handler for the trip history list. Dragging rows to reorder them is refused. A swipe hands
 * the swiped row to a background task that deletes the matching trip. The activity supplies the
 * view model and the adapter supplies the trip list.
 */
package app.trip;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.tripregistration.TripRegistrationHistoryActivity;

import org.jetbrains.anko.AsyncKt;

public final class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final TripRegistrationHistoryActivity activity;
    public final TripListAdapter adapter;

    /**
     * The two ints go straight to SimpleCallback as its drag-direction and swipe-direction flags.
     */
    public SwipeDeleteCallback(int i, int i2, TripRegistrationHistoryActivity tripRegistrationHistoryActivity, TripListAdapter tripListAdapter) {
        super(i, i2);
        this.activity = tripRegistrationHistoryActivity;
        this.adapter = tripListAdapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        } else if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        } else if (target != null) {
            // Returning false rejects every move, so rows are never reordered even when drag
            // directions are set.
            return false;
        } else {
            Intrinsics.checkNotNullParameter(null, "target");
            throw null;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        // The deletion writes to the database, so it is queued with doAsync and runs off the
        // calling thread.
        AsyncKt.doAsync(this, null, new SwipeDeleteTask(this, viewHolder));
    }
}
