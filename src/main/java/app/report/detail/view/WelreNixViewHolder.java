/*
 * Binds a WelreNix report into the speed cam details layout, with a speed sign label, a mute icon
 * and a verify button. The mute icon shows and toggles a favorite flag kept by AppUtilsKt. When
 * WelreNix.Companion.isAvailable returns true, the icon is forced to the muted image and a click
 * only shows an informational dialog. All dialogs use the context taken from the parent at
 * construction.
 */
package app.report.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.report.ReportVerifySheet;
import app.dialog.alert.StyledAlertDialog;
import app.core.AppUtilsKt;
import app.state.HmpState;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.WelreNix;

/**
 * The RecyclerView ViewHolder used to display a speed camera.
 */
public class WelreNixViewHolder extends BaseReportViewHolder {
    /**
     * Taken from the parent at construction. Verify clicks cast it to FragmentActivity, so the
     * list must be hosted in one.
     */
    public Context context;

    public final TextView speedSignView;
    public final TextView verifyButton;
    public final ImageView muteIcon;

    public WelreNixViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_speed_cam);
        context = parent.getContext();

        speedSignView = itemView.findViewById(R.id.speedSign);
        verifyButton = itemView.findViewById(R.id.verifyReport);
        muteIcon = itemView.findViewById(R.id.dempen);
    }

    /**
     * If isAvailable is true, updateMuteIcon receives null and shows the muted image. Otherwise
     * the icon follows the stored favorite flag: true shows muted, false shows not-muted.
     */
    @Override public void bindReport(BaseReport report) {
        final WelreNix welreNix = (WelreNix) report;
        titleView.setText(R.string.common_speed_cam);
        contentView.setText(welreNix.getRoad());
        summaryView.setText(welreNix.getPlace());
        speedSignView.setText(welreNix.getIconLabel());

        //A speed cam of a muted type always shows the muted icon
        updateMuteIcon(WelreNix.Companion.isAvailable(context, welreNix) ? null : AppUtilsKt.isWelreNixFavorite(welreNix, muteIcon.getContext()));

        //OnClick call the mute method
        muteIcon.setOnClickListener(v -> {
            // Checked again at click time; when true the user only sees a message and nothing is
            // toggled.
            if (WelreNix.Companion.isAvailable(context, welreNix)) {
                // Assigned to AlertDialog.Builder, so StyledAlertDialog is used here as a builder
                // type.
                AlertDialog.Builder dialog = new StyledAlertDialog(context);
                dialog.setTitle(context.getString(R.string.oops));
                dialog.setMessage(context.getString(R.string.welrenix_has_muted_type));
                dialog.setPositiveButton(context.getString(R.string.action_ok), (dialog1, id) -> dialog1.cancel());
                dialog.show();
            } else {
                //Check if the flitspaal was muted
                boolean favoriteClicked = !AppUtilsKt.isWelreNixFavorite(welreNix, muteIcon.getContext());

                //Change the content of the popup based on if it is muted
                StyledAlertDialog dialog = new StyledAlertDialog(context);
                // favoriteClicked is true when the report is not a favorite yet, so this branch
                // offers to mute it. The negative button only closes the dialog.
                if (favoriteClicked) {
                    dialog.setTitle(context.getString(R.string.action_toggle_mute_speed_cam_on));
                    dialog.setMessage(context.getString(R.string.mute_welrenix_question));
                    dialog.setNegativeButton(context.getString(R.string.action_cancel), (dialog1, id1) -> dialog1.cancel());
                    dialog.setPositiveButton(context.getString(R.string.action_ok), (dialog1, id) -> {
                        // Toggles the flag, then sets the icon to muted; the other branch does the
                        // reverse with the not-muted image.
                        AppUtilsKt.toggleWelreNixFavorite(welreNix, muteIcon.getContext());
                        updateMuteIcon(true);
                        dialog1.cancel();
                    });
                } else {
                    // The unmute dialog has only an OK button, so closing it any other way leaves
                    // the flag unchanged.
                    dialog.setTitle(context.getString(R.string.common_yes));
                    dialog.setMessage(context.getString(R.string.flitspaalbeheer_dempen_gewaarschuwd));
                    dialog.setPositiveButton(context.getString(R.string.action_ok), (dialog1, id) -> {
                        AppUtilsKt.toggleWelreNixFavorite(welreNix, muteIcon.getContext());

                        updateMuteIcon(false);
                        dialog1.cancel();
                    });
                }

                // Show the dialog
                dialog.show();
            }
        });

        // The verify text colour follows the global night mode flag: white at night, otherwise the
        // primary colour resource.
        if (HmpState.nightModeActive) verifyButton.setTextColor(Color.WHITE);
        else verifyButton.setTextColor(verifyButton.getResources().getColor(R.color.primaryColor));

        // A new sheet is built on each click and shown with showIfNotShowing on the context cast
        // to FragmentActivity.
        verifyButton.setOnClickListener((view) -> {
            ReportVerifySheet mapDetailSheet = new ReportVerifySheet();
            mapDetailSheet.setReportDetails(context, welreNix, null);
            mapDetailSheet.showIfNotShowing((FragmentActivity) context);
        });
    }

    // Only an explicit false shows the not-muted icon; null shows the muted icon
    public final void updateMuteIcon(@Nullable Boolean state) {
        // Passing null, as bindReport does when isAvailable is true, shows the muted image just as
        // true does.
        if (state != null && !state)
            muteIcon.setImageDrawable(muteIcon.getContext().getResources().getDrawable(R.drawable.flitspaal_not_muted));
        else
            muteIcon.setImageDrawable(muteIcon.getContext().getResources().getDrawable(R.drawable.flitspaal_muted));

    }
}
