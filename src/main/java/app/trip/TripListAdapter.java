/*
 * RecyclerView adapter for trip rows. It shows nothing until a list is assigned to trips. Each row
 * then shows the route summary, both addresses, the time range, distance, duration and target
 * label, and a tap opens the trip's detail screen. TripListObserver replaces the whole list, and
 * the swipe-delete task reads trips from it by position.
 */
package app.trip;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.tripregistration.TripDetailActivity;

import app.animation.TripTextFormatterKt;

public class TripListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Null until the first assignment; while it is null getItemCount reports zero and binding does
     * nothing.
     */
    public List<Trip> trips;

    /**
     * Keeps the seven text views of one row, so they are looked up once per inflated view rather
     * than on every bind.
     */
    static class TripViewHolder extends RecyclerView.ViewHolder {
        public final TextView fromToText;
        public final TextView startAddressText;
        public final TextView endAddressText;
        public final TextView startEndTimeText;
        public final TextView durationText;
        public final TextView distanceText;
        public final TextView targetText;

        public TripViewHolder(View view, SyntheticMarker marker) {
            super(view);
            this.fromToText = (TextView) view.findViewById(R.id.recyclerviewTextviewFromTo);
            this.startAddressText = (TextView) view.findViewById(R.id.recyclerviewRoutestartTextviewAdress);
            this.endAddressText = (TextView) view.findViewById(R.id.recyclerviewTextviewAdress);
            this.startEndTimeText = (TextView) view.findViewById(R.id.recyclerviewRoutesStartEndTimeTextView);
            this.durationText = (TextView) view.findViewById(R.id.recyclerviewDurationTextView);
            this.distanceText = (TextView) view.findViewById(R.id.recyclerviewTextviewDistance);
            this.targetText = (TextView) view.findViewById(R.id.recyclerviewTargetTextview);
        }

        /**
         * The static accessors return the views cached by the constructor and add no logic.
         */
        public static TextView getFromToText(TripViewHolder holder) {
            return holder.fromToText;
        }

        public static TextView getStartAddressText(TripViewHolder holder) {
            return holder.startAddressText;
        }

        public static TextView getEndAddressText(TripViewHolder holder) {
            return holder.endAddressText;
        }

        public static TextView getStartEndTimeText(TripViewHolder holder) {
            return holder.startEndTimeText;
        }

        public static TextView getDistanceText(TripViewHolder holder) {
            return holder.distanceText;
        }

        public static TextView getDurationText(TripViewHolder holder) {
            return holder.durationText;
        }

        public static TextView getTargetText(TripViewHolder holder) {
            return holder.targetText;
        }
    }

    public TripListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View itemView = this.inflater.inflate(R.layout.recyclerview_item, viewGroup, false);
        return new TripViewHolder(itemView, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TripViewHolder tripViewHolder = (TripViewHolder) holder;
        List<Trip> list = this.trips;
        if (list != null) {
            Trip trip = list.get(i);
            TripViewHolder.getFromToText(tripViewHolder).setText(TripTextFormatterKt.formatRoute(trip, this.context));
            TripViewHolder.getStartAddressText(tripViewHolder).setText(trip.startAddress);
            TripViewHolder.getEndAddressText(tripViewHolder).setText(trip.endAddress);
            TripViewHolder.getStartEndTimeText(tripViewHolder).setText(TripTextFormatterKt.formatTimeRange(trip, this.context));
            TripViewHolder.getDistanceText(tripViewHolder).setText(TripTextFormatterKt.formatDistance(trip, this.context));
            TripViewHolder.getDurationText(tripViewHolder).setText(TripTextFormatterKt.formatDuration(trip, this.context));
            // The stored int target is mapped to its enum first; unknown values show the undefined
            // label.
            TripViewHolder.getTargetText(tripViewHolder).setText(this.context.getString(TripTarget.Companion.fromValue(trip.target).titleRes));
            // The lambda captures this row's trip, so rebinding a recycled holder replaces the
            // listener with one for the new trip.
            tripViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), TripDetailActivity.class);
                // The extra's key is itself a string resource, so the detail screen must read the
                // extra with that same resource.
                intent.putExtra(this.context.getString(R.string.tripregistration_tripID), trip.id);
                view.getContext().startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        List<Trip> list = this.trips;
        return list != null ? list.size() : 0;
    }
}
