/*
 * Checked-change listener that calls the owner's onInstructionsToggle callback on every toggle of
 * its button, when that callback is set. Neither the button nor its new checked state is passed on
 * to the callback.
 */
package app.route.search;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RouteItemFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function0 onInstructionsToggle = this.owner.onInstructionsToggle;
        if (onInstructionsToggle != null) {
            Unit unit = (Unit) onInstructionsToggle.invoke();
        }
    }

    public OptionToggleListener(RouteItemFragment routeItemFragment) {
        this.owner = routeItemFragment;
    }
}
