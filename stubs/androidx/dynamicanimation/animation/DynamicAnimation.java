package androidx.dynamicanimation.animation;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX DynamicAnimation: animates a view property frame by frame (on a platform
 * ValueAnimator's frames) until the motion settles, then tells its end listeners.
 */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {
    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getTranslationY();
        }
    };

    final View target;
    final ViewProperty property;
    final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();
    float value;
    float velocity;
    ValueAnimator frames;
    long lastFrameTime;

    /** A float property of a view. */
    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    DynamicAnimation(View target, ViewProperty property) {
        this.target = target;
        this.property = property;
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!endListeners.contains(listener)) endListeners.add(listener);
        return (T) this;
    }

    public void start() {
        if (frames != null) return;
        value = property.getValue(target);
        lastFrameTime = -1;
        frames = ValueAnimator.ofFloat(0f, 1f);
        frames.setRepeatCount(ValueAnimator.INFINITE);
        frames.addUpdateListener(animator -> {
            long now = animator.getCurrentPlayTime();
            long delta = lastFrameTime < 0 ? 16 : Math.max(1, now - lastFrameTime);
            lastFrameTime = now;
            boolean done = step(Math.min(delta, 64));
            property.setValue(target, value);
            if (done) end(false);
        });
        frames.start();
    }

    public void cancel() {
        if (frames != null) end(true);
    }

    void end(boolean canceled) {
        ValueAnimator running = frames;
        frames = null;
        running.cancel();
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) listener.onAnimationEnd(this, canceled, value, velocity);
    }

    /** Moves value and velocity on by the given milliseconds; true once settled. */
    abstract boolean step(long millis);
}
