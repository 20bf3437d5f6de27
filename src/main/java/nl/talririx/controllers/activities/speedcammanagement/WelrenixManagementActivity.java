package nl.talririx.controllers.activities.speedcammanagement;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.map.fragment.MapFragment;
import app.map.fragment.MapScreenFragment;
import app.map.marker3.MapController;
import app.welrenix.DefaultWelreNixManager;
import app.welrenix.management.edit.DirectionFragment;
import app.welrenix.management.edit.SpeedTypeFragment;
import geo.country.CountryDetectorService;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.views.BothDirectionsLayout;
import ui.welrenix.listeners.WelrenixCameraChangeListener;
import ui.welrenix.listeners.WelrenixGlobalLayoutListener;
import ui.welrenix.listeners.WelrenixMapLoadedListener;

/**
 * Adds a speed camera or edits one ("Flitspaal"), in three steps over a map: place the camera
 * under the marker in the middle (only close enough in, else editing is locked), set its
 * direction, pick its type; then it is sent. A new camera starts where the map the user came
 * from was ("bundle": "CameraLatLng", "Zoom").
 */
public class WelrenixManagementActivity extends BaseActivity {
    public static final float DEFAULT_ZOOM = 17f;
    public static final int STEP_LOCATION = 0;
    public static final int STEP_DIRECTION = 1;
    public static final int STEP_SPEED_TYPE = 2;

    public WelreNix welreNix;
    public boolean addMode;
    public float initialZoom;
    public boolean editLocked;
    public int step = STEP_LOCATION;

