package androidx.navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.WeakHashMap;

/** Stand-in for AndroidX Navigation: finds the NavController of a view or of a nav host in an activity. */
public final class Navigation {
    static final WeakHashMap<View, NavController> controllers = new WeakHashMap<>();

    public static NavController findNavController(View view) {
        for (View current = view; current != null; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            NavController controller = controllers.get(current);
            if (controller != null) return controller;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static NavController findNavController(Activity activity, int viewId) {
        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
            if (fragment instanceof NavHostFragment) return ((NavHostFragment) fragment).getNavController();
        }
        return findNavController(activity.findViewById(viewId));
    }

    public static void setViewNavController(View view, NavController controller) {
        controllers.put(view, controller);
    }
}
