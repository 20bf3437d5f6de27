/*
 * Handles three clicks on the walkthrough terms screen and reaches the fragment's private state
 * through its access$ helpers. If the fragment reports acceptance, mode 0 clears the quit-tracking
 * flag, logs an event, sets the newPolicyAccepted preference, opens the end fragment, calls clear
 * on the account service and resets the analytics current screen. Otherwise mode 0 posts an error
 * and logs a failed-accept event. Modes 1 and 2 count a read of the terms or the privacy document,
 * log that count, load the document and recolor the two labels. Other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.core.AppUtilsKt;
import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import app.walkthrough.WalkthroughEndFragment;
import app.walkthrough.WalkthroughTermsFragment;
import app.misc.PrefKeys;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;

public final class WalkthroughClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * The view whose context is used for the error message and for document loading; it is cast to
     * View each time it is used.
     */
    public final Object view;
    public final int mode;

    public WalkthroughClickListener(int mode, Object owner, Object view) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                // Accepting works only once the accept box is checked; otherwise an error is
                // shown and an analytics event records the failed attempt.
                if (WalkthroughTermsFragment.access$isAccepted((WalkthroughTermsFragment) owner)) {
                    // The quit-tracking flag is set to false only on the accepted path; the
                    // failure path leaves it as it was.
                    WalkthroughTermsFragment.access$setTrackQuit$p((WalkthroughTermsFragment) owner, false);
                    Helpers.logEvent("walkthrough - privacy policy - accepted");
                    Context context = ((WalkthroughTermsFragment) owner).getContext();
                    if (context != null) {
                        // Without a context the preference is not written, but the rest of the
                        // accepted path still runs.
                        PrefKeys.newPolicyAccepted.set(context, true);
                    }
                    // The consent is saved to the account after the end fragment is shown.
                    WalkthroughTermsFragment.access$openFragment((WalkthroughTermsFragment) owner, new WalkthroughEndFragment(), false, true, true);
                    Context accountContext = ((WalkthroughTermsFragment) owner).getContext();
                    if (accountContext != null) {
                        AccountManager.getAccountService(accountContext).clear();
                    }
                    FragmentActivity activity = ((WalkthroughTermsFragment) owner).getActivity();
                    if (activity != null) {
                        FirebaseAnalytics analytics = WalkthroughTermsFragment.access$getAnalytics$p((WalkthroughTermsFragment) owner);
                        if (analytics != null) {
                            // With both arguments null, the screen name is cleared and the
                            // activity's class name serves as the screen class.
                            analytics.setCurrentScreen(activity, null, null);
                            // Every return in this branch ends the method, so the accepted path
                            // never reaches the error handling below.
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The message uses the stored view's context, and Kotlin's null check throws if
                // that context is null.
                Context context2 = ((View) view).getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                String message = ((WalkthroughTermsFragment) owner).getString(R.string.gdpr_error_accept_first);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.gdpr_error_accept_first)");
                AppUtilsKt.postMessage(context2, message);
                FirebaseAnalytics analytics2 = WalkthroughTermsFragment.access$getAnalytics$p((WalkthroughTermsFragment) owner);
                if (analytics2 != null) {
                    Bundle bundle = new Bundle();
                    // The failed-accept event carries a constant true under "content", so each
                    // event stands for one refused tap.
                    bundle.putBoolean("content", true);
                    analytics2.logEvent("WALKTHROUGH_COULDNT_ACCEPT", bundle);
                    return;
                }
                return;
            case 1:
                // readCount goes up by one before it is logged, so on a count of 0 the first tap
                // logs 1 and the second logs 2.
                WalkthroughTermsFragment.access$setReadCount$p((WalkthroughTermsFragment) owner, WalkthroughTermsFragment.access$getReadCount$p((WalkthroughTermsFragment) owner) + 1);
                FirebaseAnalytics analytics3 = WalkthroughTermsFragment.access$getAnalytics$p((WalkthroughTermsFragment) owner);
                if (analytics3 != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("content", WalkthroughTermsFragment.access$getReadCount$p((WalkthroughTermsFragment) owner));
                    analytics3.logEvent("WALKTHROUGH_TERMS_READ_COUNT", bundle2);
                }
                WalkthroughTermsFragment walkthroughTermsFragment2 = (WalkthroughTermsFragment) owner;
                Context context3 = ((View) view).getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                // Mode 1 passes false and mode 2 passes true as the last argument; that flag is
                // the only difference in how the two modes load.
                WalkthroughTermsFragment.access$loadDocument(walkthroughTermsFragment2, context3, false);
                TextView textView = (TextView) ((WalkthroughTermsFragment) owner).getCachedView(R.id.termsAndConditions);
                Intrinsics.checkNotNullExpressionValue(textView, "termsAndConditions");
                Intrinsics.checkNotNullParameter(receiver, "it");
                // The terms label takes the primary color and the privacy label the primary text
                // color; mode 2 swaps the two.
                textView.setTextColor(ContextCompat.getColor(receiver.getContext(), R.color.primaryColor));
                TextView textView2 = (TextView) ((WalkthroughTermsFragment) owner).getCachedView(R.id.privacyPolicy);
                Intrinsics.checkNotNullExpressionValue(textView2, "privacyPolicy");
                textView2.setTextColor(ContextCompat.getColor(receiver.getContext(), R.color.primaryTextColor));
                return;
            case 2:
                WalkthroughTermsFragment walkthroughTermsFragment3 = (WalkthroughTermsFragment) owner;
                // Mode 2 counts in the field reached through the ScrollY accessors rather than
                // readCount, and logs it as the privacy read count.
                WalkthroughTermsFragment.access$setScrollY$p(walkthroughTermsFragment3, WalkthroughTermsFragment.access$getScrollY$p(walkthroughTermsFragment3) + 1);
                FirebaseAnalytics analytics4 = WalkthroughTermsFragment.access$getAnalytics$p((WalkthroughTermsFragment) owner);
                if (analytics4 != null) {
                    Bundle bundle3 = new Bundle();
                    // The logged value is read back after the increment, so it includes this tap.
                    bundle3.putInt("content", WalkthroughTermsFragment.access$getScrollY$p((WalkthroughTermsFragment) owner));
                    analytics4.logEvent("WALKTHROUGH_PRIVACY_READ_COUNT", bundle3);
                }
                WalkthroughTermsFragment walkthroughTermsFragment4 = (WalkthroughTermsFragment) owner;
                Context context4 = ((View) view).getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                WalkthroughTermsFragment.access$loadDocument(walkthroughTermsFragment4, context4, true);
                TextView textView3 = (TextView) ((WalkthroughTermsFragment) owner).getCachedView(R.id.termsAndConditions);
                Intrinsics.checkNotNullExpressionValue(textView3, "termsAndConditions");
                Intrinsics.checkNotNullParameter(receiver, "it");
                textView3.setTextColor(ContextCompat.getColor(receiver.getContext(), R.color.primaryTextColor));
                TextView textView4 = (TextView) ((WalkthroughTermsFragment) owner).getCachedView(R.id.privacyPolicy);
                Intrinsics.checkNotNullExpressionValue(textView4, "privacyPolicy");
                textView4.setTextColor(ContextCompat.getColor(receiver.getContext(), R.color.primaryColor));
                return;
            default:
                throw null;
        }
    }
}
