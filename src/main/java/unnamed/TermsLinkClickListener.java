/*
 * Opens legal pages from the walkthrough dialog in a viewer. Mode 0 builds the privacy policy URL
 * from a format string, and mode 1 opens the terms and conditions URL as stored. The activity is
 * started from the clicked view's context, while the strings come from the dialog's context. Other
 * modes throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.privacy.walkthrough.WalkthroughDialog;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;

import java.util.Arrays;
import java.util.Locale;

public final class TermsLinkClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public TermsLinkClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Context context = view.getContext();
                String urlFormat = ((WalkthroughDialog) fragment).getContext().getString(R.string.url_privacy_policy);
                Intrinsics.checkNotNullExpressionValue(urlFormat, "context.getString(R.string.url_privacy_policy)");
                // The format string receives three arguments in order: the device's language code,
                // the fixed string "9.5" and the integer 558. For example, "en" is passed for an
                // English locale.
                Object[] objArr = new Object[]{Locale.getDefault().getLanguage(), "9.5", Integer.valueOf(558)};
                String url = String.format(urlFormat, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            case 1:
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((WalkthroughDialog) fragment).getContext().getString(R.string.url_terms_and_conditions))));
                return;
            default:
                throw null;
        }
    }
}
