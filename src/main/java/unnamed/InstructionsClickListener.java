/*
 * Handles clicks on a RouteSelectFragment. Branch 1 opens the route chooser. Branch 0 toggles the
 * instructions checkbox by simulating a click and then resets the start buttons. Other values
 * throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import app.route.search.RouteSelectFragment;

public final class InstructionsClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    public InstructionsClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            RouteSelectFragment.openRouteChooser((RouteSelectFragment) obj);
            return;
        }
        // performClick also runs the checkbox's own click handling, unlike a direct setChecked. If
        // the checkbox is missing, the start-button reset below still runs.
        CheckBox checkBox = (AppCompatCheckBox) ((RouteSelectFragment) obj)._$_findCachedViewById(R.id.instructionsCheckBox);
        if (checkBox != null) {
            checkBox.performClick();
        }
        RouteSelectFragment.triggerResetStartButtons((RouteSelectFragment) this.target);
    }
}
