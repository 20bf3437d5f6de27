/*
 * Shows the terms and privacy texts in a web view during the walkthrough and tracks whether they
 * are accepted. onViewCreated wires the continue button, the acceptance checkbox and row, the two
 * document links and the web view, then loads the terms through loadDocument. loadDocument reads a
 * raw HTML resource off the main thread with ReadRawResourceAction and shows it through
 * LoadHtmlCallback. The listener classes read and change this fragment's state through its static
 * accessor methods, and analytics is set up only in the default app variant.
 */
package app.walkthrough;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;
import app.language.LanguageResolver;
import app.misc.AppVariant;

import org.jetbrains.anko.AsyncKt;

import unnamed.WalkthroughClickListener;

public final class WalkthroughTermsFragment extends BaseFragment {

    /**
     * Stays null outside the default variant or without a context; each use shown here checks for
     * null first.
     */
    public FirebaseAnalytics analytics;
    public boolean scrolledToEnd;
    /**
     * Starts true, but onViewCreated loads the terms with false; loadDocument keeps it matching
     * the requested document.
     */
    public boolean showingPrivacy = true;
    /**
     * While this is still true at onDestroy, a WALKTHROUGH_QUIT event is logged.
     */
    public boolean trackQuit = true;
    /**
     * Map from view id to view for getCachedView; it is null until the first lookup and emptied
     * when the view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Number of counted downward scrolls, sent with each WALKTHROUGH_TERMS_READ_COUNT event.
     */
    public int readCount;
    public int scrollY;

    /**
     * Static accessors through which the listener classes read this fragment's fields; the
     * matching setters further down change them.
     */
    public static final FirebaseAnalytics access$getAnalytics$p(WalkthroughTermsFragment fragment) {
        return fragment.analytics;
    }

    public static final boolean isShowingPrivacy(WalkthroughTermsFragment fragment) {
        return fragment.showingPrivacy;
    }

    public static final int access$getScrollY$p(WalkthroughTermsFragment fragment) {
        return fragment.scrollY;
    }

    public static final boolean isScrolledToEnd(WalkthroughTermsFragment fragment) {
        return fragment.scrolledToEnd;
    }

    public static final int access$getReadCount$p(WalkthroughTermsFragment fragment) {
        return fragment.readCount;
    }

