/*
 * Full-screen walkthrough step that requires two terms to be ticked before moving on. Each term
 * checkbox gets a TermCheckedListener tagged 0 or 1. updateNextButton recomputes the next button
 * from both boxes: it is bright and uses AcceptClickListener when both are ticked, and dimmed with
 * a no-op handler otherwise. The privacy and terms labels are underlined and get
 * TermsLinkClickListener instances tagged 0 and 1.
 */
package app.dialog.privacy.walkthrough;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.TermCheckedListener;
import unnamed.TermsLinkClickListener;

public final class WalkthroughDialog extends Dialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_walkthrough_0);
        // The back key cannot close this step.
        setCancelable(false);
        ((CheckBox) findViewById(R.id.term1)).setOnCheckedChangeListener(new TermCheckedListener(0, this));
        ((CheckBox) findViewById(R.id.term2)).setOnCheckedChangeListener(new TermCheckedListener(1, this));
        // Runs once after the checkbox listeners are attached, so the button reflects the boxes'
        // starting states before any toggle.
        updateNextButton();
        TextView privacyLinkView = (TextView) findViewById(R.id.url1);
        Intrinsics.checkNotNullExpressionValue(privacyLinkView, "url1");
        String privacyText = getContext().getString(R.string.touring_walkthrough_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyText, "context.getString(R.stri\u2026lkthrough_privacy_policy)");
        SpannableString privacyLabel = new SpannableString(privacyText);
        // Underlines the whole privacyText, from 0 to its length, so the label reads as a link; it is
        // clicked through the listener set below.
        privacyLabel.setSpan(new UnderlineSpan(), 0, privacyText.length(), 0);
        privacyLinkView.setText(privacyLabel);
        ((TextView) findViewById(R.id.url1)).setOnClickListener(new TermsLinkClickListener(0, this));
        TextView termsLinkView = (TextView) findViewById(R.id.url2);
        Intrinsics.checkNotNullExpressionValue(termsLinkView, "url2");
        String termsText = getContext().getString(R.string.touring_walkthrough_terms_of_use);
        Intrinsics.checkNotNullExpressionValue(termsText, "context.getString(R.stri\u2026walkthrough_terms_of_use)");
        SpannableString termsLabel = new SpannableString(termsText);
        // Same full-length underline as the privacy label.
        termsLabel.setSpan(new UnderlineSpan(), 0, termsText.length(), 0);
        termsLinkView.setText(termsLabel);
        ((TextView) findViewById(R.id.url2)).setOnClickListener(new TermsLinkClickListener(1, this));
    }

    /**
     * Static entry point that only forwards to updateNextButton on the given dialog.
     */
    public static final void refreshNextButton(WalkthroughDialog dialog) {
        dialog.updateNextButton();
    }

    public final void updateNextButton() {
        CheckBox term1Box = (CheckBox) findViewById(R.id.term1);
        Intrinsics.checkNotNullExpressionValue(term1Box, "term1");
        // Example: term1 ticked but term2 not skips the inner branch and falls through to the
        // dimmed state below; only both boxes ticked reach the early return.
        if (term1Box.isChecked()) {
            CheckBox term2Box = (CheckBox) findViewById(R.id.term2);
            Intrinsics.checkNotNullExpressionValue(term2Box, "term2");
            if (term2Box.isChecked()) {
                Button nextButton = (Button) findViewById(R.id.next);
                Intrinsics.checkNotNullExpressionValue(nextButton, "next");
                nextButton.setAlpha(1.0f);
                ((Button) findViewById(R.id.next)).setOnClickListener(new AcceptClickListener(this));
                return;
            }
        }
        Button nextButton = (Button) findViewById(R.id.next);
        Intrinsics.checkNotNullExpressionValue(nextButton, "next");
        nextButton.setAlpha(0.4f);
        ((Button) findViewById(R.id.next)).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    public WalkthroughDialog(Context context) {
        // As in PrivacyPolicyDialog, the context is checked inside the super argument, and a null
        // context throws.
        super(checkContext(context), R.style.Theme_Default_Dialog_Alert_FullScreen);
    }

    private static Context checkContext(Context context) {
        if (context != null) {
            return context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }
}
