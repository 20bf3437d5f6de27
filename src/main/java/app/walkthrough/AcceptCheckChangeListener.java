/*
 * Reacts to the acceptance checkbox being toggled: it dims or restores the fragment's continue
 * button and stores the new state in the newPolicyAccepted preference.
 */
package app.walkthrough;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.misc.PrefKeys;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

public final class AcceptCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final WalkthroughTermsFragment fragment;

    public AcceptCheckChangeListener(WalkthroughTermsFragment walkthroughTermsFragment) {
        this.fragment = walkthroughTermsFragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextView textView = (TextView) this.fragment.getCachedView(R.id.continueButton);
        Intrinsics.checkNotNullExpressionValue(textView, "continueButton");
        // Full opacity when checked and 0.4 when unchecked, the same dimmed value the fragment
        // sets on creation; e.g. unchecking the box gives alpha 0.4.
        textView.setAlpha(isChecked ? 1.0f : 0.4f);
        Intrinsics.checkNotNullExpressionValue(buttonView, "v");
        Context context = buttonView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        // Saved on every toggle, so the stored value follows the box, including when it is
        // unchecked.
        PrefKeys.newPolicyAccepted.setValue(context, isChecked);
    }
}
