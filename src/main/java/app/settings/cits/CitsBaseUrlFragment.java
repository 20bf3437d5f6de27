/*
 * Lets the user choose which backend base URL the CITS client uses, stores the choice in a
 * preference, and asks for an app restart afterwards. Each time the fragment resumes, it builds an
 * ordered map from display labels to Runnables. The map holds a default entry that clears the
 * preference, then one entry per fixed BaseURL value. It hands this map to the multi-check layout,
 * along with the label of the stored URL. Views are looked up through a per-fragment cache, which
 * is emptied when the view is destroyed.
 */
package app.settings.cits;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.dialog.alert.StyledAlertDialog;
import app.misc.CitsHelper;
import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;
import app.ui.settings.SettingsBaseFragment;

import landeto.cits.sdk.core.utils.Constants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

/**
 * Add a list for choosing the CITS url.
 */
public final class CitsBaseUrlFragment extends SettingsBaseFragment {
    public HashMap viewCache;

    /**
     * Does nothing once the fragment is detached. The OK button cancels the dialog, so both OK and
     * a back press reach RestartCancelListener and restart the app.
     */
    public static final void showRestartDialog(CitsBaseUrlFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            AlertDialog.Builder alertDialog = new StyledAlertDialog(activity, R.style.Theme_Talririx_Dialog);
            alertDialog.setTitle(R.string.common_restart);
            alertDialog.setMessage(R.string.common_restart_msg);
            alertDialog.setPositiveButton(fragment.getString(R.string.action_ok), DismissClickListener.INSTANCE);
            alertDialog.setOnCancelListener(new RestartCancelListener(fragment));
            alertDialog.show();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.cits_url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_cits_base_url, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            // LinkedHashMap keeps insertion order, so the default entry is listed first, followed
            // by the URLs in array order.
            Map items = new LinkedHashMap<>();

            items.put(getString(R.string.common_default), new ResetUrlTask(context, this));

            PreferenceStore store = NavigationPreferences.citsBaseUrl;
            String storedUrl = (String) store.get(context);
            // The stored enum name is formatted the same way as the map keys below, so it can
            // match one of them. It is null when no URL is stored.
            String currentUrl = storedUrl != null ? CitsHelper.formatEnvironmentName(storedUrl) : null;

            Constants.BaseURL[] urls = new Constants.BaseURL[4];
            urls[0] = Constants.BaseURL.PRODUCTION_GZ;
            urls[1] = Constants.BaseURL.TESTING;
            urls[2] = Constants.BaseURL.DEVELOPMENT_GZ;
            urls[3] = Constants.BaseURL.DEVELOPMENT_CP;
            for (Constants.BaseURL value : urls) {
                items.put(CitsHelper.formatEnvironmentName(value.name()), new SelectUrlTask(context, value, this));
            }

            // findCachedView returns null before the view exists, which is why this is guarded.
            SettingsMultiCheckLayout layout = (SettingsMultiCheckLayout) findCachedView(R.id.citsBaseUrl);
            if (layout != null) {
                layout.populate(items, currentUrl);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        scrollView = (NightmodeScrollView) findCachedView(com.facebook.R.id.scrollView);
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view of this fragment by id and caches it
    public View findCachedView(int id) {
        // The cache is created lazily, so it is absent until the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // No root view yet means nothing is cached, so a later call can still find the view.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
