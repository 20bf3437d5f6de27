package app.route.search;

import android.content.Context;

import b.a.a.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import f.b.a.a.a_2;

import java.util.Iterator;

import lu.rtl.newmedia.rtltrafic.R;

import m.c.b.Intrinsics;

import app.dialog.alert.StyledAlertDialog;

/**
 * Asks for confirmation before changing the route to a tapped pin's location.
 */
public final class RouteMarkerInfoClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final RouteSelectFragment fragment;

    @Override
    public final void onInfoWindowClick(Marker marker) {
        Object obj;
        // Only markers found in the pin list get a dialog; any other info window tap is ignored.
        Iterator it = RouteSelectFragment.getPinMarkers(fragment).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.a((Marker) obj, marker)) {
                break;
            }
        }
        if (((Marker) obj) != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // The dialog is shown only while the fragment is attached, since its strings and
                // context come from the fragment.
                Context context2 = fragment.isAdded() ? context : null;
                if (context2 != null) {
                    AlertDialog.Builder builder = new StyledAlertDialog(context2);
                    String string = fragment.getString(R.string.action_change_route);
                    builder.a.f = string;
                    String string2 = fragment.getString(R.string.screen_route_change_route_title);
                    Intrinsics.a(string2, "getString(R.string.scree…route_change_route_title)");
                    Object[] objArr = new Object[1];
                    Intrinsics.a(marker, "marker");
                    String title = marker.getTitle();
                    objArr[0] = title;
                    // The marker title fills the format placeholder of the title string, giving
                    // the dialog message.
                    String message = a_2.a(objArr, objArr.length, string2, "java.lang.String.format(format, *args)");
                    builder.a.h = message;
                    builder.b(fragment.getString(R.string.action_yes), new RouteChangeDialogClick(this, marker));
                    builder.a(fragment.getString(R.string.action_no), CancelDialogClickListener.INSTANCE);
                    // The dialog can be cancelled by the user as well as through the No button.
                    builder.a.r = true;
                    builder.b();
                }
            }
        }
    }

    public RouteMarkerInfoClickListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
