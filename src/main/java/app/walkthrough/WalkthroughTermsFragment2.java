/*
 * Shows the terms step: two consent checkboxes, a next button and two underlined legal link
 * labels. The next button is armed with TermsAcceptListener only while both boxes are checked;
 * otherwise it is dimmed and given NoOpClickListener. onCreateView binds the views from the
 * freshly inflated view, because getView, which findCachedView relies on, is not yet available
 * there. TermsAcceptListener later reads the boxes back through findCachedView and navigates
 * through accessNavigateForward.
 */
package app.walkthrough;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;
import app.config.contract.AppUtils;
import unnamed.LegalLinkClickListener;
import unnamed.ToggleCheckListener;

public final class WalkthroughTermsFragment2 extends BaseFragment {
    /**
     * Bound in onCreateView; updateNextButton must not run before term1View, term2View and next
     * are all set.
     */
    public CheckBox term1View;
    public CheckBox term2View;
    public Button next;
    public HashMap cachedViews;

    /**
     * Static bridge so TermsAcceptListener can call replaceFragment; all three flags pass through
     * unchanged.
     */
    public static final void accessNavigateForward(WalkthroughTermsFragment2 fragment, Fragment target, boolean animateForward, boolean animateBackward, boolean destroySelf) {
        fragment.replaceFragment(target, animateForward, animateBackward, destroySelf);
    }

    // The next button only becomes active once both terms are checked
    public final void updateNextButton() {
        // For example, term1 checked and term2 unchecked gives alpha 0.4 and the no-op listener; a
        // call made once term2 is also checked gives alpha 1.0 and a new TermsAcceptListener.
        if (term1View.isChecked() && term2View.isChecked()) {
            next.setAlpha(1.0F);
            next.setOnClickListener(new TermsAcceptListener(this));
            return;
        }
        next.setAlpha(0.4F);
        // The button stays clickable, but the shared no-op listener makes taps do nothing.
        next.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walkthrough_0, container, false);
        this.next = (Button) view.findViewById(R.id.next);
        this.term1View = (CheckBox) view.findViewById(R.id.term1);
        // Each box gets its own ToggleCheckListener, built with 0 for term1 and 1 for term2.
        this.term1View.setOnCheckedChangeListener(new ToggleCheckListener(0, this));
        this.term2View = (CheckBox) view.findViewById(R.id.term2);
        this.term2View.setOnCheckedChangeListener(new ToggleCheckListener(1, this));
        // Sets the button's initial state from the boxes as inflated, after all three fields are
        // bound.
        updateNextButton();

        TextView url1View = (TextView) view.findViewById(R.id.url1);
        String privacyPolicy = getString(R.string.touring_walkthrough_privacy_policy);
        SpannableString privacyPolicyText = new SpannableString(privacyPolicy);
        // An UnderlineSpan across the whole label, from 0 to its length, makes the plain text look
        // like a link.
        privacyPolicyText.setSpan(new UnderlineSpan(), 0, privacyPolicy.length(), 0);
        url1View.setText(privacyPolicyText);
        // The label itself carries no URL span; its click listener, built with 0 here and 1 for
        // the terms label, handles the tap.
        url1View.setOnClickListener(new LegalLinkClickListener(0, this));

        TextView url2View = (TextView) view.findViewById(R.id.url2);
        String termsOfUse = getString(R.string.touring_walkthrough_terms_of_use);
        SpannableString termsOfUseText = new SpannableString(termsOfUse);
        termsOfUseText.setSpan(new UnderlineSpan(), 0, termsOfUse.length(), 0);
        url2View.setText(termsOfUseText);
        url2View.setOnClickListener(new LegalLinkClickListener(1, this));

        AppUtils.Helpers.logEvent("walkthrough - screen");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    public static final void accessUpdateNextButton(WalkthroughTermsFragment2 fragment) {
        fragment.updateNextButton();
    }

    @Override
    public void clearCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * The same lookup as on the start screen: it returns null when there is no view, and it keeps
     * each id's result until onDestroyView or clearCache empties the map.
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
