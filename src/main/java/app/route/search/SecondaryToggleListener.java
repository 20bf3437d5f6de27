/*
 * Checked-change listener that calls the owner's onInstructionsToggle callback on every change of
 * its button, when that callback is set, and ignores the new state. Its behaviour is the same as
 * OptionToggleListener's.
 */
package app.route.search;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondaryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RouteItemFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function0 onInstructionsToggle = this.owner.onInstructionsToggle;
        if (onInstructionsToggle != null) {
            Unit unit = (Unit) onInstructionsToggle.invoke();
        }
    }

    public SecondaryToggleListener(RouteItemFragment routeItemFragment) {
        this.owner = routeItemFragment;
    }
}
