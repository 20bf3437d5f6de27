/*
 * Shows the details of one off-street parking place: free spaces, address, today's rate, opening
 * hours, height limit and total places. It also warns when the place does not match the user's
 * parking filters. The subclass binds the views and reads the parking and destination from intent
 * extras before resume, and onResume then rewrites the labels from the parking each time the
 * screen returns. Shadows and spacing follow which optional sections are visible, and the navigate
 * button either starts a route itself or hands the destination back to a caller that asked for a
 * result.
 */
package nl.talririx.controllers.activities.citsParking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.ContextCompat;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.ui.menu.ActionMenuHelper;
import app.factory.ContextWindowView;
import app.navigation.checker.DimensionUtils;
import app.misc.CitsHelper;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.nightmode.NightmodeTextView;

public class CitsParkingActivity extends BaseActivity {

    /**
     * Must be set before setupToolbar runs, since setupToolbar attaches and inflates through it.
     */
    public ActionMenuHelper presenter;

    public CitsParking parking;
    public Destination destination;

    public TextView titleView;
    public ActionMenuView toolbarActionView;

    public View errorDialogView;
    public TextView errorDialogEditText;
    public TextView errorDialogCloseText;

    public TextView parkingTitleText;
    public TextView parkingSubtitleText;
    public NightmodeTextView freeSpacesText;
    public TextView addressText;
    public Button navigateButton;

    public View openingHoursView;
    public LinearLayout openingHoursContent;
    public View openingHoursShadow;

    public View ratesView;
    public NightmodeTextView ratesText;
    public View ratesShadow;

    public View otherView;
    public TextView other1LeftText;
    public NightmodeTextView other1RightText;
    public TextView other2LeftText;
    public NightmodeTextView other2RightText;
    public View leftRightSpacingView;

    public Button vehicleSettingsButton;

