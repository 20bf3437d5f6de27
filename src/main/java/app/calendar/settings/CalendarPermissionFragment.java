/*
 * Screen shown while calendar access is missing. It inflates the permission layout and attaches a
 * ConnectCalendarClickListener to the link button. The listener requests READ_CALENDAR and, when
 * it is granted, invokes onPermissionAccepted, which the parent settings fragment assigns before
 * adding this screen. View lookups go through the same id-keyed cache as the overview screen,
 * emptied in onDestroyView.
 */
package app.calendar.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.settings.SettingsBaseFragment;

public final class CalendarPermissionFragment extends SettingsBaseFragment {
    /**
     * Must be assigned before a grant arrives; if it is unset, PermissionResultHandler throws.
     * CalendarSettingsFragment sets it to switch the container to the overview.
     */
    public Function0<Unit> onPermissionAccepted;
    public HashMap _$_findViewCache;

    @Override
    public String getTitle() {
        String string = getString(R.string.calendar);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.calendar)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_settings_calendar_permission, viewGroup, false);
        }
        // The null branch throws from Kotlin's parameter check, so the throw after it is never
        // reached.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Lazy id-to-view cache lookup that returns null while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.linkCalendarBtn);
            // The listener keeps this fragment so the permission result can later reach
            // onPermissionAccepted.
            textView.setOnClickListener(new ConnectCalendarClickListener(this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
