/*
 * Info-window click handler that, for a marker among the fragment's pin markers, asks the user
 * whether to change the route to that place. It builds a styled alert dialog whose title is the
 * change-route action and whose message inserts the marker title into a localized template. Yes
 * runs RouteChangeDialogClick with this listener and the marker; No cancels through the shared
 * CancelDialogClickListener. The dialog is shown only while the fragment has a context and is
 * added.
 */
package app.route.search;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;


import java.util.Iterator;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.alert.StyledAlertDialog;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class RouteMarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onInfoWindowClick(Marker marker) {
        Object pinMarker;
        Iterator it = RouteSelectFragment.getPinMarkers(fragment).iterator();
        // Linear search for the first pin marker equal to the clicked one. pinMarker stays null
        // when none matches, and the dialog is then skipped.
        while (true) {
            if (!it.hasNext()) {
                pinMarker = null;
                break;
            }
            pinMarker = it.next();
            if (Intrinsics.areEqual((Marker) pinMarker, marker)) {
                break;
            }
        }
        if (((Marker) pinMarker) != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // isAdded is checked in addition to the context: a fragment can still have a
                // context without being added, and the dialog is skipped in that case.
                Context context2 = fragment.isAdded() ? context : null;
                if (context2 != null) {
                    AlertDialog.Builder builder = new StyledAlertDialog(context2);
                    String string = fragment.getString(R.string.action_change_route);
                    builder.setTitle(string);
                    String string2 = fragment.getString(R.string.screen_route_change_route_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.scree…route_change_route_title)");
                    Object[] objArr = new Object[1];
                    Intrinsics.checkNotNullParameter(marker, "marker");
                    String title = marker.getTitle();
                    objArr[0] = title;
                    // The one-element argument array supplies the marker title as the template's
                    // first format argument.
                    String message = GeneratedOutlineSupport.format(objArr, objArr.length, string2, "java.lang.String.format(format, *args)");
                    builder.setMessage(message);
                    builder.setPositiveButton(fragment.getString(R.string.action_yes), new RouteChangeDialogClick(this, marker));
                    builder.setNegativeButton(fragment.getString(R.string.action_no), CancelDialogClickListener.INSTANCE);
                    // Cancelable, so pressing back dismisses the dialog without changing the
                    // route.
                    builder.setCancelable(true);
                    builder.show();
                }
            }
        }
    }

    public RouteMarkerInfoClickListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
