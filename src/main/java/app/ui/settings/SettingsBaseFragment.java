/*
 * Base class for settings screens. It opens other settings screens, built by
 * SettingsFragmentFactory, in fragmentContainer with slide animations and a back-stack entry.
 * Title, sound-picker, drawer and sound-entry requests go to the host when it is a
 * SettingsActivity, and otherwise fall back to a no-op, an empty map or null. A registered
 * ScrollView keeps its vertical offset from onPause to onResume.
 */
package app.ui.settings;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.model.SettingsFragmentFactory;
import app.model.keyed.KeyedValue;
import app.callbacks.entry.EntryCallback;
import app.navigation.checker.DimensionUtils;
import app.ui.base2.BaseFragment;

import nl.talririx.controllers.activities.settings.SettingsActivity;

public abstract class SettingsBaseFragment extends BaseFragment {

    public ScrollView scrollView;
    /**
     * Written in onPause and applied in onResume; it is 0 when no scroll view is set.
     */
    public int scrollPosition = 0;

    public void openFragmentWithArgs(int target, int flag) {
        // The fragment is built before the activity check, so it is created even when nothing gets
        // shown.
        SettingsBaseFragment settingsFragment = SettingsFragmentFactory.createFragment(target, flag);
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_right);
            FragmentTransaction backStackRecord = (FragmentTransaction) transaction;
            backStackRecord.replace(R.id.fragmentContainer, settingsFragment, null);
            // Plain commit() throws if it is called after the activity has saved its state.
            backStackRecord.commit();
        }
    }

    public void openFragment(int target) {
        SettingsBaseFragment settingsFragment = SettingsFragmentFactory.createFragment(target);
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String) null);
            transaction.setCustomAnimations(R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_right);
            FragmentTransaction backStackRecord = (FragmentTransaction) transaction;
            backStackRecord.replace(R.id.fragmentContainer, settingsFragment, null);
            backStackRecord.commit();
        }
    }

    /**
     * Never returns null: callers get an empty map outside a SettingsActivity.
     */
    public Map<String, String> getParams() {
        if (getActivity() != null && getActivity() instanceof SettingsActivity)
            return ((SettingsActivity) getActivity()).getSoundEntries();
        else
            return new HashMap<>();
    }

    /**
     * Returns null outside a SettingsActivity, so callers must check the result.
     */
    public DrawerLayout getDrawerLayout() {
        if (getActivity() instanceof SettingsActivity) {
            return ((SettingsActivity)getActivity()).getDrawerLayout();
        }
        return null;
    }

    @Override
    public void onPause() {
        // Read before super.onPause() while the view is still in place.
        if (scrollView != null)
            scrollPosition = scrollView.getScrollY();
        else
            scrollPosition = 0;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollView != null) {
            // Applies only when the first child is a LinearLayout and the screen isn't
            // SettingsHomeFragment. setPadding also sets the left, top and right padding to 0.
            if(scrollView.getChildAt(0) != null && scrollView.getChildAt(0) instanceof LinearLayout
                    && !(this instanceof app.settings.home.SettingsHomeFragment)) {
                LinearLayout parentLayout = (LinearLayout)scrollView.getChildAt(0);
                parentLayout.setPadding(0,0,0, DimensionUtils.dpToPx(50));
            }
            // Posting delays the scroll until after the queued layout pass, when the content
            // height is known.
            scrollView.post(() -> scrollView.scrollTo(0, scrollPosition));
        }
        // Runs on every resume, so the title is set again when the user returns to this screen via
        // Back.
        navigateTo(getTitle());
    }

    /**
     * Outside a SettingsActivity nothing is shown and the callback is never used.
     */
    public void applySetting(KeyedValue<String> entries, EntryCallback callback) {
        if (getActivity() != null && getActivity() instanceof SettingsActivity)
            ((SettingsActivity) getActivity()).showSoundPicker(entries, callback);
    }

    public void navigateTo(String title) {
        if (getActivity() != null && getActivity() instanceof SettingsActivity)
            ((SettingsActivity) getActivity()).setTitleText(title);
    }

    /**
     * Must be set before onPause for the scroll position to be saved.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
