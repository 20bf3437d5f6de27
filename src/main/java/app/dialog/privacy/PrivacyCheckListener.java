/*
 * Keeps the privacy dialog's accept button looking enabled only while the acceptance box is
 * ticked, at opacity 1.0 when checked and 0.4 when not.
 */
package app.dialog.privacy;

import android.widget.CompoundButton;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPolicyDialog dialog;

    public PrivacyCheckListener(PrivacyPolicyDialog privacyPolicyDialog) {
        this.dialog = privacyPolicyDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button is looked up again on every change, and the Kotlin null check throws if the
        // layout lacks it.
        TextView textView = (TextView) this.dialog.findViewById(R.id.acceptButton);
        Intrinsics.checkNotNullExpressionValue(textView, "acceptButton");
        textView.setAlpha(isChecked ? 1.0f : 0.4f);
    }
}
