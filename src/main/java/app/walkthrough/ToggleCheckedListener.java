/*
 * Reacts to the start screen's consent toggle. It first refreshes the fragment's enabled state and
 * then shows or hides the overlay over the continue button to match.
 */
package app.walkthrough;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final WalkthroughStartFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.applyEnabledState();
        WalkthroughStartFragment.accessUpdateOverlay(fragment);
    }

    public ToggleCheckedListener(WalkthroughStartFragment fragment) {
        this.fragment = fragment;
    }
}
