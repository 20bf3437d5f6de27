/*
 * Maps a tab selection on the history screen to a trip filter. The tab position is compared with
 * TripTarget values, so the tab order must follow them: position 0 shows all trips, 1 private and
 * 2 business. Whatever the position, the activity is then asked to refresh.
 */
package app.trip;

import com.google.android.material.tabs.TabLayout;

import nl.talririx.tripregistration.TripRegistrationHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TripTabListener implements TabLayout.OnTabSelectedListener {
    public final TripRegistrationHistoryActivity activity;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselect and reselect only check for null, so reselecting a tab does not reload
        // anything.
        if (tab == null) {
            Intrinsics.checkNotNullParameter(null, "tab");
            throw null;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(null, "tab");
            throw null;
        }
    }

    public TripTabListener(TripRegistrationHistoryActivity tripRegistrationHistoryActivity) {
        this.activity = tripRegistrationHistoryActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(null, "tab");
            throw null;
        }
        int i = tab.getPosition();
        // Position 0 (UNDEFINED) restores the repository's full list instead of querying for
        // target 0.
        if (i == TripTarget.UNDEFINED.value) {
            TripViewModel tripViewModel = TripRegistrationHistoryActivity.getTripViewModel(this.activity);
            if (tripViewModel != null) {
                tripViewModel.refreshTrips();
            }
        } else if (i == TripTarget.BUSINESS.value) {
            TripViewModel tripViewModel = TripRegistrationHistoryActivity.getTripViewModel(this.activity);
            if (tripViewModel != null) {
                tripViewModel.loadTripsByTarget(TripTarget.BUSINESS.value);
            }
        } else if (i == TripTarget.PRIVATE.value) {
            TripViewModel tripViewModel = TripRegistrationHistoryActivity.getTripViewModel(this.activity);
            if (tripViewModel != null) {
                tripViewModel.loadTripsByTarget(TripTarget.PRIVATE.value);
            }
        }
        // This also runs for positions that match no target, in which case the view model's list
        // is left unchanged.
        TripRegistrationHistoryActivity.refreshTrips(this.activity);
    }
}
