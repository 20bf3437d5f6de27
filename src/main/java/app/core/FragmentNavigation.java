package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts a fragment into an activity's container.
 */
public final class FragmentNavigation {

    /** Replaces the container's fragment without a back-stack entry. */
    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        // commit() runs later, not right away, and throws if the activity has already saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /** Replaces the container's fragment, optionally so that back returns to the previous one. */
    public static void openFragment(FragmentActivity activity, int containerId, Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The tag also names the back-stack entry, so popBackStack(tag, ...) can return to it.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