    /**
     * Reads the live checkbox state, not the stored preference, and throws when the checkbox
     * cannot be found, e.g. when there is no view.
     */
    public static final boolean access$isAccepted(WalkthroughTermsFragment fragment) {
        CheckBox checkBox = (CheckBox) fragment.getCachedView(R.id.acceptCheckBox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "acceptCheckBox");
        return checkBox.isChecked();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_walkthrough_v2_2, container, false);
    }

    public void onDestroy() {
        super.onDestroy();
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        // Logged when the fragment itself is destroyed, not just its view, and only when analytics
        // exists and trackQuit is still true; setting trackQuit to false beforehand stops the
        // event.
        if (firebaseAnalytics != null && this.trackQuit) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("content", true);
            firebaseAnalytics.logEvent("WALKTHROUGH_QUIT", bundle);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so views from the destroyed hierarchy are not returned after the
        // view is recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onPause() {
        super.onPause();
        // Pauses and resumes the web view along with the fragment; the null check covers the case
        // where no view is found.
        WebView webView = (WebView) getCachedView(R.id.content);
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        super.onResume();
        WebView webView = (WebView) getCachedView(R.id.content);
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Analytics and current-screen tracking are set up only for the default variant.
        if (AppVariant.isDefaultVariant()) {
            Context analyticsContext = getContext();
            this.analytics = analyticsContext != null ? FirebaseAnalytics.getInstance(analyticsContext) : null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FirebaseAnalytics firebaseAnalytics = this.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.setCurrentScreen(activity, WalkthroughTermsFragment.class.getSimpleName(), null);
                }
            }
        }
        TextView textView = (TextView) getCachedView(R.id.continueButton);
        Intrinsics.checkNotNullExpressionValue(textView, "continueButton");
        // Starts dimmed at 0.4, the same value AcceptCheckChangeListener uses for an unchecked
        // box; that listener raises it to 1.0 once the box is checked.
        textView.setAlpha(0.4f);
        ((TextView) getCachedView(R.id.continueButton)).setOnClickListener(new WalkthroughClickListener(0, this, view));
        ((CheckBox) getCachedView(R.id.acceptCheckBox)).setOnCheckedChangeListener(new AcceptCheckChangeListener(this));
        ((LinearLayout) getCachedView(R.id.acceptContainer)).setOnClickListener(new AcceptContainerClickListener(this));
        ((TextView) getCachedView(R.id.termsAndConditions)).setOnClickListener(new WalkthroughClickListener(1, this, view));
        ((TextView) getCachedView(R.id.privacyPolicy)).setOnClickListener(new WalkthroughClickListener(2, this, view));
        WebView webView = (WebView) getCachedView(R.id.content);
        Intrinsics.checkNotNullExpressionValue(webView, "content");
        // With wide viewport off, the page is laid out to the web view's own width.
        webView.getSettings().setUseWideViewPort(false);
        // View.setOnScrollChangeListener exists only from API 23, so older devices count no
        // scrolls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((WebView) getCachedView(R.id.content)).setOnScrollChangeListener(new ScrollReadListener(this));
        }
        WebView webView2 = (WebView) getCachedView(R.id.content);
        Intrinsics.checkNotNullExpressionValue(webView2, "content");
        webView2.setWebChromeClient(new WebChromeClient());
        WebView webView3 = (WebView) getCachedView(R.id.content);
        Intrinsics.checkNotNullExpressionValue(webView3, "content");
        webView3.setWebViewClient(new TermsWebViewClient(this));
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The terms are loaded first (false), which also sets showingPrivacy to false.
        loadDocument(context, false);
    }

    public static final void access$loadDocument(WalkthroughTermsFragment fragment, Context context, boolean showingPrivacy) {
        fragment.loadDocument(context, showingPrivacy);
    }

    public static final void access$setReadCount$p(WalkthroughTermsFragment fragment, int readCount) {
        fragment.readCount = readCount;
    }

    /**
     * Passes the three flags straight to replaceFragment.
     */
    public static final void access$openFragment(WalkthroughTermsFragment fragment, Fragment target, boolean first, boolean second, boolean third) {
        fragment.replaceFragment(target, first, second, third);
    }

    public static final void access$setTrackQuit$p(WalkthroughTermsFragment fragment, boolean trackQuit) {
        fragment.trackQuit = trackQuit;
    }

    public static final void access$setScrollY$p(WalkthroughTermsFragment fragment, int scrollY) {
        fragment.scrollY = scrollY;
    }

    public static final void access$setScrolledToEnd$p(WalkthroughTermsFragment fragment, boolean scrolledToEnd) {
        fragment.scrolledToEnd = scrolledToEnd;
    }

    // Loads the privacy policy or the terms into the web view in the background.
    public final void loadDocument(Context context, boolean showingPrivacy2) {
        int rawResId;
        // Set before the background read, so ScrollReadListener stops counting as soon as the
        // privacy policy is requested.
        this.showingPrivacy = showingPrivacy2;
        if (AppVariant.isDefaultVariant()) {
            // In the default variant, Dutch selects the _nl files and every other language selects
            // the _en files; e.g. Dutch with showingPrivacy false picks terms_fm_nl.
            switch (LanguageResolver.INSTANCE.resolve(context)) {
                case DUTCH:
                    rawResId = showingPrivacy2 ? R.raw.privacy_policy_fm_nl : R.raw.terms_fm_nl;
                    break;
                default:
                    rawResId = showingPrivacy2 ? R.raw.privacy_policy_fm_en : R.raw.terms_fm_en;
                    break;
            }
        } else {
            // Other variants use the _rtl_en files whatever the language.
            rawResId = showingPrivacy2 ? R.raw.privacy_policy_rtl_en : R.raw.terms_rtl_en;
        }
        // The read runs in the background and the web view is only updated later on the UI thread,
        // so its content is not yet set when this method returns.
        AsyncKt.doAsync(this, null, new ReadRawResourceAction(this, rawResId));
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View getCachedView(int i) {
        // Created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            // With no view, this returns null and caches nothing.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null result is stored too, but a stored null triggers a fresh lookup on the next
            // call.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
