/*
 * Lists every OvertakingRule as a readable label; choosing one stores its enum name in a
 * preference and goes back. The current value is read from the same preference and formatted the
 * same way, so it can match a key. It expects multiCheckLayout to be assigned before onResume
 * runs.
 */
package app.settings.cits;

import android.widget.ScrollView;

import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.route.model.OvertakingRule;
import app.ui.settings.SettingsBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import nl.talririx.views.settings.SettingsMultiCheckLayout;

public class ForceVriFragment extends SettingsBaseFragment {
    public ScrollView scrollView5;
    public SettingsMultiCheckLayout multiCheckLayout;

    @Override
    public void onResume() {
        super.onResume();
        Map items = new LinkedHashMap<>();
        // For example, a stored "SOME_RULE" becomes "some rule" before capitalize is applied, the
        // same as the labels built below.
        String currentUrl = AppUtils.Helpers.capitalize(Prefs.getStringPref(getContext(), Prefs.citsForceAllVris).toLowerCase().replaceAll("_", " "));
        for (OvertakingRule value : OvertakingRule.values()) {
            items.put(AppUtils.Helpers.capitalize(value.name().toLowerCase().replaceAll("_", " ")), (Runnable) () -> {
                // The raw enum name is stored rather than the label, so it can be formatted again
                // when the screen is next resumed.
                Prefs.setStringPref(getContext(), Prefs.citsForceAllVris, value.name());
                getActivity().onBackPressed();
            });
        }

        multiCheckLayout.populate(items, currentUrl);
    }

    @Override
    public String getTitle() {
        return "Forced VRI movement";
    }
}
