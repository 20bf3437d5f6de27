/*
 * Builds the advanced settings screen. Each row is found through a view cache kept per fragment
 * and given a click listener: MainSettingsClickListener receives a numeric code and this fragment,
 * and AlertExitToggleClickListener handles the two toggle rows. Some rows are shown or hidden by
 * Android version and app variant, and two switches are preset from stored preferences. The cache
 * fills lazily from getView() and is cleared when the view is destroyed, so later lookups search
 * the new view.
 */
package ui.settings.advanced;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.misc.AppVariant;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

import app.ui.settings.SettingsBaseFragment;

import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import unnamed.MainSettingsClickListener;
import unnamed.AlertExitToggleClickListener;

public class AdvancedSettingsFragment extends SettingsBaseFragment {
    /**
     * Maps view ids to views found under getView(); created on first lookup and cleared by
     * onDestroyView and clearCache.
     */
    public HashMap viewCache;

    /**
     * Static entry that forwards a target code to openFragment on the given fragment.
     */
    public static final void navigateTo(AdvancedSettingsFragment advancedSettingsFragment, int target) {
        advancedSettingsFragment.openFragment(target);
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.settings_advanced);
        // checkNotNullExpressionValue throws if getString returned null, so callers always receive
        // a non-null title.
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings_advanced)");
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_settings_advanced, viewGroup, false);
        }
        // A null inflater fails Kotlin's parameter check, which throws, so the throw null is not
        // reached.
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Dropping the cached views keeps the next view hierarchy from reusing views of the
            // destroyed one.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // checkNotNullParameter throws for a null view, so the row wiring below only runs with a
        // real view.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        ((SettingsNormalLayout) findCachedView(R.id.galbeZo)).setOnClickListener(new MainSettingsClickListener(10, this));
        ((SettingsNormalLayout) findCachedView(R.id.welreNix)).setOnClickListener(new MainSettingsClickListener(16, this));
        ((SettingsNormalLayout) findCachedView(R.id.avgSpeedCheck)).setOnClickListener(new MainSettingsClickListener(17, this));
        ((SettingsNormalLayout) findCachedView(R.id.trafficJam)).setOnClickListener(new MainSettingsClickListener(18, this));
        ((SettingsNormalLayout) findCachedView(R.id.alraRex)).setOnClickListener(new MainSettingsClickListener(19, this));
        ((SettingsNormalLayout) findCachedView(R.id.incident)).setOnClickListener(new MainSettingsClickListener(20, this));
        ((SettingsNormalLayout) findCachedView(R.id.hulpvoertuigen)).setOnClickListener(new MainSettingsClickListener(21, this));
        ((SettingsNormalLayout) findCachedView(R.id.hotspots)).setOnClickListener(new MainSettingsClickListener(22, this));
        ((SettingsNormalLayout) findCachedView(R.id.railwayCrossings)).setOnClickListener(new MainSettingsClickListener(23, this));
        ((SettingsNormalLayout) findCachedView(R.id.bridgeOpenings)).setOnClickListener(new MainSettingsClickListener(0, this));
        ((SettingsNormalLayout) findCachedView(R.id.weefvakRotterdam)).setOnClickListener(new MainSettingsClickListener(1, this));
        ((SettingsNormalLayout) findCachedView(R.id.slowingDownTraffic)).setOnClickListener(new MainSettingsClickListener(2, this));
        // On API 24 (Android 7.0) and later, the social media blocker row is made visible and
        // wired; on older versions it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RelativeLayout relativeLayout = (SettingsNormalLayout) findCachedView(R.id.socialmediaBlocker);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "socialmediaBlocker");
            relativeLayout.setVisibility(View.VISIBLE);
            ((SettingsNormalLayout) findCachedView(R.id.socialmediaBlocker)).setOnClickListener(new MainSettingsClickListener(3, this));
        }
        ((SettingsNormalLayout) findCachedView(R.id.language)).setOnClickListener(new MainSettingsClickListener(4, this));
        ((SettingsNormalLayout) findCachedView(R.id.welreNixManage)).setOnClickListener(new MainSettingsClickListener(5, this));
        ((SettingsNormalLayout) findCachedView(R.id.welreNixHistory)).setOnClickListener(new MainSettingsClickListener(6, this));
        ((SettingsNormalLayout) findCachedView(R.id.overlay_show)).setOnClickListener(new MainSettingsClickListener(7, this));
        ((SettingsNormalLayout) findCachedView(R.id.anonymous)).setOnClickListener(new MainSettingsClickListener(8, this));
        ((SettingsNormalLayout) findCachedView(R.id.personalData)).setOnClickListener(new MainSettingsClickListener(9, this));
        // The vehicle types row gets a listener only for the variants this check accepts; in all
        // other builds it is hidden.
        if (AppVariant.isCitsInternalOrTalririx()) {
            ((SettingsNormalLayout) findCachedView(R.id.vehicleTypes)).setOnClickListener(new MainSettingsClickListener(11, this));
        } else {
            RelativeLayout relativeLayout2 = (SettingsNormalLayout) findCachedView(R.id.vehicleTypes);
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "vehicleTypes");
            relativeLayout2.setVisibility(View.GONE);
        }
        AppVariant.isDefaultEnabled();
        // Repeats the API 24 check; its listener with code 12 replaces the code 3 listener set
        // above, because a view keeps only one click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RelativeLayout relativeLayout3 = (SettingsNormalLayout) findCachedView(R.id.socialmediaBlocker);
            Intrinsics.checkNotNullExpressionValue(relativeLayout3, "socialmediaBlocker");
            relativeLayout3.setVisibility(View.VISIBLE);
            ((SettingsNormalLayout) findCachedView(R.id.socialmediaBlocker)).setOnClickListener(new MainSettingsClickListener(12, this));
        }
        // getContext() is null when the fragment is not attached; then the switch is left unset
        // and the row gets no listener.
        Context context = getContext();
        if (context != null) {
            SwitchCompat switchR = ((SettingsNormalLayout) findCachedView(R.id.citsBumpmeister)).getSwitch();
            PreferenceStore<Boolean> preferenceStore = PrefKeys.bumpmeisterEnabled;
            Intrinsics.checkNotNullExpressionValue(context, "safeContext");
            // The switch shows the stored bumpmeister flag before its listener is set; the row
            // itself is made visible below only for the internal flavour.
            switchR.setChecked(preferenceStore.getValue(context).booleanValue());
            ((SettingsNormalLayout) findCachedView(R.id.citsBumpmeister)).setOnClickListener(new AlertExitToggleClickListener(0, context, this));
        }
        if (AppVariant.isCitsInternalFlavor()) {
            RelativeLayout relativeLayout4 = (SettingsNormalLayout) findCachedView(R.id.citsBumpmeister);
            Intrinsics.checkNotNullExpressionValue(relativeLayout4, "citsBumpmeister");
            relativeLayout4.setVisibility(View.VISIBLE);
        }
        // The cits header and the three traffic light rows are shown and wired only for the
        // internal flavour; other builds keep the layout's own visibility and no listeners.
        if (AppVariant.isCitsInternalFlavor()) {
            RelativeLayout relativeLayout5 = (SettingsHeaderLayout) findCachedView(R.id.citsHeader);
            Intrinsics.checkNotNullExpressionValue(relativeLayout5, "citsHeader");
            relativeLayout5.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout6 = (SettingsNormalLayout) findCachedView(R.id.citsForceAllVRIs);
            Intrinsics.checkNotNullExpressionValue(relativeLayout6, "citsForceAllVRIs");
            relativeLayout6.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout7 = (SettingsNormalLayout) findCachedView(R.id.citsVRISpeedAdviceEnabled);
            Intrinsics.checkNotNullExpressionValue(relativeLayout7, "citsVRISpeedAdviceEnabled");
            relativeLayout7.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout8 = (SettingsNormalLayout) findCachedView(R.id.citsVRIWaitingMotivationEnabled);
            Intrinsics.checkNotNullExpressionValue(relativeLayout8, "citsVRIWaitingMotivationEnabled");
            relativeLayout8.setVisibility(View.VISIBLE);
            ((SettingsNormalLayout) findCachedView(R.id.citsForceAllVRIs)).setOnClickListener(new MainSettingsClickListener(13, this));
            ((SettingsNormalLayout) findCachedView(R.id.citsVRISpeedAdviceEnabled)).setOnClickListener(new MainSettingsClickListener(14, this));
            ((SettingsNormalLayout) findCachedView(R.id.citsVRIWaitingMotivationEnabled)).setOnClickListener(new MainSettingsClickListener(15, this));
        }
        Context context2 = getContext();
        if (context2 != null) {
            // Same pattern for the exit confirmation row: the switch is set from confirmExit, then
            // AlertExitToggleClickListener with code 1 is attached.
            SwitchCompat switchR2 = ((SettingsNormalLayout) findCachedView(R.id.toggleAlertOnExit)).getSwitch();
            PreferenceStore<Boolean> preferenceStore2 = PrefKeys.confirmExit;
            Intrinsics.checkNotNullExpressionValue(context2, "safeContext");
            switchR2.setChecked(preferenceStore2.getValue(context2).booleanValue());
            ((SettingsNormalLayout) findCachedView(R.id.toggleAlertOnExit)).setOnClickListener(new AlertExitToggleClickListener(1, context2, this));
        }
    }

    @Override
    public void clearCache() {
        // Overrides the base class's cache reset with the same clearing that onDestroyView does.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with the given id under the fragment's root, caching the lookup; returns null when
     * there is no root view yet and then caches nothing.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(id));
        // A null result from findViewById is stored too, and since a stored null reads the same as
        // a missing entry, that lookup is repeated on every call.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
