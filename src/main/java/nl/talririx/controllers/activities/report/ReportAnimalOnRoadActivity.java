/*
 * Collects an animal-on-road report and returns it to the calling screen as an activity result.
 * onCreate reads the location and current road from the launching intent, shows the report type
 * name, and wires the three state radio buttons, the send button and the back control to
 * AnimalReportClickListener instances that differ by an integer code. onStart starts a background
 * road lookup when no road was passed in and attaches a progress listener to the send button.
 * onStop halts that progress. finishWithResult packs the location, road, headings and the choice
 * of confirmation page into the result intent and closes the activity.
 */
package nl.talririx.controllers.activities.report;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.state.AdviceSettings;
import app.config.contract.AppUtils;
import app.model.ItemSource;
import app.listeners.report.AnimalRoadGeocoder;
import app.listeners.report.AnimalRoadUpdater;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.views.ProgressButton;

import org.jetbrains.anko.AsyncKt;

import unnamed.AnimalReportClickListener;

public final class ReportAnimalOnRoadActivity extends BaseActivity {

    /**
     * Bearing modes choose which headings finishWithResult attaches: the device heading, its
     * opposite, or both.
     */
    public static final int BEARING_FORWARD;
    public static final int DEFAULT_BEARING_MODE;
    public static final int BEARING_BACKWARD = 1;
    public static final int BEARING_BOTH = 2;

    /**
     * Starts as BEARING_BOTH, so both headings go into the result unless this is changed.
     */
    public int bearingMode;
    /**
     * Set from DEFAULT_BEARING_MODE (0) in the constructor, and sent as the affected-lanes value.
     */
    public int defaultBearingMode;
    /**
     * finishWithResult reads 0 as alive, 1 as not alive and 2 as unknown; it starts at 2.
     */
    public int animalState;
    /**
     * Road name; when null or empty, onStart starts a lookup and finishWithResult leaves the road
     * out.
     */
    public String extraText;

    /**
     * Null when the intent lacks the extra; headings are only added when this is non-null and has
     * a bearing.
     */
    public Location location;

    public ReportAnimalOnRoadActivity() {
        bearingMode = BEARING_BOTH;
        defaultBearingMode = DEFAULT_BEARING_MODE;
        animalState = 2;
    }

    static {
        // BEARING_FORWARD is 0 and the default mode copies it, so the default bearing mode is
        // forward.
        BEARING_FORWARD = 0;
        DEFAULT_BEARING_MODE = BEARING_FORWARD;
    }

    /**
     * Static accessor that reads location from the given activity.
     */
    public static final Location getLocation(ReportAnimalOnRoadActivity activity) {
        return activity.location;
    }

    public static final void sendReport(ReportAnimalOnRoadActivity activity) {
        activity.finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_animal);

        // Both values stay null when there is no launching intent.
        location = getIntent() != null ? (Location) getIntent().getParcelableExtra(ReportActivity.getLocationKey()) : null;
        extraText = getIntent() != null ? getIntent().getStringExtra(ReportActivity.getCurrentRoadKey()) : null;

        ItemSource reportType2 = ItemSource.Companion.fromIntent(getIntent());
        TextView textView = (TextView) findViewById(R.id.reportTypeName);
        textView.setText(reportType2.displayName);

        ((RadioButton) findViewById(R.id.animalStateYes)).setOnClickListener(new AnimalReportClickListener(1, this));
        ((RadioButton) findViewById(R.id.animalStateNo)).setOnClickListener(new AnimalReportClickListener(2, this));
        ((RadioButton) findViewById(R.id.animalStateUnknown)).setOnClickListener(new AnimalReportClickListener(3, this));



        ProgressButton sendButton = (ProgressButton) findViewById(R.id.sendButton);
        // The send button's progress runs for 10000 ms.
        sendButton.setProgressDuration(10000L);
        sendButton.setOnClickListener(new AnimalReportClickListener(0, this));

