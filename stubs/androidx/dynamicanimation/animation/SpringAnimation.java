package androidx.dynamicanimation.animation;

import android.view.View;

/**
 * Stand-in for AndroidX SpringAnimation: moves a view property towards its final position as a
 * damped spring (unit mass), settling when both the distance and the speed are small.
 */
public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    /**
     * The default spring aims at 0 here; AndroidX throws on start when no spring or final position
     * is set.
     */
    SpringForce spring = new SpringForce();

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    public SpringForce getSpring() {
        return spring;
    }

    public SpringAnimation setSpring(SpringForce force) {
        spring = force;
        return this;
    }

    public void animateToFinalPosition(float finalPosition) {
        spring.setFinalPosition(finalPosition);
        start();
    }

    @Override
    boolean step(long millis) {
        float damping = 2f * spring.dampingRatio * (float) Math.sqrt(spring.stiffness);
        for (long i = 0; i < millis; i++) {
            float acceleration = -spring.stiffness * (value - spring.finalPosition) - damping * velocity;
            velocity += acceleration * 0.001f;
            value += velocity * 0.001f;
        }
        if (Math.abs(value - spring.finalPosition) < 0.5f && Math.abs(velocity) < 5f) {
            value = spring.finalPosition;
            velocity = 0f;
            return true;
        }
        return false;
    }
}
