/*
 * Feed every MotionEvent of a view to onTouchEvent. It records the IDs of the first two fingers
 * and takes the midpoint Y when the second finger lands as a baseline. On each move it recomputes
 * the midpoint. The state goes from Waiting to InProgress once that midpoint has moved more than
 * TILT_THRESHOLD_Y pixels while the line between the fingers stays within
 * MAX_ANGLE_FROM_HORIZONTAL of horizontal. After that, each move calls onTilt. An up or cancel
 * event, or losing either tracked pointer, resets everything through cancel.
 */
package mivono.android.navigationsystem;

import android.view.MotionEvent;

import mivono.android.navigationsystem.internal.Util;

/* Detects a two-finger vertical drag used to tilt the map. */
public class TiltGestureDetector {

    /**
     * onTiltBegin fires once when the gesture is recognised, onTilt on each later move, and
     * onTiltEnd only when a recognised gesture is cancelled. Each call receives the detector so it
     * can read focus and event time.
     */
    public interface OnTiltGestureListener {
        public void onTilt(TiltGestureDetector detector);
        public void onTiltBegin(TiltGestureDetector detector);
        public void onTiltEnd(TiltGestureDetector detector);
    }

    public static final float MAX_ANGLE_FROM_HORIZONTAL = 45.0f;
    public static final float TILT_THRESHOLD_Y = 50.0f;           // in pixels

    /**
     * Equals the -1 that MotionEvent.findPointerIndex returns for an unknown ID, so the same
     * constant tests both IDs and indices.
     */
    public static final int INVALID_POINTER_ID = -1;

    public OnTiltGestureListener mListener;

    public State mState = State.Waiting;

    public int mFirstPointerId = INVALID_POINTER_ID;
    public int mSecondPointerId = INVALID_POINTER_ID;

    public float mFocusX;
    public float mFocusY;
    /**
     * Midpoint Y from when the second finger went down; the threshold is measured from it.
     */
    public float mOriginalFocusY;

    public long mEventTime;

    public TiltGestureDetector(OnTiltGestureListener listener) {
        mListener = listener;
    }

    /**
     * onTiltEnd is called before the fields are cleared, so the listener still sees the last focus
     * and event time.
     */
    public void cancel() {
        if (mState == State.InProgress) {
            mListener.onTiltEnd(this);
        }

        mState = State.Waiting;

        mFirstPointerId = INVALID_POINTER_ID;
        mSecondPointerId = INVALID_POINTER_ID;

        mOriginalFocusY = 0.0f;

        mFocusX = 0.0f;
        mFocusY = 0.0f;

        mEventTime = 0;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public boolean isInProgress() {
        return mState == State.InProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Stored first so that listeners read the time of the event that triggered them.
        mEventTime = event.getEventTime();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // only the first pointer is down yet
                mFirstPointerId = event.getPointerId(0);
                // Starts a new gesture; the state was already reset by the previous UP or CANCEL.
                mSecondPointerId = INVALID_POINTER_ID;

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // reset
                cancel();

                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int firstPointerIndex = event.findPointerIndex(mFirstPointerId);

                if (firstPointerIndex == INVALID_POINTER_ID) {
                    // first pointer is gone
                    cancel();
                    break;
                }

                int secondPointerIndex = event.getActionIndex();

                if (mSecondPointerId == INVALID_POINTER_ID) {
                    // Only the first extra finger is tracked; later fingers do not replace it.
                    mSecondPointerId = event.getPointerId(secondPointerIndex);
                }

                if (mState == State.Waiting) {
                    // The baseline is taken only while Waiting, from the first pointer and the
                    // pointer that just went down.
                    float y1 = event.getY(firstPointerIndex);
                    float y2 = event.getY(secondPointerIndex);

                    mOriginalFocusY = (y1 + y2)/2.0f;
                }

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifting pointer is still in this event, so lifting one of the two tracked
                // fingers usually passes this test. It is then caught on the next ACTION_MOVE, or
                // by ACTION_UP.
                int firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                int secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                if (firstPointerIndex != INVALID_POINTER_ID &&
                    secondPointerIndex != INVALID_POINTER_ID) {
                    // still can continue
                    break;
                }

                cancel();

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                int secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                if (firstPointerIndex == INVALID_POINTER_ID ||
                    secondPointerIndex == INVALID_POINTER_ID) {
                    cancel();
                    break;
                }

                float x1 = event.getX(firstPointerIndex);
                float y1 = event.getY(firstPointerIndex);
                float x2 = event.getX(secondPointerIndex);
                float y2 = event.getY(secondPointerIndex);

                mFocusX = (x1 + x2)/2.0f;
                mFocusY = (y1 + y2)/2.0f;

                switch (mState) {
                    case Waiting: {
                        // The angle is measured between the finger line and a horizontal line
                        // through the first finger. Example: fingers at (100, 500) and (300, 520)
                        // give a baseline of 510. After both move up by 60, the focus is 450, and
                        // the change of 60 exceeds 50. The nearly horizontal line is under the 45
                        // limit, so the tilt begins.
                        float angleFromHorizontal =
                            Math.abs(Util.getAngleBetweenLines(x1, y1, x2, y2, x1, y1, x2, y1));

                        // TILT_THRESHOLD_Y to ignore small movements
                        if (Math.abs(mFocusY - mOriginalFocusY) > TILT_THRESHOLD_Y &&
                            angleFromHorizontal < MAX_ANGLE_FROM_HORIZONTAL) {

                            mState = State.InProgress;
                            mListener.onTiltBegin(this);
                        }

                        break;
                    }
                    case InProgress: {
                        mListener.onTilt(this);

                        break;
                    }
                }

                break;
            }
        }

        // Always true, so the caller consumes every event; isInProgress tells whether a tilt is
        // active.
        return true;
    }

    enum State {
        Waiting,
        InProgress,
    }
}
