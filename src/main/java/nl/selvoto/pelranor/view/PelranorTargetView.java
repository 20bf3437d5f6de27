/*
 * Shows a target image with a pulse image behind it that keeps growing from nothing to full size
 * while fading out. setupView inflates the pulse layout and starts its scale and alpha animators
 * together. It then adds the target layout, which is drawn on top because it is added later.
 * setAnimationSpeed rebuilds both children so a new pulse duration takes effect.
 */
package nl.selvoto.pelranor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.selvoto.pelranor.R;

public class PelranorTargetView extends FrameLayout {
    public static final long DEFAULT_ANIMATION_SPEED = 2500;

    /**
     * Only read by setupView, so the constructors always use the default.
     */
    public long mAnimationSpeed = DEFAULT_ANIMATION_SPEED;

    public PelranorTargetView(Context context) {
        super(context);
        setupView();
    }

    public PelranorTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public PelranorTargetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    private void setupView() {
        ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.pelranor_pulse_animation, this, false);
        addView(imageView);

        // The animators are skipped when the view is drawn in the layout editor.
        if (!isInEditMode()) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.0f, 1.0f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.0f, 1.0f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
            alpha.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet = new AnimatorSet();
            // The set's duration overrides each child's, and all three repeat forever, so one
            // pulse lasts mAnimationSpeed milliseconds.
            animatorSet.setDuration(mAnimationSpeed);
            animatorSet.play(scaleX).with(scaleY).with(alpha);
            animatorSet.start();
        }

        View targetView = LayoutInflater.from(getContext()).inflate(R.layout.pelranor_target, this, false);
        addView(targetView);
    }

    /**
     * Set the animation speed of the pulsing target
     */
    public void setAnimationSpeed(long animationSpeed) {
        mAnimationSpeed = animationSpeed;

        // The children are rebuilt because the duration is fixed when the animator set starts.
        removeAllViews();
        setupView();
    }
}
