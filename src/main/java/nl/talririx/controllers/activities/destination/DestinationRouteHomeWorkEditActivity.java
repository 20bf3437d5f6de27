/*
 * Screen for placing a home or work destination by panning a map. The camera's centre becomes the
 * destination's location, and after a one-second pause it is reverse-geocoded into street and city
 * labels and a name; the add action saves it. setupView, run once views are bound, fills the
 * toolbar, adds the map fragment and registers for map-loaded and camera-change events.
 * onMapLoaded centres on the stored location and sets mapReady, and only after that do camera
 * moves change the destination. destination, menuPresenter and the views must be set before
 * setupView.
 */
package nl.talririx.controllers.activities.destination;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.data.database.DestinationRepository;
import app.countries.DestinationType;
import app.map.marker3.MapController;
import app.map.overlay3.MapState;
import app.map.fragment.MapFragment;
import app.map.fragment.MapScreenFragment;
import app.ui.menu.ActionMenuHelper;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.models.data.destinations.Destination;

public class DestinationRouteHomeWorkEditActivity extends BaseActivity implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMapLoadedCallback {

    public ActionMenuView toolbarActionLeft, toolbarActionRight;

    public TextView toolbarTitle;

    public ProgressBar loaderIcon;

    public TextView locationStreet, locationCity;

    public ImageView homeWorkIcon;

    public MapFragment mapFragment;

    public Destination destination;

    public DestinationRepository destinationSaver;

    public ActionMenuHelper menuPresenter;

    public MapController map = null;

    /**
     * Zoom and animation duration in milliseconds, used only by onMapLoaded.
     */
    public float zoomLevel = 14;
    public int cameraAnimationDuration = 300;

    /**
     * Stays false if the destination has no location, in which case panning never changes it.
     */
    public boolean mapReady = false;

    /**
     * The fragment is built here with its buttons hidden, so it exists before setupView adds it
     * and reads its fields.
     */
    public DestinationRouteHomeWorkEditActivity() {
        MapScreenFragment.MapFragmentBuilder mapBuilder = MapScreenFragment.newBuilder();
        mapBuilder.setHideButtons(true);
        mapFragment = mapBuilder.build();
    }

    //-------------------------------------------------------
    //Lifecycle
    //-------------------------------------------------------
    public void setupView() {
        destinationSaver = new DestinationRepository(getBaseContext());

        menuPresenter.attach(this);
        menuPresenter.inflateMenu( R.menu.a_menu_back, (MenuBuilder) toolbarActionLeft.getMenu(), null);
        menuPresenter.inflateMenu( R.menu.a_menu_add, (MenuBuilder) toolbarActionRight.getMenu(), null);
        // A HOME type shows add_home; any other type shows add_work.
        toolbarTitle.setText(getString(destination.getType() == DestinationType.HOME.value ? R.string.add_home : R.string.add_work));

        MapState mapState = new MapState();
        mapState.enabled = false;
        mapState.followUser = false;
        // Hand the state to the fragment and to its listener, if one is attached
        mapFragment.mapCallbacks = mapState;
        app.map.overlay3.MapController mapStateListener = mapFragment.controller;
        if (mapStateListener != null) {
            mapStateListener.setMapState(mapState);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mapContainer, mapFragment);
        // The commit runs asynchronously and does not throw if the activity state was already
        // saved.
        ft.commitAllowingStateLoss();

        map = mapFragment.mapManager;
        // If the map has already loaded, it is centred at once; otherwise onMapLoaded is queued,
        // so centring happens once either way.
        if(map.googleMap != null){
            onMapLoaded();
        }else{
            map.mapLoadedCallbacks.add(this);
        }
        map.cameraChangeListeners.add(this);
        // Home keeps the icon from the layout; only work swaps in pin_work.
        if(destination.getType() == DestinationType.WORK.value){
            homeWorkIcon.setImageDrawable(getResources().getDrawable(R.drawable.pin_work));
        }
    }

    //-------------------------------------------------------
    //Navigation
    //-------------------------------------------------------
    public void goBack(){
        finish();
    }

    /**
     * Created on the thread that constructs the activity; onCameraChange uses it to delay and
     * cancel lookups.
     */
    public Handler geocodeHandler = new Handler();

    /**
     * When the lookup returns nothing or throws, setLoading(false) is never reached, so the loader
     * stays shown and the labels stay hidden.
     */
    public void reverseGeocode(){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // A blocking lookup capped at one result; onCameraChange calls it off the main thread.
            List<Address> addresses =geocoder.getFromLocation(destination.toLocation().getLatitude(), destination.toLocation().getLongitude(), 1);
            if(addresses != null && addresses.size() > 0) {
                final Address address = addresses.get(0);

                // Only the name is copied, and the location keeps the camera target.
                destination.setName(Destination.fromAddress(address).getName());

                // Views are updated on the main looper because this method runs on a worker
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // This runs before the locality check so that a missing locality can still
                    // hide the city label that setLoading just made visible.
                    setLoading(false);
                    // For example, thoroughfare "Main St" and subThoroughfare "12" give "Main St
                    // 12"; with only "12" the text is " 12", and with both null it is empty.
                    locationStreet.setText(
                            (address.getThoroughfare() != null ? address.getThoroughfare() : "") +
                            (address.getSubThoroughfare() != null ? " " + address.getSubThoroughfare() : "")
                    );
                    if(address.getLocality() != null){
                        locationCity.setVisibility(View.VISIBLE);
                        locationCity.setText(address.getLocality());
                    }else{
                        locationCity.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------
    //Process
    //-------------------------------------------------------

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if(mapReady) {
            Location location = new Location("ExampleApp");
            location.setLatitude(cameraPosition.target.latitude);
            location.setLongitude(cameraPosition.target.longitude);
            destination.setLocation(location);

            // This debounces the lookup, since each camera move cancels the pending one; moves at
            // 0, 400 and 900 ms lead to a single lookup at about 1900 ms.
            if (geocodeHandler != null) geocodeHandler.removeCallbacksAndMessages(null);
            setLoading(true);
            geocodeHandler.postDelayed(() -> new Thread(this::reverseGeocode).start(), 1000);
        }
    }

    @Override
    public void onMapLoaded() {
        // With no stored location, the camera is not moved and mapReady stays false.
        if(destination.toLocation() == null) return;

        LatLng location = new LatLng(destination.toLocation().getLatitude(), destination.toLocation().getLongitude());
        map.animateCameraTimed(CameraUpdateFactory.newLatLngZoom(location, zoomLevel), cameraAnimationDuration);
        mapReady = true;
    }

    public void saveDestination(){
        // Saves whatever location and name were last set, so saving before a lookup finishes keeps
        // the earlier name.
        destinationSaver.saveDestination(destination);
        finish();
    }

    public final void setLoading(boolean loading){
        // The loader and the address labels are always shown opposite to each other.
        loaderIcon.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        locationStreet.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        locationCity.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

}
