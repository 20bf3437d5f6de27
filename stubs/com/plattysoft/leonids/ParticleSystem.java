/**
 * Stand-in for Leonids' ParticleSystem: emits particles from a point at a given rate into a view laid
 * over the parent; each particle gets a random speed, angle and scale, turns, accelerates, fades out
 * at the end of its life and is drawn from the drawable (or the animation's frames) until it dies.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private static final long FRAME_MS = 16;

    private final ViewGroup parentView;
    private final int maxParticles;
    private final long timeToLive;
    private final Drawable drawable;
    private final AnimationDrawable animation;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private float speedMin, speedMax, scaleMin = 1, scaleMax = 1, rotationSpeed, accelerationX, accelerationY;
    private int angleMin, angleMax, emitterX, emitterY, particlesPerSecond;
    private long fadeOut, currentTime, emittingTime, emitted;
    private ParticleField field;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.animation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem(Activity a, int maxParticles, AnimationDrawable animation, long timeToLive) {
        this((ViewGroup) a.findViewById(android.R.id.content), maxParticles, animation, timeToLive);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.scaleMin = minScale;
        this.scaleMax = maxScale;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Pixels per square millisecond, in the direction of angle (degrees, 90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        this.accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        this.fadeOut = millisecondsBeforeEnd;
        return this;
    }

    /** Emits from (emitterX, emitterY) in the parent's coordinates until stopEmitting(). */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        updateEmitPoint(emitterX, emitterY);
        this.particlesPerSecond = particlesPerSecond;
        this.currentTime = 0;
        this.emitted = 0;
        this.emittingTime = Long.MAX_VALUE;
        if (field == null) {
            field = new ParticleField();
            parentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            field.postDelayed(field, FRAME_MS);
        }
    }

    public void updateEmitPoint(int emitterX, int emitterY) {
        this.emitterX = emitterX;
        this.emitterY = emitterY;
    }

    /** Stops new particles; those in flight live out their time. */
    public void stopEmitting() {
        emittingTime = currentTime;
    }

    private void step() {
        currentTime += FRAME_MS;
        long due = Math.min(currentTime, emittingTime) * particlesPerSecond / 1000;
        for (; emitted < due; emitted++) {
            if (particles.size() < maxParticles) {
                particles.add(new Particle());
            }
        }
        for (int i = particles.size() - 1; i >= 0; i--) {
            if (currentTime - particles.get(i).startTime > timeToLive) {
                particles.remove(i);
            }
        }
    }

    private final class Particle {
        final long startTime = currentTime;
        final float x0 = emitterX, y0 = emitterY;
        final float scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
        final float speedX, speedY;

        Particle() {
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            double angle = Math.toRadians(angleMin + random.nextInt(angleMax - angleMin + 1));
            speedX = (float) (speed * Math.cos(angle));
            speedY = (float) (speed * Math.sin(angle));
        }

        void draw(Canvas canvas) {
            long t = currentTime - startTime;
            Drawable image = animation != null
                    ? animation.getFrame((int) (t / Math.max(1, animation.getDuration(0))) % animation.getNumberOfFrames()) : drawable;
            int halfWidth = image.getIntrinsicWidth() / 2, halfHeight = image.getIntrinsicHeight() / 2;
            canvas.save();
            canvas.translate(x0 + speedX * t + accelerationX * t * t, y0 + speedY * t + accelerationY * t * t);
            canvas.rotate(rotationSpeed * t / 1000f);
            canvas.scale(scale, scale);
            image.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            image.setAlpha(fadeOut > 0 && t > timeToLive - fadeOut ? (int) (255 * (timeToLive - t) / fadeOut) : 255);
            image.draw(canvas);
            canvas.restore();
        }
    }

    private final class ParticleField extends View implements Runnable {
        ParticleField() {
            super(parentView.getContext());
        }

        @Override
        public void run() {
            step();
            invalidate();
            if (particles.isEmpty() && currentTime >= emittingTime) {
                parentView.removeView(this);
                field = null;
            } else {
                postDelayed(this, FRAME_MS);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle particle : particles) {
                particle.draw(canvas);
            }
        }
    }
}
