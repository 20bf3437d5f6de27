/*
 * Shows a safety screen with three tappable checkbox rows, a call button and, when a current
 * position is known, a small fixed map plus a line describing the road. onViewCreated wires the
 * click listeners, then fills the location text either from route data already held in RouteState
 * or through an asynchronous road lookup that writes back via RoadInfoCallback. Views are found
 * through findCachedView, whose map is emptied in onDestroyView so a recreated view hierarchy
 * never gets views from the old one. The map field is set by MapReadyCallback and read by
 * NightmodeSubscriber, which is subscribed in onStart and removed in onStop.
 */
package anwb.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.config.contract.AppUtils;

import app.countries.ConnectionType;

import app.destination.db.AppRoadDatabase;

import app.state.LocationState;
import app.state.RouteState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;

import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

import roadinfo.RoadInfoService;

import unnamed.AnwbCheckboxClickListener;

public final class AnwbAreYouSafeFragment extends BaseFragment {
    /**
     * Static accessors through which MapReadyCallback stores the ready map and NightmodeSubscriber
     * reads it back; the other two forward to the checkbox helpers.
     */
    public static final GoogleMap access$getMap$p(AnwbAreYouSafeFragment $this) {
        return $this.map;
    }

    public static final void access$setMap$p(AnwbAreYouSafeFragment $this, GoogleMap googleMap) {
        $this.map = googleMap;
    }

    public static final void access$toggleCheckbox(AnwbAreYouSafeFragment $this, ImageView iv) {
        $this.toggleCheckbox(iv);
    }

    public static final void access$applyCheckboxColors(AnwbAreYouSafeFragment $this, ImageView iv, NightmodeTextView tv) {
        $this.setCheckboxColors(iv, tv);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_anwb_areyousafe, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the hierarchy being destroyed, so the cache is emptied here
        // to keep them from being returned after the view is recreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        // A new subscriber is registered on every start and dropped in onStop, so map restyling on
        // night-mode changes only happens while the fragment is started.
        Subscription subscribe = AppUtils.Helpers.getNightmodeBus().subscribe(new NightmodeSubscriber(this));
        addSubscription(subscribe);
    }

    @Override
    public void onStop() {

        clearSubscriptions();
        super.onStop();
    }

    /**
     * Each checkbox row gets its own AnwbCheckboxClickListener, told apart by the first argument
     * 0, 1 or 2, and the call button gets CallAnwbListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((LinearLayout) findCachedView(R.id.anwbCheckBoxCarLayout)).setOnClickListener(new AnwbCheckboxClickListener(0, this));
        ((LinearLayout) findCachedView(R.id.anwbCheckBoxWheelsLayout)).setOnClickListener(new AnwbCheckboxClickListener(1, this));
        ((LinearLayout) findCachedView(R.id.anwbCheckBoxAlarmLightsLayout)).setOnClickListener(new AnwbCheckboxClickListener(2, this));
        ((LinearLayout) findCachedView(R.id.callAnwbButton)).setOnClickListener(new CallAnwbListener(this));
        LatLng fromLatLng = LocationState.getLatLng();
        if (fromLatLng != null) {
            Context it = getContext();
            if (it != null) {
                String routeName = RouteState.routeName;
                Float routeSpeed = RouteState.routeSpeed;
                CharSequence charSequence = routeName;
                boolean directionKnown = true;
                String directionName = null;
                // The stored route is used only when both a non-empty name and a speed exist;
                // otherwise the road is looked up asynchronously from the last known location. For
                // example, name "A2" with speed 100f formats speech_speed_trap_nl with "A2" and
                // "100.0".
                boolean routeNameEmpty = charSequence == null || charSequence.length() == 0;
                if (routeNameEmpty || routeSpeed == null) {
                    RoadInfoService rinst = RoadInfoService.instance;
                    rinst.fetchRoadInfoAsync(it, AppUtils.Helpers.getLastKnownLocation(it), new RoadInfoCallback(it, this));
                } else {
                    String speedString = it.getString(R.string.speech_speed_trap_nl, routeName, String.valueOf(routeSpeed.floatValue()));
                    ConnectionType directionString = RouteState.routeDirection;
                    // An UNKNOWN direction is treated like no direction, so the road database is
                    // not queried and the text is the speed line alone.
                    if (directionString == ConnectionType.UNKNOWN) {
                        directionKnown = false;
                    }
                    if (!directionKnown) {
                        directionString = null;
                    }
                    if (directionString != null) {
                        FragmentActivity activity = getActivity();
                        directionName = new AppRoadDatabase(activity).findNlRoad(routeName).getNameFor(directionString);
                    }
                    TextView locationText = (TextView) findCachedView(R.id.fragmentAnwbAreYouSafeLocationText);
                    if (locationText != null) {
                        // With a direction name the speed line is wrapped in towards_direction;
                        // without one it is shown unchanged.
                        locationText.setText(directionName != null ? it.getString(R.string.towards_direction, speedString, directionName) : speedString);
                    }
                }
            }
            // The map fragment is added only when a position exists. commitAllowingStateLoss keeps
            // the commit from throwing if state was already saved, and the map is delivered later
            // to MapReadyCallback with the same position.
            SupportMapFragment supportMapFragment = new SupportMapFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_view, supportMapFragment);
            transaction.commitAllowingStateLoss();
            supportMapFragment.getMapAsync(new MapReadyCallback(this, fromLatLng));
            return;
        }
        // Without a known location the map and the location text are hidden
        View findCachedView = findCachedView(R.id.mapContainer);
        if (findCachedView != null) {
            findCachedView.setVisibility(View.GONE);
        }
        View findCachedView2 = findCachedView(R.id.map_view);
        findCachedView2.setVisibility(View.GONE);
        TextView textView = (TextView) findCachedView(R.id.fragmentAnwbAreYouSafeLocationText);
        textView.setVisibility(View.GONE);
    }

    /**
     * The view's activated flag serves as the checked state: an unchecked box gets a filled blue
     * background and the check icon, while a checked box loses its image (resource 0) and keeps
     * only a blue border.
     */
    public final void toggleCheckbox(ImageView imageView) {
        if (!imageView.isActivated()) {
            imageView.setBackgroundResource(R.drawable.circle_blue);
            imageView.setImageResource(R.drawable.icon_checkbox);
            imageView.setActivated(true);
            return;
        }
        imageView.setImageResource(0);
        imageView.setBackgroundResource(R.drawable.circle_blue_border);
        imageView.setActivated(false);
    }

    /**
     * Checked rows get faded text in both day and night mode; unchecked rows use black text by day
     * and white by night.
     */
    public final void setCheckboxColors(ImageView imageView, NightmodeTextView textView) {
        int dayColor;
        int nightColor;
        if (imageView.isActivated()) {
            dayColor = R.color.primaryTextColorBlackFaded;
        } else {
            dayColor = R.color.primaryTextColorBlack;
        }
        if (imageView.isActivated()) {
            nightColor = R.color.primaryTextColorBlackFadedNightmode;
        } else {
            nightColor = R.color.primaryTextColorWhite;
        }
        textView.setDayTextColorRes(dayColor);
        textView.setNightTextColorRes(nightColor);
    }

    public GoogleMap map;
    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is created lazily and keyed by view id. Without a root view it returns null and
     * stores nothing; an id that findViewById does not find is stored as null, so the next call
     * searches again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "AnwbAreYouSafeFragment";
    }
}
