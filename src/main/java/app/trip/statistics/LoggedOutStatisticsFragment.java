/*
 * Shows the statistics tab to a logged-out user and wires its login, create-account and Facebook
 * buttons. Views are looked up through findCachedView, whose id-to-view map lives as long as the
 * view hierarchy and is emptied in onDestroyView. setLoginLoading is static so
 * FacebookLoginClickListener and ParseLoginCallback can switch the Facebook button between its
 * loading and normal look around a login attempt.
 */
package app.trip.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.base2.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.LoginRegisterClickListener;

/**
 * A simple [Fragment] subclass.
 */
public final class LoggedOutStatisticsFragment extends BaseFragment {
    /**
     * Maps view ids to views found in the current layout; it is created on the first lookup, so it
     * can still be null when clearCache runs.
     */
    public HashMap viewCache;

    /**
     * Loading shows the progress bar, blanks the button label and calls
     * applyCompoundDrawables(true); not loading hides the bar with GONE, restores the
     * further-with-Facebook label and passes false. In both branches the Kotlin null checks throw
     * when the progress bar or button is missing from the layout.
     */
    public static final void setLoginLoading(LoggedOutStatisticsFragment fragment, boolean loading) {
        if (loading) {
            ProgressBar statisticsLoginFacebookProgress = (NightmodeProgressbar) fragment.findCachedView(R.id.statisticsLoginFacebookProgress);
            Intrinsics.checkExpressionValueIsNotNull(statisticsLoginFacebookProgress, "statisticsLoginFacebookProgress");
            statisticsLoginFacebookProgress.setVisibility(View.VISIBLE);

            TextView statisticsLoginFacebookBtn = (NightmodeTextView) fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
            Intrinsics.checkExpressionValueIsNotNull(statisticsLoginFacebookBtn, "statisticsLoginFacebookBtn");
            statisticsLoginFacebookBtn.setText("");

            NightmodeTextView statisticsLoginFacebookBtn1 = (NightmodeTextView) fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
            statisticsLoginFacebookBtn1.applyCompoundDrawables(true);
        } else {
            ProgressBar statisticsLoginFacebookProgress = (NightmodeProgressbar) fragment.findCachedView(R.id.statisticsLoginFacebookProgress);
            Intrinsics.checkExpressionValueIsNotNull(statisticsLoginFacebookProgress, "statisticsLoginFacebookProgress");
            statisticsLoginFacebookProgress.setVisibility(View.GONE);

            TextView statisticsLoginFacebookBtn = (NightmodeTextView) fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
            Intrinsics.checkExpressionValueIsNotNull(statisticsLoginFacebookBtn, "statisticsLoginFacebookBtn");
            statisticsLoginFacebookBtn.setText(fragment.getString(R.string.further_with_facebook));

            NightmodeTextView statisticsLoginFacebookBtn1 = (NightmodeTextView) fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
            statisticsLoginFacebookBtn1.applyCompoundDrawables(false);
        }
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.statistics);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.statistics)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_statistics_logged_out, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views from a destroyed hierarchy from being returned after
        // onCreateView builds a new one.
        this.clearCache();
    }

    /**
     * The two LoginRegisterClickListener instances differ only in their first argument: 0 for the
     * login button and 1 for create-account.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) this.findCachedView(R.id.statisticsLoginBtn)).setOnClickListener(new LoginRegisterClickListener(0, this));
        ((TextView) this.findCachedView(R.id.statisticsCreateAccountBtn)).setOnClickListener(new LoginRegisterClickListener(1, this));
        ((NightmodeTextView) this.findCachedView(R.id.statisticsLoginFacebookBtn)).setOnClickListener(new FacebookLoginClickListener(this));
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or else looks it up in the fragment's root view and
     * caches the result. Without a root view it returns null and caches nothing; an id absent from
     * the layout is cached as null, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(id);
        if (findViewById == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(id);
                this.viewCache.put(id, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
