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

/**
 * Walkthrough step that needs both term checkboxes ticked before the next button does anything.
 */
public final class WalkthroughDialog extends Dialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_walkthrough_0);
        setCancelable(false);
        ((CheckBox) findViewById(R.id.term1)).setOnCheckedChangeListener(new TermCheckedListener(0, this));
        ((CheckBox) findViewById(R.id.term2)).setOnCheckedChangeListener(new TermCheckedListener(1, this));
        // Runs once at creation so the next button starts dimmed and inert until both terms are
        // checked.
        updateNextButton();
        TextView textView = (TextView) findViewById(R.id.url1);
        Intrinsics.checkNotNullExpressionValue(textView, "url1");
        String string = getContext().getString(R.string.touring_walkthrough_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026lkthrough_privacy_policy)");
        SpannableString spannableString = new SpannableString(string);
        // Underlines the whole string, from 0 to its length, so the label reads as a link; it is
        // clicked through the listener set below.
        spannableString.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        textView.setText(spannableString);
        ((TextView) findViewById(R.id.url1)).setOnClickListener(new TermsLinkClickListener(0, this));
        TextView textView2 = (TextView) findViewById(R.id.url2);
        Intrinsics.checkNotNullExpressionValue(textView2, "url2");
        String string2 = getContext().getString(R.string.touring_walkthrough_terms_of_use);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026walkthrough_terms_of_use)");
        SpannableString spannableString2 = new SpannableString(string2);
        spannableString2.setSpan(new UnderlineSpan(), 0, string2.length(), 0);
        textView2.setText(spannableString2);
        ((TextView) findViewById(R.id.url2)).setOnClickListener(new TermsLinkClickListener(1, this));
    }

    public static final void refreshNextButton(WalkthroughDialog dialog) {
        dialog.updateNextButton();
    }

    /**
     * Both term1 and term2 must be checked to enable next; otherwise the button is dimmed to 0.4
     * and gets the no-op listener. Each call replaces the earlier listener.
     */
    public final void updateNextButton() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.term1);
        Intrinsics.checkNotNullExpressionValue(checkBox, "term1");
        if (checkBox.isChecked()) {
            CheckBox checkBox2 = (CheckBox) findViewById(R.id.term2);
            Intrinsics.checkNotNullExpressionValue(checkBox2, "term2");
            if (checkBox2.isChecked()) {
                Button button = (Button) findViewById(R.id.next);
                Intrinsics.checkNotNullExpressionValue(button, "next");
                button.setAlpha(1.0f);
                ((Button) findViewById(R.id.next)).setOnClickListener(new AcceptClickListener(this));
                return;
            }
        }
        Button button2 = (Button) findViewById(R.id.next);
        Intrinsics.checkNotNullExpressionValue(button2, "next");
        button2.setAlpha(0.4f);
        ((Button) findViewById(R.id.next)).setOnClickListener(NoOpClickListener.INSTANCE);
    }

    public WalkthroughDialog(Context context) {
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
