/*
 * Binds an Incident into the shared details layout and adds a verify button, a confirmation
 * counter and a mute icon. The summary text shrinks in steps as the cause text gets longer. For
 * road-condition types, the mute icon opens a confirmation dialog that toggles the incident's
 * ignored state through AppUtilsKt and then sets the icon with updateMuteIcon. Other types hide
 * the icon but keep its space. Whether the incident is expired decides if the verify button and
 * counter appear and which weight sum the share row gets.
 */
package app.report.detail.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.report.ReportVerifySheet;
import app.dialog.alert.StyledAlertDialog;
import app.core.AppUtilsKt;
import app.state.HmpState;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * The RecyclerView ViewHolder used to display an incident.
 */
public class IncidentViewHolder extends BaseReportViewHolder {

    /**
     * Created once per holder; each verify click points it at the incident bound at that time.
     */
    public final ReportVerifySheet reportActions = new ReportVerifySheet();

    /**
     * The same view as the base shareContainer, typed as LinearLayout so its weight sum can be
     * changed.
     */
    public final LinearLayout shareContainerLayout;
    public final TextView verifyButton;
    public final TextView timesConfirmedView;
    public final View timesConfirmedContainer;
    public final ImageView muteIcon;


    public IncidentViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_common);
        shareContainerLayout = itemView.findViewById(R.id.shareReportContainer);
        verifyButton = itemView.findViewById(R.id.verifyReport);
        timesConfirmedView = itemView.findViewById(R.id.timesConfirmed);
        timesConfirmedContainer = itemView.findViewById(R.id.timesConfirmedContainer);
        muteIcon = itemView.findViewById(R.id.dempen);
    }

    @Override public void bindReport(BaseReport report) {
        final Incident incident = (Incident) report;
        titleView.setText(incident.getType().getLabel(itemView.getContext()));
        contentView.setText(incident.getRoadName());

        // show description ONLY with custom font size for varying length
        String summary = incident.getCause(itemView.getContext(), false);

        // The font size depends on summary length: over 200 chars gives 12sp, 126 to 200 gives
        // 14sp, 76 to 125 gives 16sp, anything shorter 18sp. For example, 150 chars gives 14sp.
        if (!TextUtils.isEmpty(summary)) {
            int strLen = summary.length();
            int fontSize = 18;
            if (strLen > 200) fontSize = 12; else if (strLen > 125) fontSize = 14; else if (strLen > 75) fontSize = 16;
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            summaryView.setText(summary);
        } else {
            // An empty or null summary resets to 18sp so a smaller size from an earlier bind of
            // this recycled holder does not carry over.
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            summaryView.setText(summary);
        }

        Incident.IncidentType incidentType = incident.getType();

        //The mute icon is only visible for incident types that can be muted
        if (Incident.COMPANION.isRoadConditionType(incidentType)) {
            // Set visible explicitly, because an earlier bind of another type may have made it
            // INVISIBLE.
            muteIcon.setVisibility(View.VISIBLE);

            //When muted
            if (AppUtilsKt.isIncidentIgnored(incident, itemView.getContext())) updateMuteIcon(true);

            // OnClick call the mute method
            muteIcon.setOnClickListener(v -> {
                //Check if the incident was muted
                boolean favoriteClicked = !AppUtilsKt.isIncidentIgnored(incident, muteIcon.getContext());

                //Change the content of the popup based on if it is muted
                StyledAlertDialog dialog = new StyledAlertDialog(itemView.getContext());
                // The lowercased type label is inserted into the dialog's title and message
                // strings.
                String incidentLabel = incident.getType().getLabel(itemView.getContext()).toLowerCase();
                // favoriteClicked is true when the incident is not ignored yet, so this branch
                // offers to mute it. The state is read when the icon is clicked, not when the view
                // is bound.
                if (favoriteClicked) {
                    dialog.setTitle(itemView.getContext().getString(R.string.action_toggle_mute_incident_on, incidentLabel));
                    dialog.setMessage(itemView.getContext().getString(R.string.mute_incident_question, incidentLabel));
                    dialog.setNegativeButton(itemView.getContext().getString(R.string.action_cancel), (dialog1, id1) -> dialog1.cancel());
                    dialog.setPositiveButton(itemView.getContext().getString(R.string.action_ok), (dialog1, id) -> {
                        // Toggling flips the stored ignored state, then the icon is set to match:
                        // muted here, not-muted in the other branch.
                        AppUtilsKt.toggleIncidentIgnored(incident, muteIcon.getContext());
                        updateMuteIcon(true);
                        dialog1.cancel();
                    });
                } else {
                    // The unmute dialog has only a positive button, so dismissing it any other way
                    // leaves the state unchanged.
                    dialog.setTitle(itemView.getContext().getString(R.string.common_yes));
                    dialog.setMessage(itemView.getContext().getString(R.string.incidentbeheer_dempen_gewaarschuwd, incidentLabel));
                    dialog.setPositiveButton(itemView.getContext().getString(R.string.action_ok), (dialog1, id) -> {
                        AppUtilsKt.toggleIncidentIgnored(incident, muteIcon.getContext());
                        updateMuteIcon(false);
                        dialog1.cancel();
                    });
                }

                // Show the dialog
                dialog.show();
            });
        } else muteIcon.setVisibility(View.INVISIBLE);


        // The verify text colour follows the global night mode flag: white at night, otherwise the
        // primary colour resource.
        if (HmpState.nightModeActive) verifyButton.setTextColor(Color.WHITE);
        else verifyButton.setTextColor(verifyButton.getResources().getColor(R.color.primaryColor));

        // Expired incidents show the verify button and confirmation counter, and the share row
        // gets weight sum 2. Otherwise both are GONE and the weight sum is 1.
        if (incident.isExpired()) {
            shareContainerLayout.setWeightSum(2f);

            verifyButton.setVisibility(View.VISIBLE);
            timesConfirmedContainer.setVisibility(View.VISIBLE);

            timesConfirmedView.setText(String.valueOf(incident.getConfirmations()));
        } else {
            shareContainerLayout.setWeightSum(1f);

            verifyButton.setVisibility(View.GONE);
            timesConfirmedContainer.setVisibility(View.GONE);
        }

        // Set on every bind, even when the button is GONE, so the lambda always holds the current
        // incident.
        verifyButton.setOnClickListener((view) -> {
            reportActions.setReportDetails(itemView.getContext(), incident, null);
            reportActions.show(itemView.getContext());
        });

    }

    // Only an explicit false shows the not-muted icon; null shows the muted icon
    public final void updateMuteIcon(@Nullable Boolean state) {
        // Callers pass the state that holds after toggling: true after muting, false after
        // unmuting.
        if (state != null && !state)
            muteIcon.setImageDrawable(muteIcon.getContext().getResources().getDrawable(R.drawable.flitspaal_not_muted));
        else
            muteIcon.setImageDrawable(muteIcon.getContext().getResources().getDrawable(R.drawable.flitspaal_muted));
    }
}
