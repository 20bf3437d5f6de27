/*
 * Animator listener that calls onEnd when an animation ends, if onEnd is non-null; the start,
 * cancel and repeat callbacks are empty.
 */
package app.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class RunOnAnimationEndListener implements Animator.AnimatorListener {
   public final Function0 onEnd;

   public void onAnimationStart(Animator animation) {
   }

   public void onAnimationEnd(Animator animation) {
      // Reached after a cancel too, since Android calls onAnimationEnd after onAnimationCancel.
      if(this.onEnd != null) {
         this.onEnd.invoke();
      }

   }

   public void onAnimationCancel(Animator animation) {
   }

   public void onAnimationRepeat(Animator animation) {
   }

   public RunOnAnimationEndListener(Function0 onEnd) {
      this.onEnd = onEnd;
   }
}
