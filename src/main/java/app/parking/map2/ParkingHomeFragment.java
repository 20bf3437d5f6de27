/*
 * Shows the parking home screen: it inflates a menu of buttons and wires each one to a
 * ParkingHomeClickListener built with its own integer. It also holds the dialogs for disconnecting
 * the account and opens the support page. Looked-up views are kept in viewCache through
 * _$_findCachedViewById and dropped in onDestroyView, so lookups only hold between view creation
 * and destruction. The access$ methods are static forwarders to showParkingDialog and
 * openSupportUrl, taking the fragment as first argument.
 */
package app.parking.map2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import app.ui.base2.BaseFragment;
import app.config2.ConfigAccess;
import app.dialog.confirm.ConfirmDialog;
import app.network.urls.UrlProvider;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.parking.ParkingSettingsLayout;
import nl.talririx.views.parking.ParkingSettingsNormalLayout;
import nl.talririx.views.settings.SettingsNormalLayout;
import unnamed.ParkingHomeClickListener;

public final class ParkingHomeFragment extends BaseFragment {

    public HashMap viewCache;

    public static final void access$showParkingDialog(ParkingHomeFragment fragment, Context context) {
        fragment.showParkingDialog(context);
    }

    public static final void access$openSupportUrl(ParkingHomeFragment fragment, Context context) {
        fragment.openSupportUrl(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater is not accepted; the method throws instead of returning a view.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_parking_home, viewGroup, false);
        }
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views once the view hierarchy is torn down, so a later view never reuses
        // references to the old one.
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Each button gets its own listener instance. The integers 0 to 6 are distinct per button
        // and go to the same listener class along with this fragment.
        if (view != null) {
            ((ParkingSettingsNormalLayout) _$_findCachedViewById(R.id.activeParkingSessionBtn)).setOnClickListener(new ParkingHomeClickListener(0, this));
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.licensePlatesBtn)).setOnClickListener(new ParkingHomeClickListener(1, this));
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.parkingHistoryBtn)).setOnClickListener(new ParkingHomeClickListener(2, this));
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.howDoesItWorkBtn)).setOnClickListener(new ParkingHomeClickListener(3, this));
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.supportBtn)).setOnClickListener(new ParkingHomeClickListener(4, this));
            ((SettingsNormalLayout) _$_findCachedViewById(R.id.my4411AccountBtn)).setOnClickListener(new ParkingHomeClickListener(5, this));
            ((ParkingSettingsLayout) _$_findCachedViewById(R.id.disconnectAccountBtn)).setOnClickListener(new ParkingHomeClickListener(6, this));
            return;
        }
        throw null;
    }

    public final void showParkingDialog(Context context) {
        // An active parking session has to be stopped before the account can be disconnected
        if (Parking4411Service.Companion.getInstance(context).getActiveParkingSession() != null) {
            // With an active session, the OK action is an ErrorDialogDismissCallback for this
            // fragment, and no logout handler is attached.
            new ConfirmDialog(context, getString(R.string.parking_4411_parking_action_active), getString(R.string.parking_4411_stop_active_action), false, getString(R.string.action_ok), getString(R.string.action_cancel), new ErrorDialogDismissCallback(this), null, 128).show();
        } else {
            // Otherwise the confirm action is a LogoutClickHandler built with this fragment and
            // the given context.
            new ConfirmDialog(context, getString(R.string.parking_4411_disconnect_account_dialog), getString(R.string.parking_4411_disconnect_account_confirm), true, getString(R.string.parking_4411_disconnect), getString(R.string.cancel), new LogoutClickHandler(this, context), null, 128).show();
        }
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.common_parking);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.common_parking)");
        return string;
    }

    public final void openSupportUrl(Context context) {
        // Builds an ACTION_VIEW intent for the parking support URL read from the config, cast to
        // UrlProvider; the system picks the app that opens it.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((UrlProvider) ConfigAccess.getPermissionConfig()).getParkingSupportUrl(context))), null);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id is stored as null too, but because get then returns null, the next call
            // searches the tree again.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
