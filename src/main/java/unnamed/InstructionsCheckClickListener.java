/*
 * Handles two route-item clicks by mode. Mode 0 forwards the tap to the instructions check box
 * through performClick, so the box toggles and runs its own listeners. Mode 1 invokes the
 * fragment's onStartRoute callback. Both do nothing when the view or the callback is null, and
 * other modes throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.route.search.RouteItemFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lu.rtl.newmedia.rtltrafic.R;

public final class InstructionsCheckClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public InstructionsCheckClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                CheckBox checkBox = (AppCompatCheckBox) ((RouteItemFragment) owner).findCachedView(R.id.instructionsCheckBox);
                if (checkBox != null) {
                    checkBox.performClick();
                    return;
                }
                return;
            case 1:
                Function0<Unit> callback = ((RouteItemFragment) owner).onStartRoute;
                if (callback != null) {
                    // The callback's Unit result is not used.
                    Unit unit = callback.invoke();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
