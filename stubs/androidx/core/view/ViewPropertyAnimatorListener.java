package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX ViewPropertyAnimatorListener: told when a view animation starts and ends. */
public interface ViewPropertyAnimatorListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
