/*
 * Shows the navigation settings screen. After inflation, bindSettings loads three switches from
 * their stored preferences and shows the guidance and notification rows only while directions is
 * on. It sends row clicks to SettingsToggleListener with indexes 0, 1 and 2, passing the fragment
 * and context to each. The static refreshSettings lets that listener rebind the screen after a
 * change. Views are looked up through a per-fragment cache that is emptied when the view is
 * destroyed.
 */
package app.settings.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.PrefKeys;

import app.ui.settings.SettingsBaseFragment;

import nl.talririx.views.settings.SettingsNormalLayout;

import unnamed.SettingsToggleListener;

public final class NavigationSettingsFragment extends SettingsBaseFragment {
    /**
     * Maps a layout id, as a boxed Integer key, to the view found for it in the current view
     * hierarchy; it is created lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Rebinding creates new listeners for every row, so each refresh replaces the click handlers
     * set by the previous bind.
     */
    public static final void refreshSettings(NavigationSettingsFragment fragment, Context safeContext) {
        fragment.bindSettings(safeContext);
    }

    public final void bindSettings(Context safeContext) {
        // The directions preference drives its own switch and also the visibility of the two
        // dependent rows: false hides guidance and notifications with GONE.
        boolean notificationsEnabled = PrefKeys.enableNavigationDirections.get(safeContext);
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationDirections)).getSwitch().setChecked(notificationsEnabled);
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationGuidance)).setVisibility(notificationsEnabled ? View.VISIBLE : View.GONE);
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationNotifications)).setVisibility(notificationsEnabled ? View.VISIBLE : View.GONE);
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationDirections)).setOnClickListener(new SettingsToggleListener(0, this, safeContext));
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationGuidance)).getSwitch().setChecked(PrefKeys.enableNavigationGuidance.get(safeContext));
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationNotifications)).getSwitch().setChecked(PrefKeys.enableNavigationNotifications.get(safeContext));
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationGuidance)).setOnClickListener(new SettingsToggleListener(1, this, safeContext));
        ((Button) this.findCachedView(R.id.navigationFeedbackButton)).setOnClickListener(new NavigationFeedbackListener(this));
        ((SettingsNormalLayout) this.findCachedView(R.id.navigationNotifications)).setOnClickListener(new SettingsToggleListener(2, this, safeContext));
        ((Button) this.findCachedView(R.id.navigationFeedbackButton)).setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.common_navigation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_navigation, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // be served the old instances.
        if (this.viewCache != null) this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();
        this.bindSettings(context);
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) this.viewCache.clear();
    }

    /**
     * Looks up a view by id, searching the root only on a cache miss. An id that is not in the
     * layout is stored as null, so every later call searches again.
     */
    public View findCachedView(int resource) {
        if (this.viewCache == null) this.viewCache = new HashMap();
        View layout = (View) this.viewCache.get(resource);
        if (layout == null) {
            View root = this.getView();
            // Before the view exists, or after it is gone, the method returns null without caching
            // anything, so an early call does not pin a null entry.
            if (root == null) return null;
            layout = root.findViewById(resource);
            this.viewCache.put(resource, layout);
        }
        return layout;
    }
}
