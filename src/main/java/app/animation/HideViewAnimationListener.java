/*
 * Animator listener that acts only when an animation ends: it sets the view to GONE, then runs the
 * optional onEnd function.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HideViewAnimationListener implements Animator.AnimatorListener {
   public final View view;
   public final Function0 onEnd;

   public void onAnimationStart(Animator animation) {
   }

   /**
    * Also reached after a cancel, because Android follows onAnimationCancel with onAnimationEnd;
    * the view is hidden before onEnd runs, so the callback already sees it gone.
    */
   public void onAnimationEnd(Animator animation) {
      this.view.setVisibility(View.GONE);
      if(this.onEnd != null) {
         this.onEnd.invoke();
      }

   }

   public void onAnimationCancel(Animator animation) {
   }

   public void onAnimationRepeat(Animator animation) {
   }

   public HideViewAnimationListener(View view, Function0 onEnd) {
      this.view = view;
      this.onEnd = onEnd;
   }
}
