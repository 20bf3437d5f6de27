/*
 * Shows the first walkthrough screen: a welcome title, a linked privacy and terms text, a consent
 * toggle and a continue button. While the toggle is unchecked, an overlay covers the button and
 * answers taps with an error toast; checking the toggle hides the overlay. Between onStart and
 * onStop the fragment listens on the privacy and terms link buses. onActionClick stores acceptance
 * and moves to WalkthroughEndFragment, and onDestroy reports WALKTHROUGH_QUIT only if that never
 * happened.
 */
package app.walkthrough;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;

import lu.rtl.newmedia.rtltrafic.R;

import app.bus.UrlClickBusHolder;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;
import app.ui.input.ClickableTextFragment;
import event.bus.EventBusSubscriber;
import event.bus.SubscriptionManager;
import language.Language;
import nl.talririx.models.data.URLSpanNoUnderline;
import nl.talririx.views.nightmode.NightmodeCheckBox;
import nl.talririx.views.nightmode.NightmodeTextView;
import rx.Subscription;
import unnamed.WalkthroughReadListener;

public final class WalkthroughStartFragment extends ClickableTextFragment {
    /**
     * Set in onViewCreated only when tracking is enabled; every use checks it for null.
     */
    public FirebaseAnalytics analytics;
    /**
     * pageIndex and pageCount are written and read only through the static accessors below.
     */
    public int pageIndex;
    public int pageCount;
    /**
     * Id-to-view cache behind findCachedView, emptied when the view is destroyed or clearCache
     * runs.
     */
    public HashMap cachedViews;
    /**
     * Holds the bus subscriptions made in onStart, so onStop can drop them together.
     */
    public final SubscriptionManager subscriptions = new SubscriptionManager();
    // Whether WALKTHROUGH_QUIT is reported on destroy; cleared once the terms are accepted
    public boolean trackQuit = true;

    public static final FirebaseAnalytics accessAnalytics(WalkthroughStartFragment fragment) {
        return fragment.analytics;
    }

    public static final int accessPageIndex(WalkthroughStartFragment fragment) {
        return fragment.pageIndex;
    }

    public static final int accessPageCount(WalkthroughStartFragment fragment) {
        return fragment.pageCount;
    }

    public static final void accessUpdateOverlay(WalkthroughStartFragment fragment) {
        fragment.updateOverlay();
    }

    @Override
    public boolean isActionEnabled() {
        // The action counts as enabled exactly when the consent toggle is checked.
        CheckBox toggle = (NightmodeCheckBox) findCachedView(R.id.walkthroughStartNewToggle);
        return toggle.isChecked();
    }

    @Override
    public NightmodeTextView getTextView() {
        // The continue button is the text view handed to the base class.
        return (NightmodeTextView) findCachedView(R.id.walkthroughStartNewContinueButton);
    }

