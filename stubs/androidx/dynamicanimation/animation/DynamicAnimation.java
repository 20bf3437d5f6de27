package androidx.dynamicanimation.animation;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX DynamicAnimation: animates a view property frame by frame (on the
 * platform Choreographer's frames) until the motion settles, then tells its end listeners.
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
    boolean running;
    long lastFrameTime;
    final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) return;
            long now = frameTimeNanos / 1000000;
            long delta = lastFrameTime < 0 ? 16 : Math.max(1, now - lastFrameTime);
            lastFrameTime = now;
            boolean done = step(Math.min(delta, 64));
            property.setValue(target, value);
            if (done) end();
            else Choreographer.getInstance().postFrameCallback(this);
        }
    };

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
        // No main-thread check here; AndroidX throws AndroidRuntimeException when started off the
        // main thread.
        if (running) return;
        running = true;
        value = property.getValue(target);
        lastFrameTime = -1;
        Choreographer.getInstance().postFrameCallback(frame);
    }

    void end() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(frame);
        for (OnAnimationEndListener listener : new ArrayList<>(endListeners)) listener.onAnimationEnd(this, false, value, velocity);
    }

    /** Moves value and velocity on by the given milliseconds; true once settled. */
    abstract boolean step(long millis);
}
