package androidx.navigation;

import android.util.SparseArray;

/**
 * Stand-in for AndroidX NavDestination: one destination of a navigation graph, a fragment or an
 * activity (by class name), with its label and its actions.
 */
public class NavDestination {
    final boolean activity;
    final String className;
    final SparseArray<int[]> actions = new SparseArray<>();
    int id;
    CharSequence label;

    NavDestination(boolean activity, String className) {
        this.activity = activity;
        this.className = className;
    }

    public final int getId() {
        return id;
    }

    public final CharSequence getLabel() {
        return label;
    }
}
