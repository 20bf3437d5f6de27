/*
 * Shows the mail-login layout and attaches a LoginMailDrawerClickListener, given the fragment and
 * its root view, to the close control. Views come from an id-keyed cache that is emptied in
 * onDestroyView.
 */
package nl.talririx.controllers.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.login.fragments.LoginMailDrawerClickListener;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class LoginMailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            // Intrinsics.checkNotNullParameter throws for a null value, so a null inflater fails
            // here.
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            return layoutInflater.inflate(R.layout.fragment_login_mail, viewGroup, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout so later lookups search the new one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            ((NightmodeTextView) getViewById(R.id.fragmentLoginMailClose)).setOnClickListener(new LoginMailDrawerClickListener(this, view));
        } else {
            // A null view fails the same way as a null inflater.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) hashMap.clear();
    }

    public View getViewById(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap<>();
        Map<Object,Object> map = this.viewCache;

        View view = (View) map.get(id);
        if (view == null) {
            View rootView = getView();
            // With no root view, null is returned uncached; a null found by the search is cached,
            // but it reads as a miss and is searched again.
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            map.put(id,view);
        }
        return view;
    }
}
