package settings.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;

import app.misc.PrefKeys;
import app.ui.base2.BaseFragment;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.settings.SettingsNormalLayout;
import unnamed.InstagramClickListener;
import unnamed.SettingsClickListener;

/**
 * The about screen: the legal pages and the app's social media pages, each opened in the browser
 * (or its app), and a hidden developer section (topSecret, revealed by the about screen's secret
 * tap) with the GPS cache reset, the C-ITS server setting and the test manager switch.
 */
public class AboutFragment extends BaseFragment {
    /**
     * Created on first lookup and emptied in onDestroyView, so it never serves views from a layout
     * that has been torn down.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public String getTitle() {
        return getString(R.string.nav_about, getString(com.garvevo.mobilesdk.R.string.app_name));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows are built in code, and the order of the addRow calls is the order on screen.
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // SettingsClickListener modes: 2 privacy policy, 3 terms, 4 licenses, 5 open source,
        // 6 Facebook, 7 Twitter; 0 C-ITS server setting, 1 GPS cache reset.
        addRow(rows, getString(R.string.touring_walkthrough_privacy_policy), new SettingsClickListener(2, this));
        addRow(rows, getString(R.string.touring_walkthrough_terms_of_use), new SettingsClickListener(3, this));
        addRow(rows, getString(R.string.about_licenses), new SettingsClickListener(4, this));
        addRow(rows, getString(R.string.about_open_source), new SettingsClickListener(5, this));
        addRow(rows, "Facebook", new SettingsClickListener(6, this));
        addRow(rows, "Twitter", new SettingsClickListener(7, this));

        LinearLayout topSecret = new LinearLayout(getContext());
        // The id lets the reveal find this section later. It starts GONE, so none of its rows show
        // until then.
        topSecret.setId(R.id.topSecret);
        topSecret.setOrientation(LinearLayout.VERTICAL);
        topSecret.setVisibility(View.GONE);
        addRow(topSecret, getString(R.string.emptied_gps_cache), new SettingsClickListener(1, this));
        addRow(topSecret, getString(R.string.cits_url), new SettingsClickListener(0, this));
        SettingsNormalLayout testManager = new SettingsNormalLayout(getContext(), "Test manager", "textWithSwitch");
        testManager.setId(R.id.testManager);
        // The switch shows the stored preference each time the view is built, not the state it had
        // when last left.
        testManager.getSwitch().setChecked(PrefKeys.testManager.getValue(getContext()));
        testManager.setOnClickListener(new InstagramClickListener(1, getContext(), this));
        topSecret.addView(testManager);
        rows.addView(topSecret);

        // A ScrollView takes only one direct child, so every row, the hidden section included,
        // goes into one LinearLayout.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(rows);
        return scrollView;
    }

    private void addRow(LinearLayout rows, String text, View.OnClickListener listener) {
        // Plain rows pass null as the third argument. Only the test manager row passes
        // "textWithSwitch" and uses getSwitch().
        SettingsNormalLayout row = new SettingsNormalLayout(getContext(), text, null);
        row.setOnClickListener(listener);
        rows.addView(row);
    }

    /** Cached view lookup; null before the view exists or after it is destroyed. */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is cached as well, but get returns null for it, so a missing view is
        // searched for again on every call. Before the view exists, nothing is cached.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
