/*
 * Holds the activity, the type spinner and the model shared by SpeedTypeFragment and its
 * SpeedTypeSelectionListener.
 */
package app.welrenix.management.edit;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;
import nl.talririx.fmcore.data.model.reports.WelreNix;

public class SpeedTypeBaseFragment extends Fragment {

    public WelrenixManagementActivity activity;
    public Spinner spinner;
    public WelreNix welreNix;

    /**
     * Static accessor that lets SpeedTypeSelectionListener read the model it writes the chosen
     * type code into.
     */
    public static WelreNix getWelreNix(SpeedTypeBaseFragment fragment) {
        return fragment.welreNix;
    }
}