        findViewById(R.id.goBack).setOnClickListener(new AnimalReportClickListener(4, this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The lookup only starts when no road text arrived in the intent.
        if (TextUtils.isEmpty(extraText)) {
            // look up the current road when none was passed in
            AsyncKt.doAsync(this, null, new AnimalRoadGeocoder(this));
        }

        ProgressButton sendButton = (ProgressButton) findViewById(R.id.sendButton);
        sendButton.setOnProgressListener(new AnimalRoadUpdater(this));
    }

    @Override
    public void onStop() {
        super.onStop();

        ProgressButton sendButton = (ProgressButton) findViewById(R.id.sendButton);
        // Halts the send button's progress while the activity is not visible; onStart attaches the
        // progress listener again.
        sendButton.stopProgress();
    }

    /**
     * Static setter that stores the road text on the given activity.
     */
    public static final void setExtraText(ReportAnimalOnRoadActivity activity, String extraText) {
        activity.extraText = extraText;
    }

    /**
     * Stores the state and stops any running send progress; the yes, no and unknown buttons are
     * checked for codes 0, 1 and 2.
     */
    public static final void setAnimalState(ReportAnimalOnRoadActivity activity, int animalState) {
        activity.animalState = animalState;
        // only the radio button matching the chosen state stays checked
        RadioButton yesButton = (RadioButton) activity.findViewById(R.id.animalStateYes);
        yesButton.setChecked(activity.animalState == 0);
        RadioButton noButton = (RadioButton) activity.findViewById(R.id.animalStateNo);
        noButton.setChecked(activity.animalState == 1);
        RadioButton unknownButton = (RadioButton) activity.findViewById(R.id.animalStateUnknown);
        unknownButton.setChecked(activity.animalState == 2);
        ((ProgressButton) activity.findViewById(R.id.sendButton)).stopProgress();
    }

    public final void finishWithResult() {
        Intent intent = new Intent();

        intent.putExtra(ReportActivity.getReportLocationKey(), location);
        if (!TextUtils.isEmpty(extraText)) {
            intent.putExtra(ReportActivity.getRoadKey(), extraText);
        }

        // Always puts defaultBearingMode under the affected-lanes key, whether or not headings are
        // added.
        intent.putExtra(ReportActivity.getAffectedLanesKey(), defaultBearingMode);
        Location location = this.location;
        if (location != null && location.hasBearing()) {
            int bearing = (int) location.getBearing();
            // The opposite heading wraps above 360, e.g. a bearing of 270.5 gives 270 and (int)
            // 450.5 = 450, minus 360 = 90; a bearing of 180 gives 360 and is kept.
            int bearingOpp = (int) (location.getBearing() + 180);
            if (bearingOpp > 360) {
                bearingOpp -= 360;
            }

            int mode = this.bearingMode;
            if (mode == BEARING_FORWARD) {
                intent.putExtra(ReportActivity.getBearing1Key(), bearing);
            } else if (mode == BEARING_BACKWARD) {
                intent.putExtra(ReportActivity.getBearing1Key(), bearingOpp);
            } else if (mode == BEARING_BOTH) {
                intent.putExtra(ReportActivity.getBearing1Key(), bearing);
                intent.putExtra(ReportActivity.getBearing2Key(), bearingOpp);
            }
        }

        // Logs one analytics event per state; any other value logs nothing.
        int bearing = this.animalState;
        if (bearing == 0) {
            AppUtils.Helpers.logEvent("144 - option - report animal on road - animal is alive");
        } else if (bearing == 1) {
            AppUtils.Helpers.logEvent("144 - option - report animal on road - animal is not alive");
        } else if (bearing == 2) {
            AppUtils.Helpers.logEvent("144 - option - report animal on road - animal status is unknown");
        }

        // The CALL_144 page is chosen only for state 0 with AdviceSettings.speedAdvice at 0; every
        // other case gets THANK_YOU.
        if (this.animalState == 0 && AdviceSettings.speedAdvice == 0) {
            intent.putExtra(ReportActivity.getConfirmPageKey(), ReportActivity.ReportPage.CALL_144);
        } else {
            intent.putExtra(ReportActivity.getConfirmPageKey(), ReportActivity.ReportPage.THANK_YOU);
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