    public MapFragment mapFragment;
    public FrameLayout zIndexWrapper;
    public LinearLayout infoWrapper;
    public FrameLayout fragmentContainerWrapper;
    public ImageView highlightMapMarker;
    public BothDirectionsLayout bothDirectionsLayout;
    public ImageView carAnimViewBottom;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a "Flitspaal" extra, that camera is edited; without one, a new camera is added.
        welreNix = getIntent().getParcelableExtra("Flitspaal");
        addMode = welreNix == null;
        if (addMode) {
            welreNix = new WelreNix();
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                LatLng target = bundle.getParcelable("CameraLatLng");
                // getFloat gives 0 when "Zoom" is missing, and initialZoom also stays 0 without a
                // bundle.
                initialZoom = bundle.getFloat("Zoom");
                // Without "CameraLatLng" the new camera has no location, so showLocationStepFor
                // does not centre the map on it.
                if (target != null) {
                    Location location = new Location("");
                    location.setLatitude(target.latitude);
                    location.setLongitude(target.longitude);
                    welreNix.setLocation(location);
                }
            }
        }
        // Must come after welreNix and addMode are set, because the title is built from them. It
        // must also come before the map transaction, which targets R.id.mapContainer.
        setContentView(buildViews());

        MapScreenFragment.MapFragmentBuilder builder = MapScreenFragment.newBuilder();
        builder.setHideButtons(true);
        mapFragment = builder.build();
        // mapManager is used right after commit, before the fragment is attached, so build must
        // already have set it.
        getSupportFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment, null).commit();
        mapFragment.mapManager.cameraChangeListeners.add(new WelrenixCameraChangeListener(this));
        mapFragment.mapManager.addMapLoadedCallback(new WelrenixMapLoadedListener(this));
    }

    private View buildViews() {
        // Children are drawn in the order added: map, then marker, direction arrows, top panel and
        // bottom panel on top.
        zIndexWrapper = new FrameLayout(this);
        FrameLayout mapContainer = new FrameLayout(this);
        mapContainer.setId(R.id.mapContainer);
        zIndexWrapper.addView(mapContainer);

        highlightMapMarker = new ImageView(this);
        highlightMapMarker.setImageResource(R.drawable.highlight_map_marker_saveable);
        // The marker is centred over the map, so the map centre read in nextStep is the spot under
        // the marker.
        zIndexWrapper.addView(highlightMapMarker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bothDirectionsLayout = new BothDirectionsLayout(this);
        bothDirectionsLayout.setId(R.id.bothDirectionsLayout);
        ImageView carAnimViewTop = new ImageView(this);
        carAnimViewTop.setId(R.id.carAnimViewTop);
        carAnimViewTop.setImageResource(R.drawable.direction_white_straight);
        carAnimViewBottom = new ImageView(this);
        carAnimViewBottom.setId(R.id.carAnimViewBottom);
        carAnimViewBottom.setImageResource(R.drawable.direction_white_straight);
        // The lower arrow is turned 180 degrees and shows the opposite direction.
        carAnimViewBottom.setRotation(180f);
        LinearLayout cars = new LinearLayout(this);
        cars.setOrientation(LinearLayout.VERTICAL);
        cars.addView(carAnimViewTop);
        cars.addView(carAnimViewBottom);
        bothDirectionsLayout.addView(cars);
        bothDirectionsLayout.setVisibility(View.GONE);
        zIndexWrapper.addView(bothDirectionsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        infoWrapper = new LinearLayout(this);
        infoWrapper.setOrientation(LinearLayout.VERTICAL);
        infoWrapper.setBackgroundResource(R.color.settings_background);
        TextView title = new TextView(this);
        title.setText(addMode ? getString(R.string.screen_settings_home_flitspaalbeheer_title) : welreNix.getTitle(this));
        infoWrapper.addView(title);
        zIndexWrapper.addView(infoWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundResource(R.color.settings_background);
        fragmentContainerWrapper = new FrameLayout(this);
        fragmentContainerWrapper.setId(R.id.fragmentContainer);
        // The step fragments only show once the location step is passed.
        fragmentContainerWrapper.setVisibility(View.GONE);
        bottom.addView(fragmentContainerWrapper);
        nextButton = new Button(this);
        nextButton.setText(R.string.action_continue);
        nextButton.setOnClickListener(v -> nextStep());
        bottom.addView(nextButton);
        zIndexWrapper.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return zIndexWrapper;
    }

    public WelreNix getWelreNix() {
        return welreNix;
    }

    public boolean isAddMode() {
        return addMode;
    }

    public static final MapController getMapController(WelrenixManagementActivity activity) {
        return activity.mapFragment.mapManager;
    }

    /** The zoom level from which the camera can be placed. */
    public static final float getDefaultZoom(WelrenixManagementActivity activity) {
        // A fixed value; the activity is not used.
        return DEFAULT_ZOOM;
    }

    /** The zoom of the map the user came from; 0 when there was none. */
    public static final float getInitialZoom(WelrenixManagementActivity activity) {
        return activity.initialZoom;
    }

    /**
     * The button only follows the lock during the location step. showLocationStepFor applies the
     * lock again when that step returns.
     */
    public static final void setEditLocked(WelrenixManagementActivity activity, boolean locked) {
        activity.editLocked = locked;
        if (activity.step == STEP_LOCATION) {
            activity.nextButton.setEnabled(!locked);
        }
    }

    /** First step, once the map is there: the map is laid out around the panels, on the camera. */
    public static final void showLocationStepFor(WelrenixManagementActivity activity) {
        activity.step = STEP_LOCATION;
        activity.highlightMapMarker.setVisibility(View.VISIBLE);
        activity.bothDirectionsLayout.setVisibility(View.GONE);
        activity.fragmentContainerWrapper.setVisibility(View.GONE);
        activity.nextButton.setEnabled(!activity.editLocked);
        // A camera with no location yet gets no layout listener.
        if (activity.welreNix.getLocation() != null) {
            activity.zIndexWrapper.getViewTreeObserver().addOnGlobalLayoutListener(new WelrenixGlobalLayoutListener(activity));
        }
    }

    /** The direction arrows replace the marker. */
    public void showDirectionStep() {
        step = STEP_DIRECTION;
        highlightMapMarker.setVisibility(View.GONE);
        bothDirectionsLayout.setVisibility(View.VISIBLE);
        updateDirectionVisibility();
    }

    /** The arrow for the other direction only shows for a camera that covers both. */
    public void updateDirectionVisibility() {
        // INVISIBLE rather than GONE keeps the space of the lower arrow, so the upper one does not
        // move.
        carAnimViewBottom.setVisibility(bothDirectionsLayout.isBothDirections() ? View.VISIBLE : View.INVISIBLE);
    }

    public void nextStep() {
        if (step == STEP_LOCATION) {
            // While locked, the location step does not move on.
            if (editLocked) {
                return;
            }
            // The map centre becomes the camera location, and its country gives the report id.
            // With no camera position, the location from the intent or the edited camera stays.
            CameraPosition camera = getMapController(this).getCameraPosition();
            if (camera != null) {
                Location location = new Location("");
                location.setLatitude(camera.target.latitude);
                location.setLongitude(camera.target.longitude);
                welreNix.setLocation(location);
                welreNix.setReportId(CountryDetectorService.getInstance(this).detectCountry(location));
            }
            fragmentContainerWrapper.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new DirectionFragment(), null).commit();
            // A camera being added, or one with a speed limit, shows the arrows. Any other edited
            // camera enters the direction step with the arrows hidden.
            if (addMode || welreNix.getSpeedLimit() != null) {
                showDirectionStep();
            } else {
                step = STEP_DIRECTION;
                highlightMapMarker.setVisibility(View.GONE);
            }
        } else if (step == STEP_DIRECTION) {
            // The arrow rotation is stored through setSpeedLimit. setSpeedTolerance gets 0 for
            // both directions and null for one.
            welreNix.setSpeedLimit(bothDirectionsLayout.getRotation());
            welreNix.setSpeedTolerance(bothDirectionsLayout.isBothDirections() ? 0f : null);
            step = STEP_SPEED_TYPE;
            bothDirectionsLayout.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SpeedTypeFragment(), null).commit();
        } else {
            // addMode, set once in onCreate, decides whether the camera is added or edited.
            DefaultWelreNixManager manager = new DefaultWelreNixManager(this);
            if (addMode) {
                manager.addWelreNix(welreNix);
            } else {
                manager.editWelreNix(welreNix);
            }
        }
    }

    /** Back goes to the previous step, and from the first step out of the screen. */
    @Override
    public void onBackPressed() {
        if (step == STEP_LOCATION) {
            super.onBackPressed();
        } else if (step == STEP_SPEED_TYPE) {
            // Going back from the type step runs the location step's move again: the map centre is
            // saved again and the direction fragment is shown. If editing is locked, nextStep
            // returns at once and the step stays STEP_LOCATION.
            step = STEP_LOCATION;
            nextStep();
        } else {
            // From the direction step back to placing: the marker shows again and the step
            // fragments are hidden.
            showLocationStepFor(this);
        }
    }
}
