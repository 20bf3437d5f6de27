/*
 * Builds the screen for starting on motion. If Play services are unavailable, it alerts the user,
 * disables the switch and hides the options. Otherwise the switch mirrors PrefKeys.motionAutoStart
 * and toggles it on click, showing or hiding the behaviour containers and description with the
 * stored value. Two radio buttons mirror PrefKeys.motionAutoStartBg, where true means background.
 * Each radio listener unchecks the other button, stores the choice and logs an analytics event.
 */
package app.settings.autostart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.PrefKeys;
import app.logging.ReportLogger;
import app.core.platform.PlayServicesUtils;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.dialog.alert.StyledAlertDialog;
import app.ui.settings.SettingsBaseFragment;

import nl.talririx.views.settings.SettingsNormalLayout;

public class MotionAutoStartFragment extends SettingsBaseFragment {

    public static final String TAG = "l";

    public AppCompatRadioButton foregroundRadio;
    public AppCompatRadioButton backgroundRadio;
    public LinearLayout behaviourContainer;
    public TextView descriptionView;
    public View behaviourParentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_motion_autostart, container, false);

        scrollView = v.findViewById(com.facebook.R.id.scrollView);

        foregroundRadio = v.findViewById(R.id.autoStartInForeground);
        backgroundRadio = v.findViewById(R.id.autoStartInBackground);
        behaviourContainer = v.findViewById(R.id.autoStartBehaviourContainer);
        descriptionView = v.findViewById(R.id.newTxtDescription);
        behaviourParentContainer = v.findViewById(R.id.autoStartBehaviourParentContainer);
        SettingsNormalLayout toggleAutoStart = v.findViewById(R.id.toggleAutoStart);
        // When Play services are missing, no listeners are attached at all, so the switch and
        // radio buttons stay inert.
        if (!PlayServicesUtils.isPlayServicesAvailable(getContext())) {
            //Play services is not available on this phone.
            //Update UI.
            ReportLogger.logger.info(TAG, "Play services not available!");
            // The alert needs a Context; without one only the log lines run.
            if (getContext() != null) {
                StyledAlertDialog alert = new StyledAlertDialog(getContext());
                alert.setTitle(R.string.common_oops);
                alert.setMessage(R.string.function_not_available_on_phone);
                alert.setPositiveButton(R.string.action_ok, (dialog, which) -> dialog.cancel());
                alert.show();
            }
            ReportLogger.logger.info(TAG, "Alert shown!");
            // Disables only the switch inside the row, and hides just the inner container; the
            // parent container and description keep their layout visibility.
            toggleAutoStart.getSwitch().setEnabled(false);
            behaviourContainer.setVisibility(View.GONE);
        } else {
            toggleAutoStart.getSwitch().setChecked(PrefKeys.motionAutoStart.get(getActivity()));

            // Reads the stored value, negates and stores it, then shows it on the switch and sets
            // visibility from the new value, so tapping while stored false shows all three views.
            toggleAutoStart.setOnClickListener(v13 -> {
                boolean value = !PrefKeys.motionAutoStart.get(getContext());
                PrefKeys.motionAutoStart.set(getContext(), value);
                toggleAutoStart.getSwitch().setChecked(value);
                if (value) {
                    behaviourContainer.setVisibility(View.VISIBLE);
                    behaviourParentContainer.setVisibility(View.VISIBLE);
                    descriptionView.setVisibility(View.VISIBLE);
                } else {
                    behaviourContainer.setVisibility(View.GONE);
                    behaviourParentContainer.setVisibility(View.GONE);
                    descriptionView.setVisibility(View.GONE);
                }
            });

            // Sets the starting visibility from the stored value, as the click handler does after
            // each toggle.
            if (PrefKeys.motionAutoStart.get(getActivity())) {
                behaviourContainer.setVisibility(View.VISIBLE);
                behaviourParentContainer.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                behaviourContainer.setVisibility(View.GONE);
                behaviourParentContainer.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
            }

            // Both buttons are set before their listeners are attached, so setting them up does
            // not store or log anything.
            boolean autoStartBg = PrefKeys.motionAutoStartBg.get(getActivity());

            backgroundRadio.setChecked(autoStartBg);
            foregroundRadio.setChecked(!autoStartBg);

            // Only a check acts; the setChecked(false) on the other button triggers its listener
            // with isChecked false, which is ignored, so the two listeners do not loop.
            backgroundRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    foregroundRadio.setChecked(false);
                    PrefKeys.motionAutoStartBg.set(getActivity(), true);
                    //Logging newly set setting
                    AppUtils.Helpers.logEventWithParams("setting - autostart motion - background or foreground", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(true))});
                }
            });

            // Tapping foreground unchecks background, stores false and logs the value "false".
            foregroundRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    backgroundRadio.setChecked(false);
                    PrefKeys.motionAutoStartBg.set(getActivity(), false);
                    //Logging newly set setting
                    AppUtils.Helpers.logEventWithParams("setting - autostart motion - background or foreground", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(false))});
                }
            });
        }
        return v;
    }

    @Override
    public String getTitle() {
        return getString(R.string.motion_start_header);
    }

}
