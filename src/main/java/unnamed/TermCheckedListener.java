package unnamed;

import android.widget.CompoundButton;

import app.dialog.privacy.walkthrough.WalkthroughDialog;

/**
 * Re-checks the next button whenever the privacy term (mode 0) or the terms of use (mode 1) is
 * ticked or unticked.
 */
public final class TermCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final WalkthroughDialog dialog;

    public TermCheckedListener(int mode, WalkthroughDialog dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every mode does the same thing here. Only the dialog is passed, not the new checked
        // state.
        WalkthroughDialog.refreshNextButton(dialog);
    }
}
