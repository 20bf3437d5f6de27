/*
 * Gesture listener that reports every single tap-up as handled by returning true; a null event
 * fails the Kotlin parameter check named e.
 */
package app.overlay;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TapConsumingListener extends GestureDetector.SimpleOnGestureListener {
   public boolean onSingleTapUp(MotionEvent event) {
      if (event != null) {
         return true;
      } else {
         Intrinsics.checkNotNullParameter(null, "e");
         throw null;
      }
   }
}
