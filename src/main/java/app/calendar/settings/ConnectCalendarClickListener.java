/*
 * Click handler for the permission screen's button. It asks for READ_CALENDAR through
 * PermissionHelper, passing a PermissionResultHandler that reaches back through this listener to
 * the fragment's onPermissionAccepted callback, then logs an event.
 */
package app.calendar.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;
import app.permission.PermissionHelper;

public final class ConnectCalendarClickListener implements View.OnClickListener {
    public final CalendarPermissionFragment fragment;

    public ConnectCalendarClickListener(CalendarPermissionFragment calendarPermissionFragment) {
        this.fragment = calendarPermissionFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // When the fragment has no activity, no request is made and no event is logged.
        if (activity != null) {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.READ_CALENDAR"}, new PermissionResultHandler(this));
            AppUtils.Helpers.logEvent("Settings - connectCalendar - connectCalendarTapped");
        }
    }
}
