/*
 * Handles touches on the overlay. When the detector reports a gesture as handled, the window's
 * menu opens. Every event, whether a tap or not, is then logged at info level and passed to the
 * window's move handling, together with the window looked up by its id.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;

import app.logging.ReportLogger;
import androidx.core.view.GestureDetectorCompat;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class WindowTouchListener implements View.OnTouchListener {
   public final GestureDetectorCompat gestureDetector;
   public final OverlayStandOutWindow window;

   public WindowTouchListener(GestureDetectorCompat gestureDetector, View overlayView, OverlayStandOutWindow window) {
      this.gestureDetector = gestureDetector;
      this.window = window;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      // The menu opens before the move handling runs, so a recognised tap both opens the menu and
      // is still passed on as a move event.
      if (this.gestureDetector.onTouchEvent(event)) {
         this.window.openMenu();
      }

      final OverlayStandOutWindow window = this.window;
      StringBuilder message = GeneratedOutlineSupport.builder("[OverlayStandOutWindow] setUpMenu && onTouchHandleMove with overlayViewId = ");
      message.append(window.getWindowId());
      message.append(", window = ");
      message.append(window.getWindow(window.getWindowId()));
      message.append(", view = ");
      message.append(view);
      message.append(", motionEven = ");
      message.append(event);
      ReportLogger.logger.info(message.toString());
      window.handleMoveTouch(window.getWindowId(), window.getWindow(window.getWindowId()), view, event);
      // Returning true claims the whole touch sequence, so the later events of the same gesture
      // keep arriving at this listener.
      return true;
   }
}
