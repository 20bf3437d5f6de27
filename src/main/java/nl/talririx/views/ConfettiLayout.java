/*
 * Layout that sprays confetti from two points, a quarter and three quarters across its width and
 * 25 dp above its y position, using two Leonids particle systems attached to itself. setRunning
 * starts both emitters once; on stop it halts them and swaps in fresh systems, so the next start
 * uses new instances. The constructor and scheduleConfetti register global-layout listeners that
 * receive this layout.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.plattysoft.leonids.ParticleSystem;

import lu.rtl.newmedia.rtltrafic.R;

import app.navigation.checker.DimensionUtils;
import app.ui.ConfettiLayoutListener;
import app.ui.ConfettiLayoutOffsetListener;

public final class ConfettiLayout
        extends RelativeLayout {

  /**
   * Field initialisers run after the RelativeLayout constructor returns, so getContext() already
   * works inside createConfetti.
   */
  public ParticleSystem leftConfetti = createConfetti();

  public ParticleSystem rightConfetti = createConfetti();

  public boolean running;

  public ConfettiLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    getViewTreeObserver().addOnGlobalLayoutListener(new ConfettiLayoutListener(this));
  }

  public static final ParticleSystem getLeftConfetti(ConfettiLayout receiver) {
    return receiver.leftConfetti;
  }

  public static final ParticleSystem getRightConfetti(ConfettiLayout receiver) {
    return receiver.rightConfetti;
  }

  public final void setRunning(boolean shouldRun) {
    if (shouldRun) {
      // A start request while already running is ignored.
      if (running) return;
      running = true;
      // x uses integer arithmetic: a 1000 px wide layout emits at 250 and 750, and 8 is the
      // particles-per-second rate on each side.
      leftConfetti.emit(getWidth() * 1 / 4, (int) (getY() - DimensionUtils.dpToPx(25)), 8);
      rightConfetti.emit(getWidth() * 3 / 4, (int) (getY() - DimensionUtils.dpToPx(25)), 8);
    } else {
      running = false;
      // stop emitting: emitting time is set to the current time
      // Particles already in flight finish on their own.
      leftConfetti.stopEmitting();
      rightConfetti.stopEmitting();
      // A stopped system is replaced rather than reused; particles already in flight stay with the
      // old instance.
      leftConfetti = createConfetti();
      rightConfetti = createConfetti();
    }
  }

  public final void scheduleConfetti(int duration) {
    getViewTreeObserver().addOnGlobalLayoutListener(new ConfettiLayoutOffsetListener(this, duration));
  }

  public final ParticleSystem createConfetti() {
    // Each system holds at most 30 particles, each living 2500 ms, all drawn with the same
    // drawable.
    ParticleSystem particleSystem = new ParticleSystem(this, 30, ContextCompat.getDrawable(getContext(), R.drawable.confetti_blue), 2500L);
    // Speeds range from 0 to 0.1 px per ms at angles from 40 to 140 degrees; on screen 90 degrees
    // points down, so the particles fan out downward.
    particleSystem.setSpeedModuleAndAngleRange(0.0F, 0.1F, 40, 140);
    particleSystem.setScaleRange(0.7F, 1.1F);
    particleSystem.setRotationSpeed(80.0F);
    // A very small acceleration pointing at 90 degrees, which is downward.
    particleSystem.setAcceleration(1.0E-6F, 90);
    particleSystem.setFadeOut(800L);
    return particleSystem;
  }


}
