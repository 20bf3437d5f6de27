/*
 * Shows one report's details over a non-interactive map with a bottom sheet. The constructor
 * builds a map fragment with its buttons hidden. setUpViews needs detailsView, titleView and
 * report already assigned, which ReportDetailsActivity_ does before calling it. It disables the
 * map state, attaches the sheet behavior, adds the map fragment, sets the title and sets up the
 * details view. onResume follows the night-mode bus to recolor the status bar, and
 * createPendingIntent builds a launch intent that carries the report under the "mReport" key.
 */
package nl.talririx.controllers.activities.report;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.map.overlay3.MapController;
import app.map.overlay3.MapState;
import app.listeners.report.DetailsLayoutListener;
import app.map.fragment.MapFragment;
import app.map.fragment.MapScreenFragment;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.views.ReportDetailsView;

public class ReportDetailsActivity extends BaseActivity {

    // ----------------------------------------------------------------------------------
    //
    // VARIABLES
    //
    // ----------------------------------------------------------------------------------

    public ReportDetailsView detailsView;
    public TextView titleView;

    public MapFragment mapFragment;

    public BottomSheetBehavior sheetBehavior;

    public BaseReport report;

    // ----------------------------------------------------------------------------------
    //
    // LIFECYCLE START
    //
    // ----------------------------------------------------------------------------------

    public ReportDetailsActivity() {
        // The map fragment exists from construction, so setUpViews and onConfigurationChanged can
        // use it directly.
        MapScreenFragment.MapFragmentBuilder builder = MapScreenFragment.newBuilder();
        builder.setHideButtons(true);
        mapFragment = builder.build();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the same details setup after a configuration change, using the current map
        // manager and sheet behavior.
        detailsView.setup(mapFragment.mapManager, sheetBehavior, 0, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each emitted boolean picks the night-mode black or the primary dark color for the status
        // bar.
        addSubscription(AppUtils.Helpers.getNightmodeBus().subscribe((aBoolean) -> getWindow().setStatusBarColor(getResources().getColor(aBoolean ? R.color.nightmodeBlack : R.color.primaryColorDark))));
    }

    // ----------------------------------------------------------------------------------
    //
    // EVENTS
    //
    // ----------------------------------------------------------------------------------

    public void close() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // ----------------------------------------------------------------------------------
    //
    // INIT VIEWS
    //
    // ----------------------------------------------------------------------------------

    public void setUpViews() {

        MapFragment fragment = mapFragment;
        MapState mapState = new MapState();
        // A disabled MapState is set as the fragment's callbacks and, when a controller already
        // exists, also on the controller.
        mapState.setEnabled(false);
        fragment.mapCallbacks = mapState;
        MapController mapController = fragment.controller;
        if (mapController != null) {
            mapController.setMapState(mapState);
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless detailsView sits in a
        // CoordinatorLayout with a bottom sheet behavior.
        sheetBehavior = BottomSheetBehavior.from(detailsView);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mapContainer, mapFragment);
        // Commits even after state has been saved; the addition can then be lost on restore.
        transaction.commitAllowingStateLoss();

        // Precondition: report is non-null; incidents take their label from the incident type,
        // other reports from their category.
        if (report.isIncident()) {
            titleView.setText(report.asIncident().getType().getLabel(this));
        } else {
            titleView.setText(report.getCategory().getLabel(this));
        }

        detailsView.setup(mapFragment.mapManager, sheetBehavior, 0, true);
        // The layout listener receives the activity so it can reach the sheet behavior and map
        // fragment through the static getters.
        detailsView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailsLayoutListener(this));
    }

    // ----------------------------------------------------------------------------------
    //
    // HELPERS
    //
    // ----------------------------------------------------------------------------------

    public static BottomSheetBehavior getSheetBehavior(ReportDetailsActivity activity) {
        return activity.sheetBehavior;
    }

    public static MapFragment getMapFragment(ReportDetailsActivity activity) {
        return activity.mapFragment;
    }

    /**
     * Returns null for lane-closed reports; callers need to handle that.
     */
    public static PendingIntent createPendingIntent(Context context, BaseReport report, int baseRequestCode) {
        // lane-closed reports have no details screen
        if (report instanceof CitsLaneClosed) {
            return null;
        }

        org.androidannotations.api.builder.IntentBuilder builder = ReportDetailsActivity_.createIntentBuilder(context);
        builder.get().putExtra("mReport", report);
        // With flags 0, PendingIntent matching ignores extras, so a repeated request code for the
        // same target gives back an existing intent with its earlier report.
        return PendingIntent.getActivity(context, baseRequestCode, builder.get(), 0);
    }
}
