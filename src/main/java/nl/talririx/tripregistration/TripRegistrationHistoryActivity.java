package nl.talririx.tripregistration;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.trip.HistoryBackClickListener;
import app.trip.SwipeDeleteCallback;
import app.trip.Trip;
import app.trip.TripListAdapter;
import app.trip.TripListObserver;
import app.trip.TripTabListener;
import app.trip.TripTarget;
import app.trip.TripViewModel;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;

/**
 * The registered trips: tabs for all, private and business trips (in TripTarget order), the list,
 * and a swipe that deletes a trip. A trip opens in TripDetailActivity.
 */
public class TripRegistrationHistoryActivity extends BaseActivity {
    public TripViewModel tripViewModel;
    public TripListAdapter adapter;
    public TripListObserver observer;
    public LiveData<List<Trip>> observedTrips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.tripregistration);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new HistoryBackClickListener(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.default_toolbar_height)));

        TabLayout tabs = new TabLayout(this);
        // Same tab order as the export screen; positions follow TripTarget.
        for (TripTarget target : new TripTarget[]{TripTarget.UNDEFINED, TripTarget.PRIVATE, TripTarget.BUSINESS}) {
            tabs.addTab(tabs.newTab().setText(getString(target.titleRes)));
        }
        tabs.addOnTabSelectedListener(new TripTabListener(this));
        root.addView(tabs);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TripListAdapter(this);
        list.setAdapter(adapter);
        // Drag flags 0: items cannot be reordered. A swipe either way deletes the trip.
        new ItemTouchHelper(new SwipeDeleteCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, this, adapter)).attachToRecyclerView(list);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // The view model and observer must exist before refreshTrips, which uses both.
        tripViewModel = ViewModelProviders.of(this).get(TripViewModel.class);
        observer = new TripListObserver(adapter);
        refreshTrips(this);
    }

    public static final TripViewModel getTripViewModel(TripRegistrationHistoryActivity activity) {
        return activity.tripViewModel;
    }

    /** Observes the trips the view model points at now, instead of the ones it pointed at before. */
    @SuppressWarnings("unchecked")
    public static final void refreshTrips(TripRegistrationHistoryActivity activity) {
        // Without this the previous LiveData would keep feeding the same adapter, and its older
        // list could overwrite the new one.
        if (activity.observedTrips != null) {
            activity.observedTrips.removeObserver(activity.observer);
        }
        activity.observedTrips = activity.tripViewModel.getTrips();
        // Bound to the activity's lifecycle: updates arrive only while it is started, and the
        // observer is removed on destroy.
        activity.observedTrips.observe(activity, activity.observer);
    }
}
