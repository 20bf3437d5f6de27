/*
 * Tracks the first two pointers of a touch stream and reports how far the line between them has
 * turned since the second pointer went down. onTouchEvent must see every event in order: DOWN and
 * POINTER_DOWN set the ids and baseline, MOVE derives angle and notifies the listener, and the up
 * and cancel actions clear ids and end the rotation.
 */
package app.gesture;

import android.view.MotionEvent;

public class RotationGestureDetector {

  public interface Listener {

    void onRotate(RotationGestureDetector rotationDetector);

    void onRotationStart();

    void onRotationEnd();

  }

  /**
   * Baseline positions are captured only on POINTER_DOWN and never updated on MOVE, so angle is
   * measured against this snapshot, not against the previous event.
   */
  public float firstX;

  public float firstY;

  public float secondX;

  public float secondY;

  public int firstPointerId;

  public int secondPointerId;

  public Listener listener;

  public boolean rotating = false;

  public float angle;

  public RotationGestureDetector(Listener listener) {
    this.listener = listener;
    this.firstPointerId = -1;
    this.secondPointerId = -1;
  }

  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        firstPointerId = event.getPointerId(event.getActionIndex());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        secondPointerId = event.getPointerId(event.getActionIndex());

        firstX = event.getX(event.findPointerIndex(firstPointerId));
        firstY = event.getY(event.findPointerIndex(firstPointerId));
        secondX = event.getX(event.findPointerIndex(secondPointerId));
        secondY = event.getY(event.findPointerIndex(secondPointerId));

        break;
      case MotionEvent.ACTION_UP:
        firstPointerId = -1;
        endRotation();
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // If the first pointer lifts, the pointer at the other of indices 0 and 1 becomes first;
        // the second id is cleared either way, so MOVE does nothing until a new POINTER_DOWN.
        if (event.getPointerId(event.getActionIndex()) == firstPointerId)
          firstPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
        secondPointerId = -1;
        endRotation();
        break;
      case MotionEvent.ACTION_CANCEL:
        firstPointerId = -1;
        secondPointerId = -1;
        endRotation();
        break;
      case MotionEvent.ACTION_MOVE:
        if (firstPointerId != -1 && secondPointerId != -1) {
          float nfX, nfY, nsX, nsY;
          nfX = event.getX(event.findPointerIndex(firstPointerId));
          nfY = event.getY(event.findPointerIndex(firstPointerId));
          nsX = event.getX(event.findPointerIndex(secondPointerId));
          nsY = event.getY(event.findPointerIndex(secondPointerId));

          // Baseline direction minus current direction in degrees; for example, baseline vector
          // (10, 0) gives 0 and current vector (0, 10) gives 90, so angle is -90.
          angle = (float) Math.toDegrees((float) Math.atan2(secondY - firstY, secondX - firstX) -
              (float) Math.atan2(nsY - nfY, nsX - nfX)) % 360;
          // The difference can approach ±360, so values past ±180 wrap back, e.g. 270 becomes -90.
          if (angle < -180)
            angle += 360;
          else if (angle > 180)
            angle -= 360;

          if (listener != null) {
            // onRotationStart fires once before the first onRotate of a gesture; endRotation
            // resets the flag.
            if (listener != null && !rotating) {
              listener.onRotationStart();
              rotating = true;
            }

            listener.onRotate(this);
          }
        }

        break;
    }
    return true;
  }

  public final void endRotation() {
    if (listener != null && rotating) {
      listener.onRotationEnd();
      rotating = false;
    }
  }


}
