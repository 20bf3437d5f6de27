/*
 * Holds the route select fragment and keeps no state of its own. Android calls it on every change
 * of the switch's checked state, whether from a tap or from setChecked, but not when the state is
 * set to the value it already has.
 */
package app.route.search;

import android.widget.CompoundButton;

/**
 * Forwards the switch's checked state to toggleInstructionsStatic on the fragment.
 */
public final class InstructionsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RouteSelectFragment.toggleInstructionsStatic(fragment, isChecked);
    }

    public InstructionsSwitchListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
