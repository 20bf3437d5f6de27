/*
 * Calls back into a WalkthroughDialog whenever a checkable view changes, so the dialog can refresh
 * its next button. Both action values do the same thing, and the new checked state is not passed
 * on. The target must be that WalkthroughDialog, and any other action throws a
 * NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.dialog.privacy.walkthrough.WalkthroughDialog;

public final class BumpmeisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                WalkthroughDialog.refreshNextButton((WalkthroughDialog) this.target);
                return;
            case 1:
                WalkthroughDialog.refreshNextButton((WalkthroughDialog) this.target);
                return;
            default:
                throw null;
        }
    }

    public BumpmeisterCheckedListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
