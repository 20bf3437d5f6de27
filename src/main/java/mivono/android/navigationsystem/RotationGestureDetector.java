/*
 * Turns a stream of touch events into a two-finger rotation angle and reports it through listener
 * callbacks. onTouchEvent tracks up to two pointer ids. When the second finger lands or the pair
 * changes, it records both fingers' positions as a baseline. On each move it reports the angle
 * between the baseline line and the current line, plus the midpoint of the two fingers. The caller
 * must feed every event of the gesture, starting with ACTION_DOWN, so the tracked ids stay in
 * step. cancel(), ACTION_UP and ACTION_CANCEL clear the ids and send onRotationEnd if a rotation
 * was running.
 */
package mivono.android.navigationsystem;

import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * Callbacks run synchronously inside onTouchEvent or cancel, and listeners read values through
     * the getters on the detector they are passed.
     */
    public interface OnRotationGestureListener {
        public void onRotationBegin(RotationGestureDetector detector);
        public void onRotation(RotationGestureDetector detector);
        public void onRotationEnd(RotationGestureDetector detector);
    }

    public  static final String     LOG_TAG                     = "RotationGestureDetector";

    /**
     * Marks an empty pointer slot; since no real pointer has this id, findPointerIndex yields -1
     * for it and the code treats that as a missing finger.
     */
    public  static final int        INVALID_POINTER_ID          = -1;

    public OnRotationGestureListener mListener;
    /**
     * Slot order matters because the angle is measured on the line running from the second pointer
     * to the first.
     */
    public int     mFirstPointerId     = INVALID_POINTER_ID;
    public int     mSecondPointerId    = INVALID_POINTER_ID;
    /**
     * Baseline positions, captured when the pair forms or changes; mAngle is measured against
     * these, not against the previous move.
     */
    public float   mOriginalFirstX     = 0;
    public float   mOriginalFirstY     = 0;
    public float   mOriginalSecondX    = 0;
    public float   mOriginalSecondY    = 0;
    /**
     * Degrees from -180 to 180, reset to 0 whenever a new baseline is taken.
     */
    public float   mAngle              = 0;
    /**
     * Midpoint of the tracked fingers, updated only on ACTION_MOVE, so during onRotationBegin it
     * still holds the value from an earlier move, or 0 before any move.
     */
    public float   mFocusX             = 0;
    public float   mFocusY             = 0;
    public long    mEventTime          = 0;
    public boolean mIsInProgress       = false;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        mListener = listener;
    }

    /**
     * Clears both slots and ends an active rotation; after this no moves are reported until a
     * fresh ACTION_DOWN supplies a first pointer.
     */
    public void cancel() {
        mFirstPointerId = INVALID_POINTER_ID;
        mSecondPointerId = INVALID_POINTER_ID;
        if (mIsInProgress) {
            mIsInProgress = false;
            if (mListener != null) {
                mListener.onRotationEnd(this);
            }
        }
    }

    public float getAngle() {
        return mAngle;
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
        return mIsInProgress;
    }

    /**
     * Always returns true, consuming every event it is given.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Stamped before the switch so listeners see the time of the event that triggered their
        // callback.
        mEventTime = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // First finger of a new gesture; any stale second id is dropped.
                mFirstPointerId = event.getPointerId(event.getActionIndex());
                mSecondPointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger always takes the second slot, so with three fingers down the third
                // replaces the second and the baseline restarts.
                mSecondPointerId = event.getPointerId(event.getActionIndex());
                int firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                int secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                // Each position is copied only if its pointer is found; a missing one keeps its
                // previous baseline.
                if (firstPointerIndex != -1) {
                    mOriginalFirstX = event.getX(firstPointerIndex);
                    mOriginalFirstY = event.getY(firstPointerIndex);
                }
                if (secondPointerIndex != -1) {
                    mOriginalSecondX = event.getX(secondPointerIndex);
                    mOriginalSecondY = event.getY(secondPointerIndex);
                }
                mAngle = 0;

                // Begin fires only when a listener is attached and both slots are set, so
                // mIsInProgress stays false without a listener. Each extra finger calls
                // onRotationBegin again without an end in between.
                if (mListener != null && mFirstPointerId != INVALID_POINTER_ID && mSecondPointerId != INVALID_POINTER_ID) {
                    mIsInProgress = true;
                    mListener.onRotationBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The event still contains the lifting pointer, so its id is read here and skipped
                // in the loop below.
                int removedPointerId = event.getPointerId(event.getActionIndex());
                if (mFirstPointerId == removedPointerId) {
                    mFirstPointerId = INVALID_POINTER_ID;
                } else if (mSecondPointerId == removedPointerId) {
                    mSecondPointerId = INVALID_POINTER_ID;
                }

                // Refills an emptied slot from any remaining finger not already tracked. Example:
                // A and B are tracked, C is also down, and B lifts; A is skipped as tracked, B as
                // removed, and C becomes the second pointer.
                for (int i = 0; i < event.getPointerCount(); ++i) {
                    int pointerId = event.getPointerId(i);
                    if (pointerId == removedPointerId) {
                        continue;
                    }
                    if (pointerId == mFirstPointerId || pointerId == mSecondPointerId) {
                        continue;
                    }

                    if (mFirstPointerId == INVALID_POINTER_ID) {
                        mFirstPointerId = pointerId;
                    }
                    if (mSecondPointerId == INVALID_POINTER_ID) {
                        mSecondPointerId = pointerId;
                    }
                }

                // Keeps a surviving finger in the first slot. Example: only A and B are down and A
                // lifts; the loop finds no spare finger, so B moves to the first slot and the
                // second stays empty, which ends the rotation below.
                if (mFirstPointerId == INVALID_POINTER_ID) {
                    mFirstPointerId = mSecondPointerId;
                    mSecondPointerId = INVALID_POINTER_ID;
                }

                firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                // With a valid pair, the baseline is retaken from that pair so swapping fingers
                // does not show up as a jump in angle.
                if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                    mOriginalFirstX = event.getX(firstPointerIndex);
                    mOriginalFirstY = event.getY(firstPointerIndex);
                    mOriginalSecondX = event.getX(secondPointerIndex);
                    mOriginalSecondY = event.getY(secondPointerIndex);
                    mAngle = 0;
                }
                else {
                    // Slots whose pointer is absent from this event are emptied before the gesture
                    // ends.
                    if (firstPointerIndex == -1) {
                        mFirstPointerId = INVALID_POINTER_ID;
                    }
                    if (secondPointerIndex == -1) {
                        mSecondPointerId = INVALID_POINTER_ID;
                    }
                    if (mIsInProgress) {
                        mIsInProgress = false;
                        if (mListener != null) {
                            mListener.onRotationEnd(this);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Last finger lifted, so the same cleanup as cancel() applies.
                cancel();
                break;

            case MotionEvent.ACTION_MOVE:
                firstPointerIndex  = event.findPointerIndex(mFirstPointerId);
                secondPointerIndex = event.findPointerIndex(mSecondPointerId);
                // Moves with fewer than two tracked fingers are ignored, so a single finger never
                // produces onRotation.
                if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                    float firstX = event.getX(firstPointerIndex);
                    float firstY = event.getY(firstPointerIndex);
                    float secondX = event.getX(secondPointerIndex);
                    float secondY = event.getY(secondPointerIndex);

                    mFocusX = (firstX + secondX) / 2f;
                    mFocusY = (firstY + secondY) / 2f;

                    // Cumulative angle since the baseline, not a per-move delta.
                    mAngle = getAngleBetweenLines(mOriginalFirstX, mOriginalFirstY, mOriginalSecondX, mOriginalSecondY, firstX, firstY, secondX, secondY);

                    if (mListener != null) {
                        mListener.onRotation(this);
                    }
                }
                break;

            // Same cleanup as cancel(), written inline.
            case MotionEvent.ACTION_CANCEL:
                mFirstPointerId = INVALID_POINTER_ID;
                mSecondPointerId = INVALID_POINTER_ID;
                if (mIsInProgress) {
                    mIsInProgress = false;
                    if (mListener != null) {
                        mListener.onRotationEnd(this);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Returns the turn in degrees from the old line to the new one, each line running from the
     * second point to the first. Example: old first (100,0) and second (0,0) give 0°, and new
     * first (0,100) and second (0,0) give 90°, so the result is 0 - 90 = -90. In screen
     * coordinates, where y grows downward, that move is a clockwise turn, so clockwise turns come
     * out negative.
     */
    private float getAngleBetweenLines(float fX, float fY, float sX, float sY, float nfX, float nfY, float nsX, float nsY)
    {
        float angle1 = (float) Math.atan2( (fY - sY), (fX - sX) );
        float angle2 = (float) Math.atan2( (nfY - nsY), (nfX - nsX) );
        // atan2 results lie in -180..180 degrees, so the difference lies in -360..360 and the
        // remainder keeps that range; the checks below fold it into -180..180. Example: 170 -
        // (-170) = 340, which is reduced to -20.
        float result = (float)Math.toDegrees(angle1-angle2) % 360f;
        if (result < -180f) {
            result += 360f;
        }
        if (result > 180f) {
            result -= 360f;
        }
        return  result;
    }
}
