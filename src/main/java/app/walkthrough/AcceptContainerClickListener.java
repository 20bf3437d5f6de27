/*
 * Makes a tap anywhere on the acceptance row flip the checkbox; toggle() fires the checkbox's
 * change listener, so tapping the row has the same effect as tapping the box itself.
 */
package app.walkthrough;

import android.view.View;
import android.widget.CheckBox;

import lu.rtl.newmedia.rtltrafic.R;

public final class AcceptContainerClickListener implements View.OnClickListener {

    public final WalkthroughTermsFragment fragment;

    public AcceptContainerClickListener(WalkthroughTermsFragment walkthroughTermsFragment) {
        this.fragment = walkthroughTermsFragment;
    }

    public final void onClick(View view) {
        ((CheckBox) this.fragment.getCachedView(R.id.acceptCheckBox)).toggle();
    }
}
