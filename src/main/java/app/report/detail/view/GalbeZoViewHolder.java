/*
 * Shows a GalbeZo report in the speed trap details layout, which adds first-spotted,
 * last-confirmed and confirmation-count views plus a verify button. bindReport builds the title
 * from the category label and road and copies the remaining fields into the views. It also turns
 * the HH:mm string from getCity into a relative age for the last-confirmed view. The verify button
 * opens this holder's ReportVerifySheet after pointing it at the report currently bound.
 */
package app.report.detail.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.LocalizedText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.report.ReportVerifySheet;
import app.state.HmpState;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.GalbeZo;

/**
 * The RecyclerView ViewHolder used to display a speed trap.
 */
public class GalbeZoViewHolder extends BaseReportViewHolder {

    /**
     * Created once per holder and reused on every bind; each verify click resets its details to
     * the current report before showing it.
     */
    public final ReportVerifySheet reportActions = new ReportVerifySheet();
    public final TextView firstSpottedView;
    public final TextView lastConfirmedView;
    public final TextView timesConfirmedView;
    public final TextView verifyButton;

    public GalbeZoViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_speed_trap);
        firstSpottedView = itemView.findViewById(R.id.firstSpotted);
        lastConfirmedView = itemView.findViewById(R.id.lastConfirmed);
        timesConfirmedView = itemView.findViewById(R.id.timesConfirmed);
        verifyButton = itemView.findViewById(R.id.verifyReport);
    }

    @Override public void bindReport(BaseReport report) {
        final GalbeZo galbeZo = (GalbeZo) report;
        // For the Hmp variant the title appends a formatted string built from the road and the Hmp
        // speed. Otherwise it is just the category label and road joined by a middle dot.
        if (galbeZo.isGalbeZoHmp())
            titleView.setText(galbeZo.getCategory().getLabel(itemView.getContext()) + " · " +
                    itemView.getContext().getString(R.string.speech_speed_trap_nl, galbeZo.getRoad(), String.valueOf(galbeZo.asGalbeZoHmp().getHmpSpeed())));
        else
            titleView.setText(galbeZo.getCategory().getLabel(itemView.getContext()) + " · " + galbeZo.getRoad());

        // A null or empty comment hides the content view so it takes no space; the text is set
        // either way.
        contentView.setVisibility(TextUtils.isEmpty(galbeZo.getComment()) ? View.GONE : View.VISIBLE);
        contentView.setText(galbeZo.getComment());
        summaryView.setText(galbeZo.getPlace());
        firstSpottedView.setText(galbeZo.getStreet());
        try {
            // get current date
            Calendar today = Calendar.getInstance();

            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            Calendar parsedTime = Calendar.getInstance();
            // Parsing only hours and minutes yields that clock time on the epoch day. A parse
            // failure jumps to the catch and skips the rest of the age display.
            parsedTime.setTime(timeFormat.parse(galbeZo.getCity()));

            // Moves the parsed clock time onto today's date, keeping its hour and minute.
            parsedTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), parsedTime.get(Calendar.HOUR_OF_DAY), parsedTime.get(Calendar.MINUTE));

            // Minutes elapsed since that time today; the value is negative when the clock time is
            // later than now.
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - parsedTime.getTimeInMillis());
           // A time later than now is read as yesterday. For example, at 00:10 a time of 23:50
           // first gives about -1420 minutes, then 20 minutes once moved back one day.
           if(diffInMinutes < 0) {
               Calendar yesterday = Calendar.getInstance();
               yesterday.add(Calendar.DAY_OF_MONTH, -1);
               parsedTime.set(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH), parsedTime.get(Calendar.HOUR_OF_DAY), parsedTime.get(Calendar.MINUTE));
               diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - parsedTime.getTimeInMillis());
            }

           // Clamped so that a report confirmed this very minute shows 1 instead of 0.
           if(diffInMinutes < 1) diffInMinutes = 1;

            // Past two hours (120 minutes) the absolute clock time is shown instead; parsing and
            // formatting again normalises it to HH:mm.
            if(diffInMinutes > 2 * 60)
                lastConfirmedView.setText(timeFormat.format(timeFormat.parse(galbeZo.getCity())));
            else {
                lastConfirmedView.setText(itemView.getResources().getString(R.string.x_min_ago, String.valueOf(diffInMinutes)));

                // Ages from 31 to 120 minutes are drawn red, and 1 to 30 minutes black.
                if(diffInMinutes > 30) lastConfirmedView.setTextColor(Color.RED);
                else lastConfirmedView.setTextColor(Color.BLACK);
            }

        } catch (ParseException e) {
            // The error is logged and binding continues with the confirmation count and verify
            // button.
            LocalizedText.logError("Date parseException: ", e);
        }

        timesConfirmedView.setText(String.valueOf(galbeZo.getUpdateCount()));


        // The text colour follows the global night mode flag as it stands at bind time: white at
        // night, otherwise the primary colour resource.
        if (HmpState.nightModeActive) verifyButton.setTextColor(Color.WHITE);
        else verifyButton.setTextColor(verifyButton.getResources().getColor(R.color.primaryColor));


        // Setting the listener on each bind replaces the previous one, so the lambda captures the
        // report bound now.
        verifyButton.setOnClickListener((view) -> {
            reportActions.setReportDetails(itemView.getContext(), galbeZo, null);
            reportActions.show(itemView.getContext());
        });
    }
}
