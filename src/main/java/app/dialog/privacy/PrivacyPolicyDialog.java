/*
 * Shows the revised privacy policy as a full-screen dialog that the back key cannot close. The
 * accept button starts dimmed, and PrivacyCheckListener brightens it while the acceptance box is
 * ticked. The accept button, the policy link and the checkbox container share one click listener
 * class, told apart by the tags 0, 1 and 2. The static helpers let other code read the policy
 * address and the box state from a dialog instance.
 */
package app.dialog.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.language.LanguageResolver;
import app.misc.AppVariant;
import app.util.LocalizedText;

import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.PrivacyPolicyClickListener;

public final class PrivacyPolicyDialog extends Dialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_revised_privacy_policy);
        setCancelable(false);
        TextView textView = (TextView) findViewById(R.id.acceptButton);
        Intrinsics.checkNotNullExpressionValue(textView, "acceptButton");
        // This is the same 0.4 opacity that PrivacyCheckListener gives an unticked box, and it
        // changes only on a later toggle of the box.
        textView.setAlpha(0.4f);
        ((TextView) findViewById(R.id.acceptButton)).setOnClickListener(new PrivacyPolicyClickListener(0, this));
        ((NightmodeTextView) findViewById(R.id.clickableLink)).setOnClickListener(new PrivacyPolicyClickListener(1, this));
        ((CheckBox) findViewById(R.id.acceptCheckBox)).setOnCheckedChangeListener(new PrivacyCheckListener(this));
        ((RelativeLayout) findViewById(R.id.acceptCheckBoxContainer)).setOnClickListener(new PrivacyPolicyClickListener(2, this));
    }

    public PrivacyPolicyDialog(Context context) {
        // The null check runs inside the super argument because nothing may come before the
        // superclass constructor call.
        super(checkContext(context), R.style.Theme_Default_Dialog_Alert_FullScreen);
    }

    private static Context checkContext(Context context) {
        if (context != null) {
            return context;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            // checkNotNullParameter always throws for null, so this line is never reached.
            throw null;
        }
    }

    /**
     * Static form of getPrivacyUrl that takes the dialog as its argument.
     */
    public static final String privacyUrlOf(PrivacyPolicyDialog dialog) {
        return dialog.getPrivacyUrl();
    }

    public static final boolean isAcceptChecked(PrivacyPolicyDialog dialog) {
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.acceptCheckBox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "acceptCheckBox");
        return checkBox.isChecked();
    }

    public final String getPrivacyUrl() {
        // The main flavor uses the first template, the partner flavor the second, and any other
        // flavor gets an empty string. In each template path the resolved language code is the
        // single argument for the %s.
        if (AppVariant.isMainFlavor()) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Object[] args = {LanguageResolver.INSTANCE.resolve(context).getLanguage()};
            return LocalizedText.format(args, args.length, "http://www.app-one.example/%s/privacy.html", "java.lang.String.format(this, *args)");
        } else if (!AppVariant.isPartnerFlavor()) {
            return "";
        } else {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Object[] args = {LanguageResolver.INSTANCE.resolve(context).getLanguage()};
            return LocalizedText.format(args, args.length, "http://www.app-two.example/%s/privacy.html", "java.lang.String.format(this, *args)");
        }
    }
}
