/*
 * Container screen for calendar settings that picks which child fragment fills fragmentContainer.
 * If READ_CALENDAR is not granted, it adds the permission screen and gives it an
 * OnPermissionAcceptedReference. Otherwise it adds the calendar overview directly. After the user
 * grants access, that reference calls showOverviewFragment, which replaces the permission screen
 * with the overview. The children are managed by this fragment's child fragment manager, so they
 * live and die with it.
 */
package app.calendar.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.ui.settings.SettingsBaseFragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarSettingsFragment extends SettingsBaseFragment {
    public HashMap viewCache;

    @Override
    public String getTitle() {
        String string = getString(R.string.calendar);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.calendar)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_settings_calendar, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // The child fragment manager ties the added screen to this fragment's lifecycle rather
            // than to the activity's.
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            // Without calendar permission, show the permission screen first
            if (ContextCompat.checkSelfPermission(view.getContext(), "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
                CalendarPermissionFragment calendarPermissionFragment = new CalendarPermissionFragment();
                // The callback is set before the fragment is added, so it is in place before the
                // user can tap the button.
                calendarPermissionFragment.onPermissionAccepted = new OnPermissionAcceptedReference(this);
                beginTransaction.add(R.id.fragmentContainer, calendarPermissionFragment);
            } else {
                beginTransaction.add(R.id.fragmentContainer, new CalendarOverviewFragment());
            }
            // commit schedules the transaction on the main thread rather than applying it at once.
            beginTransaction.commit();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    /**
     * Static method called through OnPermissionAcceptedReference once access is granted. replace
     * removes whatever currently fills the container, normally the permission screen.
     */
    public static final void showOverviewFragment(CalendarSettingsFragment fragment) {
        FragmentTransaction beginTransaction = fragment.getChildFragmentManager().beginTransaction();
        // This replaces the permission fragment in the container with the overview.
        beginTransaction.replace(R.id.fragmentContainer, new CalendarOverviewFragment(), null);
        beginTransaction.commit();
    }
}
