/*
 * Reacts to a checked-state change on a compound button of the walkthrough terms screen by having
 * the fragment recompute its next button. Modes 0 and 1 do the same thing, and other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.walkthrough.WalkthroughTermsFragment2;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int mode;

    public ToggleCheckListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                WalkthroughTermsFragment2.accessUpdateNextButton((WalkthroughTermsFragment2) owner);
                return;
            case 1:
                WalkthroughTermsFragment2.accessUpdateNextButton((WalkthroughTermsFragment2) owner);
                return;
            default:
                throw null;
        }
    }
}
