/*
 * Base fragment for the camera management screen: it owns an embedded map fragment, tracks the
 * report picked on the map and drives the details panel and toolbar actions from map events. A
 * marker tap stores the report, shows the mute and share items and the panel, and picks the mute
 * icon; a map tap clears the selection, hides them and moves the camera after the next layout. The
 * mute action toggles the camera's favourite state, and the share action asks for storage
 * permission and then opens the sharing screen. The view, panel and menu fields are filled by the
 * subclass before these handlers run.
 */
package app.settings.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;

import app.core.AppUtilsKt;
import app.state.LocationState;
import app.permission.PermissionHelper;
import app.map.marker3.MapController;
import app.map.fragment.MapFragment;
import app.map.fragment.MapScreenFragment;
import app.ui.settings.SettingsBaseFragment;
import app.report.share.ReportShareFragment;
import app.config.contract.AppUtils;
import app.reports.details.ReportDetailsView2;

import nl.talririx.controllers.activities.sharing.SharingActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelreNixMapFragment extends SettingsBaseFragment implements GoogleMap.OnMapClickListener, GoogleMap.OnMyLocationButtonClickListener, MapController.ReportMarkerListener {
    /**
     * Built in the constructor with buttons hidden but the my-location button forced on; the
     * subclass adds it to the map container.
     */
    public MapFragment mapFragment;
    /**
     * Taken from mapFragment by the subclass in onViewChanged; null before that.
     */
    public MapController mapManager;
    /**
     * Report from the last marker tap, or null after a map tap; shareReport does nothing while it
     * is null.
     */
    public BaseReport selectedReport;
    /**
     * Kept from onAttach so onDetach can reset the same activity's title.
     */
    public Activity hostActivity;
    public ReportDetailsView2 infoPanel;
    public MenuItem shareMenuItem;
    public MenuItem dempenMenuItem;
    public View shadowView;
    public TextView titleView;
    public LinearLayout newWelrenixLayout;
    public LinearLayout detailHeaderLayout;
    public LinearLayout detailFooterLayout;

    public WelreNixMapFragment() {
        super();
        new Object();
        MapScreenFragment.MapFragmentBuilder mapFragmentBuilder = MapScreenFragment.newBuilder();
        mapFragmentBuilder.setHideButtons(true);
        mapFragmentBuilder.arg("mForceShowMyLocationButton", true);
        this.mapFragment = mapFragmentBuilder.build();
    }

    public static MapController getMapManager(WelreNixMapFragment welreNixMapFragment) {
        return welreNixMapFragment.mapManager;
    }

    @Override
    public String getTitle() {
        return getString(R.string.screen_settings_home_flitspaalbeheer_title);
    }

    /**
     * Toggles the favourite/mute state of the camera shown in the details panel, then shows a
     * toast and sets the icon to match. Does nothing unless the panel's report is a WelreNix.
     */
    public void updateDempenIcon() {
        BaseReport baseReport = this.infoPanel.report;
        WelreNix welreNix = null;
        if (baseReport instanceof WelreNix) {
            welreNix = (WelreNix)baseReport;
        }
        if (welreNix != null) {
            Boolean isWelrenixFavorite = AppUtilsKt.toggleWelreNixFavorite(welreNix, getContext());
            // The icon sits in the menu item's action view, so dempenMenuItem must already have
            // been set by onViewChanged.
            ImageView imageView = (ImageView)this.dempenMenuItem.getActionView().findViewById(R.id.imageView);
            // The toggle result has three cases: null shows the muted-type message, true the
            // not-warned message, and false the warned one; null and true both show the ontdempen
            // icon.
            if (isWelrenixFavorite == null) {
                AppUtils.Helpers.showToastOnUiThread(getContext(), getContext().getString(R.string.welrenix_has_muted_type), Toast.LENGTH_SHORT);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_ontdempen));
            } else if (isWelrenixFavorite) {
                AppUtils.Helpers.showToastOnUiThread(getContext(), getContext().getString(R.string.flitspaalbeheer_dempen_nietgewaarschuwd), Toast.LENGTH_SHORT);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_ontdempen));
            } else {
                AppUtils.Helpers.showToastOnUiThread(getContext(), getContext().getString(R.string.flitspaalbeheer_dempen_gewaarschuwd), Toast.LENGTH_SHORT);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_dempen));
            }
        }
    }

    public void shareReport() {
        if (this.selectedReport != null) {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            // The sharing screen opens only when write storage permission is granted; a denial
            // opens nothing. The lambda returns Unit because the helper takes a Kotlin function.
            PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (permissions, granted) -> {
                if (granted) {
                    Context context = getContext();
                    SharingActivity_.IntentBuilder intentBuilder = SharingActivity_.intentBuilder(getContext());
                    intentBuilder.setSharingType(1);
                    // selectedReport is read when the permission answer arrives, not when
                    // shareReport was called.
                    Bundle bundle = ReportShareFragment.newInstance(this.selectedReport);
                    intentBuilder.get().putExtra("sharingData", bundle);
                    intentBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentBuilder.get());
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Setting mCalled meets the fragment framework's check that the super method ran;
        // super.onAttach is not called.
        mCalled = true;
        this.hostActivity = activity;
        this.hostActivity.setTitle(getString(R.string.screen_settings_home_flitspaalbeheer_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the general settings title on the activity that onAttach retitled.
        this.hostActivity.setTitle(getString(R.string.screen_settings_title));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.selectedReport = null;
        MenuItem menuItem = this.dempenMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        MenuItem menuItem2 = this.shareMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(false);
        }
        // The panel work runs only while the fragment is added and the panel exists; the menu
        // items are hidden both before and inside this block.
        if (isAdded() && this.infoPanel != null) {
            this.shadowView.setVisibility(View.VISIBLE);
            this.infoPanel.hide();
            // The camera moves only after the next layout pass, once the panel has started hiding.
            this.newWelrenixLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CameraMoveOnLayoutListener(this));
            MenuItem menuItem3 = this.dempenMenuItem;
            if (menuItem3 != null) {
                menuItem3.setVisible(false);
            }
            MenuItem menuItem4 = this.shareMenuItem;
            if (menuItem4 != null) {
                menuItem4.setVisible(false);
            }
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map's default my-location handling run.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.Helpers.logEvent("Flitspaalbeheer - start");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Draws a centred marker at the given location, hides the follow button when no last location
     * is known, and lifts it by the title view's height; a 120 px title gives translationY -120.
     */
    public void centerOnLocation(Location location) {
        if (location != null) {
            this.mapManager.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_low_zoom_level)).anchor(0.5f, 0.5f));
        }
        View view = this.mapFragment.followUserButton;
        if (view != null) {
            if (LocationState.lastLocation == null) {
                view.setVisibility(View.GONE);
            }
            this.mapFragment.followUserButton.setTranslationY(-((float) this.titleView.getHeight()));
        }
    }

    @Override
    public void onReportMarker(BaseReport baseReport, Marker marker) {
        // Stored so shareReport can use the report later.
        this.selectedReport = baseReport;
        MenuItem menuItem = this.dempenMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        MenuItem menuItem2 = this.shareMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(true);
        }
        this.shadowView.setVisibility(View.GONE);
        this.infoPanel.show(baseReport, false);
        if (baseReport instanceof WelreNix) {
            WelreNix welreNix = (WelreNix) baseReport;
            Boolean isWelreNixFavorite = AppUtilsKt.isWelreNixFavorite(welreNix, getContext());
            MenuItem menuItem3 = this.dempenMenuItem;
            if (menuItem3 != null) {
                ImageView imageView = (ImageView) menuItem3.getActionView().findViewById(R.id.imageView);
                // The ontdempen icon appears when the camera is a favourite or isAvailable returns
                // true; otherwise, including a null favourite result, the dempen icon appears.
                if ((isWelreNixFavorite != null && isWelreNixFavorite) || WelreNix.Companion.isAvailable(getContext(), welreNix)) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_ontdempen));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_dempen));
                }
            }
        }
    }
}
