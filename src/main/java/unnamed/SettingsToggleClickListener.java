/*
 * Handles two taps on the smiley home screen. Mode 0 hides the overlay, mode 1 starts the custom
 * image crop and then hides the overlay, and other modes throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.smiley.picker.SmileyHomeFragment;

public final class SettingsToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public SettingsToggleClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                SmileyHomeFragment.setOverlayVisibleStatic((SmileyHomeFragment) owner, false);
                return;
            case 1:
                // Both modes end with the overlay hidden, so it is never left open after either
                // tap.
                SmileyHomeFragment.launchCustomImageCrop((SmileyHomeFragment) owner);
                SmileyHomeFragment.setOverlayVisibleStatic((SmileyHomeFragment) owner, false);
                return;
            default:
                throw null;
        }
    }
}
