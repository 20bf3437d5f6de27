/*
 * Writes a switch's checked state straight to a preference, using the target as the Context.
 * Branch 0 writes touringGdprNewsletter and branch 1 writes touringGdprPromo. Nothing is logged,
 * and other values throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import app.misc.PrefKeys;

public final class SettingsToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int branch;
    public final Object target;

    public SettingsToggleListener2(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            PrefKeys.touringGdprPromo.set((Context) obj, isChecked);
        } else {
            PrefKeys.touringGdprNewsletter.set((Context) obj, isChecked);
        }
    }
}
