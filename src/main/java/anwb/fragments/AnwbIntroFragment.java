/*
 * Intro screen whose only wiring is the continue button, which on click replaces this fragment
 * with the safety screen through ContinueClickListener. It keeps its own view cache, filled inline
 * in onViewCreated and emptied when the view is destroyed.
 */
package anwb.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;

public final class AnwbIntroFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_anwb_introduction, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The same lazy lookup as findCachedView in the safety fragment: a cache hit is reused, a
        // miss searches the root view and stores the result under the button id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedButton = (View) this.viewCache.get(Integer.valueOf(R.id.fragmentAnwbIntroductionContinueButton));
        View continueButton = null;
        if (cachedButton == null) {
            View rootView = getView();
            if (rootView != null) {
                continueButton = rootView.findViewById(R.id.fragmentAnwbIntroductionContinueButton);
                this.viewCache.put(Integer.valueOf(R.id.fragmentAnwbIntroductionContinueButton), continueButton);
            }
        } else {
            continueButton = cachedButton;
        }
        ((TextView) continueButton).setOnClickListener(new ContinueClickListener(this));
    }

    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getTitle() {
        return "AnwbIntroFragment";
    }
}
