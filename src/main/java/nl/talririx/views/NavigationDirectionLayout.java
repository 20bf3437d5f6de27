/*
 * Shows the next navigation step: a direction icon, an optional motorway exit number, a display
 * text and the distance, all filled in by showInstruction from a DirectionInstruction. When
 * attached outside the layout editor in a layout that is not narrow, it subscribes to four event
 * buses and listens for preference changes. In a narrow layout it hides itself and subscribes to
 * nothing. Visibility combines two inputs, the last requested visibility and an override, and
 * switching off the navigation-directions preference hides the view. Child views are looked up
 * once and kept in viewCache.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.event.bus.RouteEventBuses;
import app.navigation.DirectionInstruction;
import app.route.model.RouteInstruction;
import app.config.contract.AppUtils.Helpers;
import event.bus.SubscriptionManager;
import app.misc.AppState;
import app.misc.PrefKeys;
import app.ui.NavigationDirectionSubscriber;
import app.ui.NavigationDirectionVisibilityAction;
import app.ui.NavigationHideSubscriber;
import app.ui.NavigationTranslationSubscriber;
import app.alert.ui.AlertBusHolder;

public final class NavigationDirectionLayout extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SubscriptionManager disposables = new SubscriptionManager();
    /**
     * Starts at 0, which is View.VISIBLE, so until setOverrideVisibility is called the requested
     * visibility is applied unchanged.
     */
    public int visibilityOverride;
    /**
     * Starts as GONE, so lifting an override before any setVisibility call leaves the view gone.
     */
    public int requestedVisibility = View.GONE;

    public NavigationDirectionLayout(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_navigation_directions, NavigationDirectionLayout.this);
    }

    @SuppressWarnings("unused")
    public NavigationDirectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_navigation_directions, this);
    }

    public static void applyInstruction(NavigationDirectionLayout layout, DirectionInstruction instruction) {
        layout.showInstruction(instruction);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            if (AppState.isNarrowLayout()) {
                setVisibility(View.GONE);
            } else {
                disposables.subscriptions.add(Helpers.getNewNavigationDirectionBus().subscribe(new NavigationDirectionSubscriber(this)));
                disposables.subscriptions.add(AlertBusHolder.getBus().subscribe(new NavigationTranslationSubscriber(this)));
                disposables.subscriptions.add(RouteEventBuses.getBusUpdated2().subscribe(new NavigationHideSubscriber(this)));
                disposables.subscriptions.add(Helpers.getHideMapViewsBus().subscribe(new NavigationDirectionVisibilityAction(this)));
                PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.unsubscribeAll();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Intrinsics.areEqual(PrefKeys.enableNavigationDirections.key, key)) {
            // Only switching the preference off acts here; switching it back on shows nothing
            // until the next instruction reaches showInstruction.
            if (!PrefKeys.enableNavigationDirections.isEnabled(getContext())) {
                setVisibility(GONE);
            }
        }
    }

    // An override of GONE keeps the view hidden whatever visibility was requested.
    @Override
    public void setVisibility(int visibility) {
        // The request is kept even while the view is hidden. With the override at GONE,
        // setVisibility(VISIBLE) leaves the view gone, and a later override of VISIBLE then shows
        // it.
        requestedVisibility = visibility;
        super.setVisibility(visibilityOverride != GONE ? requestedVisibility : GONE);
    }

    public static void setOverrideVisibility(NavigationDirectionLayout view, int visibility) {
        view.visibilityOverride = visibility;
        // Goes through setSuperVisibility so that changing the override does not overwrite the
        // recorded request.
        view.setSuperVisibility(view.visibilityOverride != GONE ? view.requestedVisibility : GONE);
    }

    // Applies a visibility without recording it as the requested one.
    private void setSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public final void showInstruction(DirectionInstruction instruction) {
        if (!PrefKeys.enableNavigationDirections.isEnabled(getContext())) {
            setVisibility(GONE);
            return;
        }
        // The expanded panel needs the next step within 2000 m plus a display text or an exit
        // number to show. At 2500 m, or with both empty, only the compact row appears.
        boolean showExpanded = instruction.getDistanceToNext() <= 2000 && (instruction.getDisplayText().length() != 0 || instruction.getMotorwayExitNumber().length() != 0);
        if (showExpanded) {
            // Expanded width is the content width on large screens, 70% of screen width in a
            // narrow layout, and 35% otherwise, so a 1080 px screen gives 378 px. getLayoutParams
            // must not be null here, so the view needs a parent.
            if (Helpers.isLargeScreen(getContext())) {
                getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            } else if (AppState.isNarrowLayout()) {
                getLayoutParams().width = (int) (AppState.getScreenWidth(getContext()) * 0.7f);
            } else {
                getLayoutParams().width = (int) (AppState.getScreenWidth(getContext()) * 0.35f);
            }
            RelativeLayout navigationInstructionsExpanded = (RelativeLayout) findViewCached(R.id.navigationInstructionsExpanded);
            navigationInstructionsExpanded.setVisibility(VISIBLE);
        } else {
            RelativeLayout navigationInstructionsExpanded = (RelativeLayout) findViewCached(R.id.navigationInstructionsExpanded);
            navigationInstructionsExpanded.setVisibility(View.GONE);
        }
        // Goes through the overridden setVisibility, so an override of GONE still keeps the view
        // hidden.
        setVisibility(VISIBLE);
        int directionsImg = instruction.getDirectionIcon();

        // -1 means no icon; INVISIBLE keeps the icon's space in the layout.
        if (directionsImg != -1) {
            ImageView direcetionImg = (ImageView) findViewCached(R.id.directionImg);
            direcetionImg.setVisibility(VISIBLE);
            ((ImageView) findViewCached(R.id.directionImg)).setImageResource(directionsImg);
        } else {
            ImageView direcetionImg = (ImageView) findViewCached(R.id.directionImg);
            direcetionImg.setVisibility(INVISIBLE);
        }

        if (instruction.getMotorwayExitNumber().length() != 0) {
            final TextView directionExitNumber = (TextView) findViewCached(R.id.directionExitNumber);
            directionExitNumber.setText(getResources().getString(R.string.exit_x, instruction.getMotorwayExitNumber()));
        } else {
            final TextView directionExitNumber = (TextView) findViewCached(R.id.directionExitNumber);
            directionExitNumber.setText("");
        }

        final TextView directionName = (TextView) findViewCached(R.id.directionName);
        directionName.setText(instruction.getDisplayText());

        // For a START instruction both distance views are set INVISIBLE and keep their space.
        if (RouteInstruction.START == instruction.getType()) {
            TextView directionDistance = (TextView) findViewCached(R.id.directionDistance);
            directionDistance.setVisibility(INVISIBLE);
            TextView directionDistanceMetric = (TextView) findViewCached(R.id.directionDistanceMetric);
            directionDistanceMetric.setVisibility(INVISIBLE);
        } else {
            final TextView directionDistance = (TextView) findViewCached(R.id.directionDistance);
            directionDistance.setVisibility(VISIBLE);

            final TextView directionDistanceMetric = (TextView) findViewCached(R.id.directionDistanceMetric);
            directionDistanceMetric.setVisibility(VISIBLE);

            float distance = instruction.getDistanceToNext();
            // The magnitude is formatted, so a negative distance shows like the positive one;
            // Locale.US fixes the decimal separator as a point.
            float absoluteDistance = Math.abs(distance);
            String[] valueMetric = new String[2];
            // From 10000 m, whole km rounded down: 12345 m shows "12 km".
            if (absoluteDistance >= 10_000) {
                valueMetric[0] = String.format(Locale.US, "%d", (int) (absoluteDistance / 1_000));
                valueMetric[1] = "km";
            } else if (absoluteDistance >= 1_000) {
                valueMetric[0] = String.format(Locale.US, "%.1f", ((double) Math.ceil((double) absoluteDistance / 100)) / 10);
                valueMetric[1] = "km";
            } else {
                // Below 1000 m the value is whole metres, rounded down, so 999.7 m shows as 999 m.
                valueMetric[0] = String.valueOf((int) absoluteDistance);
                valueMetric[1] = "m";
            }

            final TextView directionDistanceText = (TextView) findViewCached(R.id.directionDistance);
            directionDistanceText.setText(valueMetric[0]);

            final TextView directionDistanceMetricText = (TextView) findViewCached(R.id.directionDistanceMetric);
            directionDistanceMetricText.setText(valueMetric[1]);
        }
    }

    /**
     * Raw map from view id to child view, created on first use by findViewCached.
     */
    public HashMap viewCache;

    /**
     * The layout is inflated once in the constructor, so a cached child stays valid. A lookup that
     * finds nothing stores null and is retried next time, because null counts as not cached.
     */
    public View findViewCached(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }
}
