/*
 * Plays a looping loading animation with the two images from view_loader_animation: a car that
 * bobs up and down and a second image that slides from right to left. The constructor only
 * inflates the layout, looks up both images and registers a LoaderLayoutListener. The animator
 * fields are set only inside startAnimation. Detaching cancels whichever animators exist, and
 * reattaching starts them again from their start values.
 */
package nl.talririx.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.LoaderLayoutListener;

public class LoaderAnimationView extends RelativeLayout {

    public ImageView carView;
    public ImageView galbeZoView;
    private ObjectAnimator carAnimator;
    private ObjectAnimator galbeZoAnimator;

    public LoaderAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(getContext(), R.layout.view_loader_animation, this);
        carView = findViewById(R.id.introCar);
        galbeZoView = findViewById(R.id.introGalbeZo);
        getViewTreeObserver().addOnGlobalLayoutListener(new LoaderLayoutListener(this));
    }

    public static void startAnimation(LoaderAnimationView view) {
        // The car moves between 1 and -3 px of vertical offset every 150 ms and reverses on each
        // cycle, so it rocks up and down.
        ObjectAnimator carAnimation = ObjectAnimator.ofFloat(view.carView, "translationY", 1f, -3f).setDuration(150);
        carAnimation.setRepeatCount(ValueAnimator.INFINITE);
        carAnimation.setRepeatMode(ValueAnimator.REVERSE);
        // Adds 500 px to the current x. With the image at x 40 and 120 px wide, each 2.5 s linear
        // pass runs from 540 to -120 and then jumps back to 540. The end point uses the measured
        // width, which is 0 before layout.
        view.galbeZoView.setX(view.galbeZoView.getX() + 500f);
        ObjectAnimator galbeZoAnimation = ObjectAnimator.ofFloat(view.galbeZoView, "x", view.galbeZoView.getX(), view.galbeZoView.getMeasuredWidth() * -1).setDuration(2500);
        galbeZoAnimation.setRepeatCount(ValueAnimator.INFINITE);
        galbeZoAnimation.setRepeatMode(ValueAnimator.RESTART);
        galbeZoAnimation.setInterpolator(new LinearInterpolator());

        view.carAnimator = carAnimation;
        view.galbeZoAnimator = galbeZoAnimation;
        carAnimation.start();
        galbeZoAnimation.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (carAnimator != null && !carAnimator.isStarted()) {
            carAnimator.start();
        }
        if (galbeZoAnimator != null && !galbeZoAnimator.isStarted()) {
            galbeZoAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (carAnimator != null) {
            carAnimator.cancel();
        }
        if (galbeZoAnimator != null) {
            galbeZoAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
