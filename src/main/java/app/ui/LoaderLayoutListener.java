/*
 * Waits for the loader view's first global layout pass, then unregisters itself and starts the
 * animation. This way the animation starts once, after the view has been laid out.
 */
package app.ui;

import android.view.ViewTreeObserver;

import nl.talririx.views.LoaderAnimationView;

public class LoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoaderAnimationView loaderAnimationView;

    public LoaderLayoutListener(LoaderAnimationView loaderAnimationView) {
        this.loaderAnimationView = loaderAnimationView;
    }

    @Override
    public void onGlobalLayout() {
        this.loaderAnimationView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LoaderAnimationView.startAnimation(this.loaderAnimationView);
    }
}
