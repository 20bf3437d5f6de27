/*
 * Spinner listener that turns the chosen display name back into a type code with
 * WelreNixTypesKt.findTypeByName and stores it on the fragment's model. Names with no match leave
 * the model unchanged.
 */
package app.welrenix.management.edit;

import android.view.View;
import android.widget.AdapterView;

import app.countries.CountryHelper;
import app.report.types.WelreNixTypesKt;
import app.state.AdviceSettings;

public class SpeedTypeSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * Typed as the base fragment, so it needs only the shared model and the activity.
     */
    public final SpeedTypeBaseFragment speedTypeFragment;

    public SpeedTypeSelectionListener(SpeedTypeBaseFragment speedTypeFragment) {
        this.speedTypeFragment = speedTypeFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Object selectedObj = parent.getItemAtPosition(pos);
        // The type is looked up by its displayed name, so names must match what WelreNixTypesKt
        // produces for the current country.
        String selection = selectedObj.toString();

        // The same tracked-region flag as in SpeedTypeFragment must be used, or the names looked
        // up here may differ from those shown.
        final Integer welreNixType = WelreNixTypesKt.findTypeByName(
                speedTypeFragment.getActivity(),
                selection,
                CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice));

        // A null result means the name matched no type; the model keeps its previous code rather
        // than being cleared.
        if (welreNixType != null) SpeedTypeBaseFragment.getWelreNix(speedTypeFragment).setTypeCode(welreNixType);
    }

    /**
     * An empty selection changes nothing, so the model keeps its last type code.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing..
    }
}
