/*
 * Checks that a usable location, and optionally a heading, is available for a report, then hands a
 * confirmed location back to the caller. onCreate reads two optional extras, decides locationValid
 * from the last known location and shows RetrieveLocationDialogFragment. Further fragments arrive
 * through onFragment. returnLocation ends the activity with RESULT_OK and the location. logResult
 * records an analytics event named from the result code and locationValid, with the report type,
 * the minutes since HmpState.startTime and the seconds since the latest onResume.
 */
package nl.talririx.controllers.activities.retrieve;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtilsKt;
import app.reports.model.AnalyticsParam;
import app.state.HmpState;
import app.state.LocationState;
import app.config.contract.AppUtils;
import app.model.ItemSource;
import app.callbacks.fragment.FragmentCallback;
import app.report.fragments.RetrieveLocationDialogFragment;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.report.ReportActivity;

public final class RetrieveLocationAndDirectionActivity extends BaseActivity implements FragmentCallback {

    /**
     * Result codes for logResult; CODE_FAILED is 0, set in the static block.
     */
    public static final int CODE_FAILED;
    public static final int CODE_RETRY = 1;
    public static final int CODE_SUCCESS = 2;
    public static final int CODE_CANCEL = 3;
    public static final String EXTRA_ALSO_VALIDATE_DIRECTION = "alsoValidateDirection";
    public static final String EXTRA_REPORT_TYPE_ID = "reportTypeId";


    /**
     * Starts true and only turns false when a direction is required but the last location has no
     * bearing; it picks "location" or "direction" in event names.
     */
    public boolean locationValid;
    public boolean validateDirection;
    public int reportTypeId;
    /**
     * -1 marks that onResume has not run yet, and getScreenTimeSeconds then returns 0.
     */
    public long sessionStartMillis;


    static {
        CODE_FAILED = 0;
    }

    public RetrieveLocationAndDirectionActivity() {
        reportTypeId = ItemSource.OTHER.id;
        sessionStartMillis = -1L;
        locationValid = true;
    }

    public static final int getCodeFailed() {
        return CODE_FAILED;
    }

    public static final int getCodeRetry() {
        return CODE_RETRY;
    }

    public static final int getCodeSuccess() {
        return CODE_SUCCESS;
    }

    public static final int getCodeCancel() {
        return CODE_CANCEL;
    }

    public static final String getExtraAlsoValidateDirection() {
        return EXTRA_ALSO_VALIDATE_DIRECTION;
    }

    public static final String getExtraReportTypeId() {
        return EXTRA_REPORT_TYPE_ID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_location);
        // A missing extra leaves validateDirection false.
        if (getIntent() != null ? getIntent().hasExtra(EXTRA_ALSO_VALIDATE_DIRECTION) : false) {
            Intent intent = getIntent();
            if (intent == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            validateDirection = intent.getBooleanExtra(EXTRA_ALSO_VALIDATE_DIRECTION, false);
        }
        if (getIntent() != null ? getIntent().hasExtra(EXTRA_REPORT_TYPE_ID) : false) {
            Intent intent = getIntent();
            if (intent == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A missing extra keeps the ItemSource.OTHER id set in the constructor.
            reportTypeId = intent.getIntExtra(EXTRA_REPORT_TYPE_ID, ItemSource.OTHER.id);
        }
        // No last location counts as valid; a location with a bearing keeps the constructor's
        // true.
        Location lastLocation = LocationState.lastLocation;
        if (lastLocation == null) {
            locationValid = true;
        } else {
            if (validateDirection && !lastLocation.hasBearing()) {
                locationValid = false;
            }
        }
        // The dialog fragment is always added, whatever locationValid is.
        AppUtilsKt.addFragment(this, R.id.fragmentHolder, new RetrieveLocationDialogFragment(), null);
    }

    @Override
    public void onFragment(Fragment f, boolean addToBackStack) {
        // A null fragment throws instead of adding nothing.
        if (f != null) {
            AppUtilsKt.addFragmentWithAnimation(this, R.id.fragmentHolder, f, addToBackStack, null);
        } else {
            Intrinsics.checkNotNullParameter(null, "fragment");
            throw null;
        }
    }

    public final boolean isLocationValid() {
        return locationValid;
    }

    public final boolean isValidateDirection() {
        return validateDirection;
    }

    /**
     * A null location throws; otherwise the caller receives it under the valid-location key with
     * RESULT_OK.
     */
    public final void returnLocation(Location validLocation) {
        if (validLocation == null) {
            Intrinsics.checkNotNullParameter(null, "validLocation");
            throw null;
        }
        Intent intent = new Intent();
        intent.putExtra(ReportActivity.getValidLocationKey(), validLocation);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so screen time counts from the latest resume.
        sessionStartMillis = System.currentTimeMillis();
    }

    public final void logResult(int resultCode) {
        // Truncated minutes, e.g. a startTime 150000 ms ago gives 2.
        long sessionTime = TimeUnit.MILLISECONDS.toMinutes(Math.abs(HmpState.startTime - System.currentTimeMillis()));
        long screenTimeSeconds = getScreenTimeSeconds();
        String event;
        if (resultCode == CODE_SUCCESS) {
            event = locationValid ? "report - retrieve location - success" : "report - retrieve direction - success";
        } else if (resultCode == CODE_RETRY) {
            event = locationValid ? "report - retrieve location - retry" : "report - retrieve direction - retry";
        } else if (resultCode == CODE_CANCEL) {
            event = locationValid ? "report - retrieve location - cancel" : "report - retrieve direction - cancel";
        } else {
            event = locationValid ? "report - retrieve location - failed" : "report - retrieve direction - failed";
        }
        AppUtils.Helpers.logEventWithParams(event, new AnalyticsParam("typeId", String.valueOf(reportTypeId)), new AnalyticsParam("sessionTimeMinutes", String.valueOf(sessionTime)), new AnalyticsParam("screenTimeSeconds", String.valueOf(screenTimeSeconds)));
    }

    public final long getScreenTimeSeconds() {
        if (sessionStartMillis == -1L) {
            return 0L;
        }
        // Truncated seconds, e.g. 4500 ms since the last resume gives 4.
        return TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - sessionStartMillis));
    }
}