    /**
     * disable the Continue button as long as the toggle is not checked
     */
    public final void updateOverlay() {
        // The lookup returns null when the fragment has no view, and then nothing changes.
        View overlayView = findCachedView(R.id.walkthroughStartNewContinueButtonOverlay);
        if (overlayView != null) {
            CheckBox toggle = (NightmodeCheckBox) findCachedView(R.id.walkthroughStartNewToggle);
            // GONE lets taps reach the button beneath; VISIBLE catches them, and the listener set
            // next turns each one into the toast.
            overlayView.setVisibility(toggle.isChecked() ? View.GONE : View.VISIBLE);
            overlayView.setOnClickListener(new OverlayClickListener(overlayView, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walkthrough_start_new, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // trackQuit is false only after onActionClick, so leaving this screen any other way is
        // logged as a quit.
        if (trackQuit) {
            FirebaseAnalytics analytics = this.analytics;
            if (analytics != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("content", true);
                analytics.logEvent("WALKTHROUGH_QUIT", bundle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SubscriptionManager privacySubscriptions = subscriptions;
        Lazy urlPrivacyClicked = UrlClickBusHolder.urlPrivacyClickedDelegate;
        // Each onStart adds a fresh pair of subscriptions; without the unsubscribeAll in onStop, a
        // stop and restart would leave duplicate listeners. The two listeners differ only in their
        // first argument: 0 for the privacy bus and 1 for the terms bus.
        Subscription privacySubscription = ((EventBusSubscriber) urlPrivacyClicked.getValue()).subscribe(new WalkthroughReadListener(0, this));
        privacySubscriptions.add(privacySubscription);
        SubscriptionManager termsSubscriptions = subscriptions;
        Lazy urlTermsClicked = UrlClickBusHolder.urlTermsClickedDelegate;
        Subscription termsSubscription = ((EventBusSubscriber) urlTermsClicked.getValue()).subscribe(new WalkthroughReadListener(1, this));
        termsSubscriptions.add(termsSubscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.unsubscribeAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView walkthroughStartNewTitle = (TextView) findCachedView(R.id.walkthroughStartNewTitle);
        // The title is the welcome string formatted with the app name.
        walkthroughStartNewTitle.setText(getString(R.string.welcome_app, getString(com.garvevo.mobilesdk.R.string.app_name)));
        TextView walkthroughStartNewText = (TextView) findCachedView(R.id.walkthroughStartNewText);
        if (walkthroughStartNewText != null) {
            // The default locale picks the language; if it maps to none, Language's default is
            // used, so lang is never null below.
            Language lang = Language.fromLocale(Locale.getDefault());
            if (lang == null) {
                lang = Language.getDefault();
            }
            // Without LinkMovementMethod the link spans would be drawn but would not react to
            // taps.
            walkthroughStartNewText.setMovementMethod(LinkMovementMethod.getInstance());
            // The format arguments are the app name followed by the same language value twice.
            Object[] formatArgs = new Object[] {
                    getString(com.garvevo.mobilesdk.R.string.app_name), lang.getLanguage(), lang.getLanguage()
            };
            String html = getString(R.string.walkthrough_privacy_terms_text, formatArgs);
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24; older
            // versions use the single-argument form.
            walkthroughStartNewText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
            CharSequence text = walkthroughStartNewText.getText();
            // Replace the link spans with ones that are drawn without underline
            SpannableString spans = new SpannableString(text);
            URLSpan[] urlSpans = (URLSpan[]) spans.getSpans(0, spans.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                // Start and end are read before removeSpan, because a span that has been removed
                // no longer reports its position.
                int start = spans.getSpanStart(urlSpan);
                int end = spans.getSpanEnd(urlSpan);
                spans.removeSpan(urlSpan);
                String url = urlSpan.getURL();
                // The new span keeps the same url and range, with flags 0.
                spans.setSpan(new URLSpanNoUnderline(url), start, end, 0);
            }
            walkthroughStartNewText.setText(spans);
        }
        ((NightmodeCheckBox) findCachedView(R.id.walkthroughStartNewToggle)).setOnCheckedChangeListener(new ToggleCheckedListener(this));
        // Sets the overlay for the toggle's initial state; later changes arrive through the
        // ToggleCheckedListener attached just above.
        updateOverlay();
        if (AppVariant.isTrackingEnabled()) {
            Context context = getContext();
            // getInstance needs a context; without one, analytics stays null and every later log
            // is skipped.
            this.analytics = context != null ? FirebaseAnalytics.getInstance(context) : null;
            FragmentActivity safeActivity = getActivity();
            if (safeActivity != null) {
                FirebaseAnalytics analytics = this.analytics;
                if (analytics != null) {
                    // Reports this screen under the class's simple name.
                    analytics.setCurrentScreen(safeActivity, WalkthroughStartFragment.class.getSimpleName(), null);
                }
            }
        }
    }

    public static final void accessSetPageIndex(WalkthroughStartFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    public static final void accessSetPageCount(WalkthroughStartFragment fragment, int pageCount) {
        fragment.pageCount = pageCount;
    }

    @Override
    public void onActionClick() {
        // Cleared first, so the onDestroy that can follow the replacement below does not log a
        // quit.
        trackQuit = false;
        AppUtils.Helpers.logEvent("walkthrough - privacy policy - accepted");
        Context context = getContext();
        // Each preference write needs a context and is skipped without one.
        if (context != null) {
            PreferenceStore finishedTutorial1 = PrefKeys.finishedTutorial1;
            finishedTutorial1.set(context, true);
        }
        Context context1 = getContext();
        if (context1 != null) {
            PreferenceStore newPolicyAccepted = PrefKeys.newPolicyAccepted;
            newPolicyAccepted.set(context1, true);
        }
        replaceFragment(new WalkthroughEndFragment(), false, true, true);
        FragmentActivity activity = getActivity();
        // After the replacement, the current-screen report is reset with a null name and class.
        if (activity != null) {
            FirebaseAnalytics analytics = this.analytics;
            if (analytics != null) {
                analytics.setCurrentScreen(activity, null, null);
            }
        }
    }

    @Override
    public void clearCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Returns the view with the given id under the current root, or null when the fragment has no
     * view. For example, the first call for the toggle id searches the tree and stores the result,
     * and later calls return the stored view until onDestroyView or clearCache empties the map. A
     * null result from findViewById is stored too, but it reads back as a miss, so the search
     * repeats.
     */
    public View findCachedView(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = (View) cachedViews.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
