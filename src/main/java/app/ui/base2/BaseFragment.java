/*
 * Base for the app's screens. It ties a shared-preference listener to the fragment lifecycle and
 * keeps Rx subscriptions in a SubscriptionManager that is emptied in onDestroy. It also logs
 * lifecycle steps to Crashlytics and swaps fragments into R.id.fragmentContainer with slide
 * animations. A subclass that implements OnSharedPreferenceChangeListener is registered in
 * onStart, onResume or on entering multi-window mode. It is unregistered in onStop, onDestroy, or
 * onPause outside multi-window mode, and the registered flag keeps onResume and
 * onMultiWindowModeChanged from registering it twice.
 */
package app.ui.base2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;
import java.util.HashMap;

import event.bus.EventMarker;
import event.bus.SubscriptionManager;
import app.misc.AppState;
import lu.rtl.newmedia.rtltrafic.R;
import rx.Subscription;

public abstract class BaseFragment extends Fragment implements EventMarker {

    /**
     * Resolved once, when the class loads, by reflection. It stays null if the support Fragment
     * has no field named mChildFragmentManager, and onDetach then skips the reset.
     */
    public static Field childFragmentManagerField;
    /**
     * True from a registration in onStart, onResume or onMultiWindowModeChanged until the next unregister.
     * It is set even when the subclass is not a preference listener.
     */
    public boolean registered = false;

    static {
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.e("BaseFragment", "Error getting mChildFragmentManager field: "+e);
        }
        childFragmentManagerField = f;
    }

    /**
     * Optional per-view store that is null until a subclass creates it; clearCache treats null as
     * nothing to clear.
     */
    public HashMap cache;

    public abstract String getTitle();

    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Returns the same subscription so a subscribe chain can be wrapped inline; it is released at
     * the latest by clearSubscriptions in onDestroy.
     */
    public Subscription addSubscription(Subscription subscription){
        subscriptions.add(subscription);
        return subscription;
    }

    public void removeSubscription(Subscription subscription){
        subscriptions.unsubscribe(subscription);
    }

    public void clearSubscriptions(){
        subscriptions.unsubscribeAll();
    }

    @Override
    public void onDestroy() {
        // Drops the preference listener one last time, and cancels subscriptions before
        // super.onDestroy so none outlive the fragment.
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
        }
        registered = false;

        clearSubscriptions();
        Crashlytics.log("[onDestroy] " + getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop. The flag is set even for non-listeners, so
        // onResume, which follows onStart, skips its own registration.
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
        }
        registered = true;

        // getActivity is null when the fragment is not attached, so the title is only set when
        // there is a host.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getTitle());
        }
        Crashlytics.log("[onStart] " + getClass().getName());
        // Overwritten on every start, so a crash report carries the most recently started screen.
        Crashlytics.setString("last_fragment", getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
            PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener)this);
        }
        registered = false;

        Crashlytics.log("[onStop] " + getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStart the flag is already true. This branch only runs when onPause unregistered
        // without an onStop in between.
        if (!registered) {
            if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
            registered = true;
        }
    }

    @Override
    public void onPause() {
        // In multi-window mode the preference listener is left in place and registered stays true;
        // otherwise the listener is dropped until onResume.
        if (!AppState.isMultiWindowMode()) {
            if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
            registered = false;
        }
        super.onPause();

        Crashlytics.log("[onPause] " + getClass().getName());
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Stores the reported mode in AppState; onPause decides via AppState.isMultiWindowMode
        // whether to unregister.
        if (!AppState.multiWindowChecked) {
            AppState.multiWindowChecked = true;
        }
        AppState.multiWindowMode = isInMultiWindowMode;
        // Entering multi-window mode while unregistered registers at once. Leaving it changes
        // nothing here, and the next onPause unregisters.
        if (isInMultiWindowMode && !registered) {
            if (this instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
            registered = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reflected mChildFragmentManager so the detached fragment holds no reference
        // to its old child manager; any failure is logged and ignored.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Log.e("Ads", "Error setting mChildFragmentManager field", e);
            }
        }
    }

    /**
     * Applies defaults from defaultMask and then delegates: bit 2 forces saveToBackStack true, bit
     * 4 forces cleared false and bit 8 forces replaceAll false. For example, mask 6 with (false,
     * true, true) calls replaceFragment(fragment, true, false, true). A non-null marker always
     * throws.
     */
    public static void replaceFragment$default(BaseFragment host, Fragment fragment, boolean saveToBackStack, boolean cleared, boolean replaceAll, int defaultMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
        } else {
            if ((defaultMask & 2) != 0) {
                saveToBackStack = true;
            }

            if ((defaultMask & 4) != 0) {
                cleared = false;
            }

            if ((defaultMask & 8) != 0) {
                replaceAll = false;
            }

            host.replaceFragment(fragment, saveToBackStack, cleared, replaceAll);
        }
    }

    public final void replaceFragment(Fragment fragment, boolean saveToBackStack, boolean cleared, boolean replaceAll) {
        FragmentActivity activity;
        // replaceAll pops only the top back-stack entry, and the pop is queued rather than run at
        // once.
        if(replaceAll)
        {
            activity = this.getActivity();
            if(activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        }

        // popBackStack with a null name and flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry,
        // emptying the back stack. If both flags are set, both pops are queued.
        if(cleared)
        {

            activity = this.getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack((String)null, 1);
                }
            }

        }

        activity = this.getActivity();
        if (activity != null) {

            FragmentManager fragmentManager = (FragmentManager)activity.getSupportFragmentManager();
            // Runs the queued pops now, so the replace below applies to the already-popped stack.
            fragmentManager.executePendingTransactions();

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            if(saveToBackStack) {

                // The back-stack entry is named by the new fragment's tag, which is null unless
                // that fragment already carries one.
                fragmentTransaction.addToBackStack(fragment.getTag());
            }

            // Sets the enter, exit, pop-enter and pop-exit animations: a new screen slides in from
            // the right, and on back the previous one slides in from the left.
            fragmentTransaction
                    .setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);

            FragmentTransaction backStackRecord = (FragmentTransaction) fragmentTransaction;
            // No tag is given, so the fragment can't be looked up by tag later. commit is
            // asynchronous and throws if the activity state is already saved.
            backStackRecord.replace(R.id.fragmentContainer, fragment, (String)null);
            backStackRecord.commit();

        }
    }

    public void clearCache() {
        if (cache != null) cache.clear();
    }

    /** Subclasses that keep their own view cache clear it here; the base clears its cache. */
    public void clearViewCache() {
        clearCache();
    }

}
