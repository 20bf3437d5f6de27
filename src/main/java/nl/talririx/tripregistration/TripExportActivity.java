package nl.talririx.tripregistration;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.trip.DateFromClickListener;
import app.trip.DateToClickListener;
import app.trip.ExportBackListener;
import app.trip.Trip;
import app.trip.TripExportClickListener;
import app.trip.TripTarget;
import app.trip.TripViewModel;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Exports the registered trips of a period as CSV: a start and an end date (picked with date
 * pickers, from a month ago until today), tabs for all, private or business trips, and an export
 * button that shares the file.
 */
public class TripExportActivity extends BaseActivity {
    public Calendar startDate;
    public Calendar endDate;
    public TripViewModel tripViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default range: from one month back to now, on the same day of the month. Calendar clamps
        // the day, so 31 March gives 28 or 29 February.
        endDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        tripViewModel = ViewModelProviders.of(this).get(TripViewModel.class);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.tripregistration_export);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new ExportBackListener(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.default_toolbar_height)));

        TabLayout tabs = new TabLayout(this);
        tabs.setId(R.id.activityTripExportTabLayout);
        // The tab position is used as the trip target value below, so this order must keep
        // matching the TripTarget values.
        for (TripTarget target : new TripTarget[]{TripTarget.UNDEFINED, TripTarget.PRIVATE, TripTarget.BUSINESS}) {
            tabs.addTab(tabs.newTab().setText(getString(target.titleRes)));
        }
        root.addView(tabs);

        root.addView(dateView(R.id.activityTripExportDateFrom, startDate, new DateFromClickListener(this, this)));
        root.addView(dateView(R.id.activityTripExportDateTo, endDate, new DateToClickListener(this, this)));

        Button export = new Button(this);
        export.setText(R.string.tripregistration_export);
        export.setOnClickListener(new TripExportClickListener(this));
        root.addView(export);
        setContentView(root);
    }

    private NightmodeTextView dateView(int id, Calendar date, android.view.View.OnClickListener listener) {
        NightmodeTextView view = new NightmodeTextView(this, null);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        // 16 dp in pixels, for example 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(DateFormat.getDateInstance().format(date.getTime()));
        view.setOnClickListener(listener);
        return view;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /** The trips of the chosen tab from the start of the start day to the end of the end day. */
    public static final List<Trip> loadSelectedTrips(TripExportActivity activity) {
        // Cloned because set() changes the calendar; the activity's dates stay as picked.
        Calendar from = (Calendar) activity.startDate.clone();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = (Calendar) activity.endDate.clone();
        // End of the end day, so picking the 5th to the 5th covers that whole day rather than
        // stopping at the picked time.
        to.set(Calendar.HOUR_OF_DAY, 23);
        to.set(Calendar.MINUTE, 59);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);
        int tab = ((TabLayout) activity.findViewById(R.id.activityTripExportTabLayout)).getSelectedTabPosition();
        // Positions up to UNDEFINED's value load trips of every target; any other position is
        // passed on as the target.
        if (tab <= TripTarget.UNDEFINED.value) {
            return activity.tripViewModel.getTripsBetween(from.getTimeInMillis(), to.getTimeInMillis());
        }
        return activity.tripViewModel.getTripsByTargetBetween(tab, from.getTimeInMillis(), to.getTimeInMillis());
    }

    /** Writes the trips to trips.csv in the directory; null when the file cannot be written. */
    public static final File exportTripsCsv(TripExportActivity activity, File directory, List<Trip> trips) {
        // Fixed name: FileWriter truncates, so each export replaces the previous file in the
        // directory.
        File file = new File(directory, "trips.csv");
        // Default-locale short date and time, which may contain commas; csvLine's quoting keeps
        // them inside one field.
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        try (Writer writer = new FileWriter(file)) {
            // Five header columns to match the rows; the last, the target, has an empty title.
            writer.write(csvLine(activity.getString(R.string.tripregistration_tripID), activity.getString(R.string.tripregistration_start),
                    activity.getString(R.string.tripregistration_end), activity.getString(R.string.tripregistration_distance),
                    ""));
            for (Trip trip : trips) {
                writer.write(csvLine(String.valueOf(trip.id),
                        format.format(trip.startTime) + " " + nonNull(trip.startAddress),
                        format.format(trip.endTime) + " " + nonNull(trip.endAddress),
                        String.format(Locale.ENGLISH, "%.1f", trip.totalDistance()),
                        activity.getString(TripTarget.Companion.fromValue(trip.target).titleRes)));
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private static String nonNull(String text) {
        // A missing address leaves only the time and a trailing space in the cell.
        return text != null ? text : "";
    }

    /** Quotes every field, doubling quotes inside it. */
    private static String csvLine(String... fields) {
        StringBuilder line = new StringBuilder();
        for (String field : fields) {
            if (line.length() > 0) {
                line.append(',');
            }
            // For example 5 "Main" becomes "5 ""Main""". Lines end with a bare \n.
            line.append('"').append(field.replace("\"", "\"\"")).append('"');
        }
        return line.append('\n').toString();
    }
}
