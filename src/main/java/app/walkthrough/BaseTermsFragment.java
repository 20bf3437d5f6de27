/*
 * Shows a walkthrough page whose continue button leads on to WalkthroughTermsFragment.
 * onCreateView inflates the layout. onViewCreated then looks the button up through a per-fragment
 * map of views keyed by resource id and attaches a ContinueClickListener2, which calls back into
 * accessNavigateForward to swap fragments. onDestroyView and clearCache empty the map, so a later
 * view hierarchy is never handed views from a destroyed one.
 */
package app.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;

public final class BaseTermsFragment extends BaseFragment {
    /**
     * Raw map from view id to the view found under the current root; it stays null until
     * onViewCreated first needs it.
     */
    public HashMap cachedViews;

    /**
     * Static bridge that lets ContinueClickListener2 reach replaceFragment, passing all three
     * flags through unchanged.
     */
    public static final void accessNavigateForward(BaseTermsFragment fragment, Fragment target, boolean animateForward, boolean animateBackward, boolean destroySelf) {
        fragment.replaceFragment(target, animateForward, animateBackward, destroySelf);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_walkthrough_v2_1, container, false);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View continueButton = null;
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        // A hit skips the tree search; a miss searches the current root and stores the result for
        // later lookups.
        View cached = (View) cachedViews.get(R.id.continueButton);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                continueButton = root.findViewById(R.id.continueButton);
                cachedViews.put(R.id.continueButton, continueButton);
            }
        } else {
            continueButton = cached;
        }
        ((TextView) continueButton).setOnClickListener(new ContinueClickListener2(this));
    }

    @Override
    public void clearCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public String getTitle() {
        return "";
    }
}
