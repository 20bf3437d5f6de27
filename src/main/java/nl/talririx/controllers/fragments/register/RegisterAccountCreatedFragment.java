/*
 * Inflates the account-created registration screen and wires its two text views to listener
 * classes: one continues the flow with the root view, the other closes it using this fragment and
 * the view. View lookups by id go through a lazily created map that is emptied when the view is
 * destroyed, so later lookups search the new layout.
 */
package nl.talririx.controllers.fragments.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.register.flow.RegisterCloseClickListener;
import app.register.flow.RegisterContinueClickListener;

import app.ui.base2.BaseFragment;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterAccountCreatedFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails fast, because the Kotlin runtime check throws a
        // NullPointerException naming the parameter before inflation.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // to the container itself.
        return inflater.inflate(R.layout.fragment_register_account_created, container, false);
    }

    /**
     * getView already returns the layout inflated above at this point, so the cached lookups below
     * find both text views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        ((NightmodeTextView) getCachedView(R.id.registerAccountCreatedCompleteProfile)).setOnClickListener(new RegisterContinueClickListener(view));
        ((NightmodeTextView) getCachedView(R.id.registerAccountCreatedProfileLater)).setOnClickListener(new RegisterCloseClickListener(RegisterAccountCreatedFragment.this, view));
    }

    /**
     * Maps view ids to found views; getCachedView creates it on first use and clearCache empties
     * it.
     */
    public HashMap cachedViews;

    @Override
    public void clearCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    public View getCachedView(final int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        // The int id is boxed to an Integer key, matching the put below.
        View view = (View) cachedViews.get(id);

        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if (view == null) {
            View viewFinder = getView();
            // Without a current view the lookup returns null and caches nothing.
            if (viewFinder == null) return null;

            view = viewFinder.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views of the destroyed layout from being returned once a
        // new view is created.
        clearCache();
    }
}