    /**
     * Called once the views are bound. The helper is attached to this activity before it inflates
     * the close menu into the left action view.
     */
    public void setupToolbar() {
        titleView.setText(getString(R.string.common_parking));

        // Menu
        presenter.attach(this);
        presenter.inflateMenu(R.menu.menu_close, (MenuBuilder) toolbarActionView.getMenu(), null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The warning shows only when the parking fails the user's filters. Its close link hides
        // it until the next resume.
        errorDialogView.setVisibility(CitsHelper.matchesParkingFilters(parking, this) ? View.GONE : View.VISIBLE);

        parkingTitleText.setText(parking.getName());
        parkingSubtitleText.setText(getString(R.string.common_off_street_parking));
        int capacity = parking.getCapacity();
        // Capacity -1 means unknown and 0 means full, shown in the warning color. Any other value
        // is formatted, so 12 fills the free-spaces string with "12". The override color is reset
        // in the other branches because the same view would otherwise keep the warning color
        // across resumes.
        if (capacity == -1) {
            freeSpacesText.setOverrideTextColor(null);
            freeSpacesText.setText(getString(R.string.parking_unknown_free_spaces));
        }
        else if (capacity == 0) {
            freeSpacesText.setOverrideTextColor(ContextCompat.getColor(this, R.color.warning_color));
            freeSpacesText.setText(getString(R.string.parking_no_free_spaces));
        }
        else {
            freeSpacesText.setOverrideTextColor(null);
            freeSpacesText.setText(String.format(getString(R.string.parking_x_free_spaces), new StringBuilder().append(parking.getCapacity()).toString()));
        }

        // Hidden for a null or empty address, but the text is set either way.
        addressText.setVisibility(AppUtils.Helpers.isNullOrEmpty(parking.getAddress()) ? View.GONE : View.VISIBLE);
        addressText.setText(parking.getAddress());

        {
            String todayPrice = parking.getTodayPriceText(this);
            // This block only makes the rates visible and never hides them, so their starting
            // visibility comes from the layout.
            if (!AppUtils.Helpers.isNullOrEmpty(todayPrice)) {
                ratesView.setVisibility(View.VISIBLE);
                ratesText.setText(todayPrice);
            }
        }

        {
            Map<String, String> openingHours = parking.getOpeningTimes(this);
            openingHoursContent.removeAllViews();
            // With hours listed, there is one row per map entry in the map's iteration order, then
            // an exit row. That row shows the 24/7 label when exit is possible, otherwise a grayed
            // unknown.
            if (openingHours.size() > 0) {
                openingHoursView.setVisibility(View.VISIBLE);
                for (Map.Entry<String, String> entry : openingHours.entrySet()) {
                    addRow(entry.getKey(), entry.getValue());
                }
                // openingHoursContent is cleared before the rows are appended, so each run of
                // onResume rebuilds the rows.
                if (parking.isExitPossible()) {
                    addRow(getString(R.string.common_uitrijden), getString(R.string.common_247));
                }
                else {
                    addRow(getString(R.string.common_uitrijden), getString(R.string.common_unknown), true);
                }
            }
            else if (parking.isExitPossible()) {
                openingHoursView.setVisibility(View.VISIBLE);
                addRow(getString(R.string.common_inrijden), getString(R.string.common_unknown), true);
                addRow(getString(R.string.common_uitrijden), getString(R.string.common_247));
            }
        }

        // Shown when either the height or the total places is known, and the missing one gets a
        // grayed unknown. Example: height 0 and total 300 give unknown on the first row and 300 on
        // the second.
        if (parking.getMaxHeightM() > 0 || parking.getTotalCapacity() > 0) {
            otherView.setVisibility(View.VISIBLE);
            other1LeftText.setText(getString(R.string.parking_max_height));
            if (parking.getMaxHeightM() > 0) {
                // The height is printed as the number directly followed by the short meter suffix.
                other1RightText.setText(new StringBuilder().append(parking.getMaxHeightM()).append(getString(R.string.metrics_meter_short)).toString());
            }
            else {
                other1RightText.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed));
                other1RightText.setText(getString(R.string.common_unknown));
            }

            other2LeftText.setText(getString(R.string.common_parkings));
            if (parking.getTotalCapacity() > 0) {
                other2RightText.setText(new StringBuilder().append(parking.getTotalCapacity()).toString());
            }
            else {
                other2RightText.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed));
                other2RightText.setText(getString(R.string.common_unknown));
            }
        }

        // A shadow sits under a section only when a section below it is visible. Rates get one if
        // hours or other show, and hours get one if other shows.
        if (openingHoursView.getVisibility() == View.VISIBLE || otherView.getVisibility() == View.VISIBLE) {
            ratesShadow.setVisibility(View.VISIBLE);
        }
        if (otherView.getVisibility() == View.VISIBLE) {
            openingHoursShadow.setVisibility(View.VISIBLE);
        }
        // The side spacing appears as soon as any of the three optional sections is visible.
        if (ratesView.getVisibility() == View.VISIBLE || openingHoursView.getVisibility() == View.VISIBLE || otherView.getVisibility() == View.VISIBLE) {
            leftRightSpacingView.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every resume, and each assignment replaces the previous one.
        // This link and the vehicle settings button open settings with the same first-screen
        // extra.
        errorDialogEditText.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingsActivity_.class);
            intent.putExtra("mFirstSettingsScreen", 10);
            startActivity(intent);
        });

        errorDialogCloseText.setOnClickListener(v -> errorDialogView.setVisibility(View.GONE));

        vehicleSettingsButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingsActivity_.class);
            intent.putExtra("mFirstSettingsScreen", 10);
            startActivity(intent);
        });

        navigateButton.setOnClickListener(v -> {
            // getCallingActivity is non-null only when this screen was started for a result. In
            // that case the destination goes back under mDestination instead of a route starting
            // here.
            if(getCallingActivity() == null) {
                ContextWindowView.Companion.getInstance(this).startRoute(destination);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("mDestination", destination);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Adds a row whose right value keeps the normal day and night colors.
     */
    public final void addRow(String lblLeft, String lblRight) {
        addRow(lblLeft, lblRight, false);
    }
    /**
     * Builds one horizontal row of the opening hours block. The left label has zero width and
     * weight 1, so it fills the remaining space and pushes the bold right value to the end, with
     * 16dp padding between them. The 6dp top margin spaces the rows apart.
     */
    public final void addRow(String lblLeft, String lblRight, boolean isGrayed) {
        LinearLayout row = new LinearLayout(this);
        {
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parms.topMargin = DimensionUtils.dpToPx(6);
            row.setLayoutParams(parms);
        }
        row.setOrientation(LinearLayout.HORIZONTAL);

        {
            NightmodeTextView leftLabel = new NightmodeTextView(this, null);
            {
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                parms.weight = 1;
                leftLabel.setLayoutParams(parms);
            }
            leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            leftLabel.setDayTextColorRes(R.color.primaryColorInverse);
            leftLabel.setNightTextColorRes(R.color.nightmodeWhite);
            leftLabel.setText(lblLeft);
            row.addView(leftLabel);
        }

        {
            NightmodeTextView rightLabel = new NightmodeTextView(this, null);
            rightLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rightLabel.setPadding(DimensionUtils.dpToPx(16), 0, 0, 0);
            rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rightLabel.setTypeface(null, Typeface.BOLD);
            rightLabel.setDayTextColorRes(R.color.primaryColorInverse);
            rightLabel.setNightTextColorRes(R.color.nightmodeWhite);
            // The grayed color overrides the day and night colors set just above.
            if (isGrayed) {
                rightLabel.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed));
            }
            rightLabel.setText(lblRight);
            row.addView(rightLabel);
        }

        // Every row is appended to openingHoursContent, whichever section the caller's labels
        // describe.
        openingHoursContent.addView(row);
    }
}
