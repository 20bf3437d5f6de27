/*
 * Handles a two-tab region switch in TestManagerPopup. Branch 1 turns the alt region on and branch
 * 0 turns it off; the chosen tab's button is then coloured white and the other grey. The popup's
 * labels and container visibility are refreshed last, after the region and colours are set. Other
 * values throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.testmanager.TestManagerPopup;
import androidx.core.content.ContextCompat;

public final class TabSelectionClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            TestManagerPopup.setRegionAlt((TestManagerPopup) obj, true);
            // Branch 1 highlights the internal button in white and greys the external one; branch
            // 0 swaps the two colours.
            AppUtils.Helpers.setTextColorExt(TestManagerPopup.getInternalButton((TestManagerPopup) this.target), ContextCompat.getColor(((TestManagerPopup) this.target).context, android.R.color.white));
            AppUtils.Helpers.setTextColorExt(TestManagerPopup.getExternalButton((TestManagerPopup) this.target), ContextCompat.getColor(((TestManagerPopup) this.target).context, R.color.grey));
            TestManagerPopup.updateLabels((TestManagerPopup) this.target);
            // updateContainerVisibility runs after updateLabels in both branches.
            TestManagerPopup.updateContainerVisibility((TestManagerPopup) this.target);
        } else {
            TestManagerPopup.setRegionAlt((TestManagerPopup) obj, false);
            AppUtils.Helpers.setTextColorExt(TestManagerPopup.getExternalButton((TestManagerPopup) this.target), ContextCompat.getColor(((TestManagerPopup) this.target).context, android.R.color.white));
            AppUtils.Helpers.setTextColorExt(TestManagerPopup.getInternalButton((TestManagerPopup) this.target), ContextCompat.getColor(((TestManagerPopup) this.target).context, R.color.grey));
            TestManagerPopup.getBunkerContainer((TestManagerPopup) this.target);
            TestManagerPopup.updateLabels((TestManagerPopup) this.target);
            TestManagerPopup.updateContainerVisibility((TestManagerPopup) this.target);
        }
    }

    public TabSelectionClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
