/*
 * Runs on the UI thread with the text read by ReadRawResourceAction and shows it as HTML in the
 * terms fragment's web view.
 */
package app.walkthrough;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

public final class LoadHtmlCallback extends Lambda implements Function1 {

    public final ReadRawResourceAction action;

    public final String html;

    public LoadHtmlCallback(ReadRawResourceAction action, String str) {
        super(1);
        this.action = action;
        this.html = str;
    }

    public Object invoke(Object it) {
        // A null argument makes it throw; a non-null value only acts as a guard, because the
        // fragment that is used is the one held by the action.
        if (((WalkthroughTermsFragment) it) != null) {
            WalkthroughTermsFragment walkthroughTermsFragment = this.action.fragment;
            // Skips loading when the fragment was detached while the file was being read in the
            // background.
            if (walkthroughTermsFragment.isAdded()) {
                try {
                    WebView webView = (WebView) this.action.fragment.getCachedView(R.id.content);
                    if (webView != null) {
                        // Any exception from the view lookup or the load is swallowed, which
                        // leaves the web view's earlier content in place.
                        webView.loadData(this.html, "text/html", "UTF-8");
                    }
                } catch (Exception unused) {
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
