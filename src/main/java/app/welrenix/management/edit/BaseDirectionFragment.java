/*
 * Holds the views and model shared by the direction editing step, plus the two handlers for its
 * checkbox and its direction button. DirectionFragment fills every field in onCreateView before
 * these handlers can fire; until then the fields are null.
 */
package app.welrenix.management.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.views.BothDirectionsLayout;
import nl.talririx.views.RotationWheelView;

public class BaseDirectionFragment extends Fragment {
    public WelrenixManagementActivity activity;
    /**
     * Owned by the activity's layout, not this fragment's, so changes here show outside the
     * fragment's own view.
     */
    public BothDirectionsLayout bothDirections;
    public RotationWheelView wheel;
    public CheckBox checkBox;
    public RelativeLayout addDirectionWrapper;
    public TextView directionButton;
    public FrameLayout rotationWheelWrapper;
    public WelreNix welreNix;

    /**
     * Checkbox handler: it updates the shared layout, lets the activity adjust what is visible for
     * a direction, then has the wheel apply its rotation again.
     */
    public void onBothDirectionsChanged(CompoundButton button, boolean isChecked) {
        bothDirections.setBothDirections(isChecked);
        activity.updateDirectionVisibility();

        wheel.applyRotation(null);
    }

    /**
     * Swaps the add-direction prompt for the rotation wheel and moves the activity on to its
     * direction step.
     */
    public void onDirectionButtonClicked(View button) {
        addDirectionWrapper.setVisibility(View.GONE);
        rotationWheelWrapper.setVisibility(View.VISIBLE);

        activity.showDirectionStep();

        // 0 rather than null makes getSpeedTolerance non-null, the same test DirectionFragment
        // uses to tick the both-directions checkbox when the view is next built.
        welreNix.setSpeedTolerance(0f);
    }
}
