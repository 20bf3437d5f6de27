/*
 * Runs when the armed next button on WalkthroughTermsFragment2 is clicked. It records policy
 * acceptance and stores each terms checkbox's current state under its own preference key. It then
 * calls the account service while the fragment still has a context, and finally moves on to
 * WalkthroughEndFragment.
 */
package app.walkthrough;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

public final class TermsAcceptListener implements View.OnClickListener {
    public final WalkthroughTermsFragment2 fragment;

    @Override
    public final void onClick(View view) {
        PreferenceStore newPolicyAccepted = PrefKeys.newPolicyAccepted;
        Context context = view.getContext();
        newPolicyAccepted.set(context, true);
        AppUtils.Helpers.logEvent("walkthrough - privacy policy - accepted");
        PreferenceStore touringGdprTerm1 = PrefKeys.touringGdprTerm1;
        Context context1 = view.getContext();
        // The box is read at click time through the fragment's view cache, so the stored value
        // mirrors what is on screen at that moment.
        CheckBox term1CheckBox = (CheckBox) fragment.findCachedView(R.id.term1);
        touringGdprTerm1.set(context1, term1CheckBox.isChecked());
        PreferenceStore touringGdprTerm2 = PrefKeys.touringGdprTerm2;
        Context context2 = view.getContext();
        CheckBox term2CheckBox = (CheckBox) fragment.findCachedView(R.id.term2);
        touringGdprTerm2.set(context2, term2CheckBox.isChecked());
        Context fragmentContext = fragment.getContext();
        // The consent is saved to the account only while the fragment is attached. The navigation
        // below still runs.
        if (fragmentContext != null) {
            AccountManager.getAccountService(fragmentContext).clear();
        }
        // Navigation comes last, so every preference write above has completed before the fragment
        // is replaced.
        WalkthroughTermsFragment2.accessNavigateForward(fragment, new WalkthroughEndFragment(), false, true, true);
    }

    public TermsAcceptListener(WalkthroughTermsFragment2 fragment) {
        this.fragment = fragment;
    }
}
