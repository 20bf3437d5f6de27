package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX ViewCompat: the platform View calls. */
public class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
