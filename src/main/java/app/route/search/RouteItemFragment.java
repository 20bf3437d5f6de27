/*
 * Shows one route option: its total duration, its arrival time with a distance, a checkbox bound
 * to the navigation-directions preference, and a start button. The route field must be set before
 * the view is created, because onViewCreated fills the texts from it and throws if it is unset.
 * All views are looked up through findCachedView, which keeps findViewById results in viewCache;
 * that cache is emptied when the view is destroyed. onResume syncs the checkbox with the stored
 * preference again, and startRequested makes the start button begin its progress as soon as the
 * view exists.
 */
package app.route.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.config.contract.AppUtils;
import app.ui.base2.BaseFragment;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.views.ProgressButton;
import nl.talririx.views.nightmode.NightmodeTextView;

import route.RouteProgress2;

import unnamed.InstructionsCheckClickListener;

/**
 * A simple {@link Fragment} subclass.
 */
public final class RouteItemFragment extends BaseFragment {

    /**
     * Read only in onViewCreated. When it is true at that point, the start button starts its
     * progress right away with a DeferredActionRunnable.
     */
    public boolean startRequested = false;

    /**
     * Must be assigned before onViewCreated runs. A null value there ends in Kotlin's
     * UninitializedPropertyAccessException.
     */
    public RouteProgress2 route;
    public Function0<Unit> onStartRoute;
    public Function0<Unit> onInstructionsToggle;
    /**
     * Maps a view id (a boxed Integer) to the view found for it. It is created lazily by
     * findCachedView and cleared whenever the view hierarchy goes away.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null inflater ends in checkNotNullParameter, which throws a NullPointerException
        // naming the parameter.
        if (inflater != null) {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.view_route_item, container, false);
        } else {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed. If they were kept, a recreated
        // view would be wired through detached views.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        // Sets the Fragment flag that super.onResume() would set. The framework checks this flag
        // after onResume and throws if it is missing.
        this.mCalled = true;
        // Detaching the listener first means the setChecked call below only mirrors the stored
        // preference, and does not fire a toggle handler as if the user had tapped.
        CheckBox instructionsCheckBox = (AppCompatCheckBox) findCachedView(R.id.instructionsCheckBox);
        if (instructionsCheckBox != null) {
            instructionsCheckBox.setOnCheckedChangeListener(null);
        }
        Context it = getContext();
        if (it != null) {
            CheckBox instructionsCheckBox2 = (AppCompatCheckBox) findCachedView(R.id.instructionsCheckBox);
            if (instructionsCheckBox2 != null) {
                PreferenceStore preferenceStore = PrefKeys.enableNavigationDirections;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                instructionsCheckBox2.setChecked(preferenceStore.isEnabled(it));
            }
        }
        CheckBox instructionsCheckBox3 = (AppCompatCheckBox) findCachedView(R.id.instructionsCheckBox);
        if (instructionsCheckBox3 != null) {
            // From here on, the checkbox reports to an OptionToggleListener, which replaces the
            // SecondaryToggleListener attached in onViewCreated.
            instructionsCheckBox3.setOnCheckedChangeListener(new OptionToggleListener(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String distanceText;
        CheckBox instructionsCheckBox2;
        LinearLayout linearLayout;
        ProgressButton progressButton;
        ProgressButton progressButton2;
        if (view != null) {
            NightmodeTextView nightmodeTextView = (NightmodeTextView) findCachedView(R.id.totalTimeTv);
            // Throws if the view is not found, for example when getView() is null because the view
            // is not attached yet.
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "totalTimeTv");
            RouteProgress2 route2 = this.route;
            // Each read of route repeats this guard. Any null read throws
            // UninitializedPropertyAccessException instead of showing an empty row.
            if (route2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("route");
                throw null;
            }
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            nightmodeTextView.setText(AppUtils.Helpers.formatDuration(route2, context));
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) findCachedView(R.id.arrivalAndDistanceTv);
            Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "arrivalAndDistanceTv");
            // Builds "<arrival time> - <distance> km".
            StringBuilder arrivalAndDistance = new StringBuilder();
            RouteProgress2 route3 = this.route;
            if (route3 != null) {
                arrivalAndDistance.append(route3.getArrivalTime());
                arrivalAndDistance.append(" - ");
                RouteProgress2 route4 = this.route;
                if (route4 != null) {
                    // The route's getStartTime() value is divided by 1000 to give the figure shown
                    // in km. For example, 420 gives 0.42 and 12345 gives 12.345.
                    float distanceKm = route4.route.getStartTime() / 1000.0f;
                    // Values below 1 keep one decimal, so 0.42 is shown as "0.4". Locale.ENGLISH
                    // makes the separator always a dot.
                    if (distanceKm < 1) {
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
                        Object[] formatArgs = {Float.valueOf(distanceKm)};
                        distanceText = String.format(locale, "%.1f", Arrays.copyOf(formatArgs, formatArgs.length));
                        Intrinsics.checkNotNullExpressionValue(distanceText, "java.lang.String.format(locale, format, *args)");
                    } else {
                        // Values of 1 or more are cut off to a whole number, not rounded, so
                        // 12.345 is shown as "12" and 12.9 is shown as "12".
                        distanceText = String.valueOf((int) distanceKm);
                    }
                    arrivalAndDistance.append(distanceText);
                    arrivalAndDistance.append(" km");
                    nightmodeTextView2.setText(arrivalAndDistance.toString());
                    CheckBox instructionsCheckBox3 = (AppCompatCheckBox) findCachedView(R.id.instructionsCheckBox);
                    if (instructionsCheckBox3 != null) {
                        PreferenceStore preferenceStore = PrefKeys.enableNavigationDirections;
                        Context context2 = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                        // Sets the checkbox before the listener is attached on the next lines, so
                        // this initial state fires no handler.
                        instructionsCheckBox3.setChecked(preferenceStore.isEnabled(context2));
                    }
                    instructionsCheckBox2 = (AppCompatCheckBox) findCachedView(R.id.instructionsCheckBox);
                    if (instructionsCheckBox2 != null) {
                        instructionsCheckBox2.setOnCheckedChangeListener(new SecondaryToggleListener(this));
                    }
                    linearLayout = (LinearLayout) findCachedView(R.id.instructionsCheckBoxContainer);
                    if (linearLayout != null) {
                        // The container row and the start button share one listener class. The
                        // first argument tells them apart: 0 for the container and 1 for the
                        // button.
                        linearLayout.setOnClickListener(new InstructionsCheckClickListener(0, this));
                    }
                    progressButton = (ProgressButton) findCachedView(R.id.startRouteButton);
                    if (progressButton != null) {
                        progressButton.setOnClickListener(new InstructionsCheckClickListener(1, this));
                    }
                    if (this.startRequested) {
                        progressButton2 = (ProgressButton) findCachedView(R.id.startRouteButton);
                        if (progressButton2 != null) {
                            progressButton2.startProgress(new DeferredActionRunnable(this));
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("route");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("route");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void clearViewCache() {
        // Does the same clearing as onDestroyView, so callers can drop cached views without a
        // destroy cycle.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches the current root view and
     * stores the result. When there is no root view it returns null and caches nothing. A lookup
     * that found nothing is stored as null, so the next call for that id searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        // The title is always empty.
        return "";
    }
}
