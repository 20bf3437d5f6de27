/*
 * Turns touch events into a two-finger pinch scale and reports it through listener callbacks.
 * onTouchEvent tracks up to two pointer ids. It measures the distance between them when the second
 * finger lands or the pair changes. On each move it reports the ratio of the new distance to the
 * one from the previous move, plus the midpoint. The factor is incremental, so a listener that
 * wants the total zoom must multiply successive values. ACTION_UP, ACTION_CANCEL and cancel()
 * clear the pointers, reset the factor to 1 and send onScalingEnd if a pinch was running.
 */
package mivono.android.navigationsystem;

import android.view.MotionEvent;

public class ScalingGestureDetector {
    /**
     * Callbacks run synchronously inside onTouchEvent or cancel and read values through the
     * detector's getters.
     */
    public interface OnScalingGestureListener {
        void onScalingBegin(ScalingGestureDetector detector);

        void onScaling(ScalingGestureDetector detector);

        void onScalingEnd(ScalingGestureDetector detector);
    }

    public static final String LOG_TAG = "ScalingGestureDetector";

    public static final int INVALID_POINTER_ID = -1;
    /**
     * Smallest previous distance, in pixels, that may serve as a divisor; below it the factor is
     * reported as 1.
     */
    public static final float MIN_DISTANCE     = 0.1f;
    public OnScalingGestureListener mListener;
    public int     mFirstPointerId = INVALID_POINTER_ID;
    public int     mSecondPointerId = INVALID_POINTER_ID;
    public float   mFocusX          = 0;
    public float   mFocusY          = 0;
    /**
     * Ratio of this move's finger distance to the previous one; 1 means no change and is the value
     * held outside a pinch.
     */
    public float   mScaleFactor     = 1;
    /**
     * Distance at the previous move or baseline, or 0 when no valid pair was found, which forces
     * the next factor to 1.
     */
    public float   mLastDistance    = 0;
    public boolean mIsInProgress    = false;
    public long    mEventTime       = 0;

    public ScalingGestureDetector(OnScalingGestureListener listener) {
        mListener = listener;
    }

    /**
     * Ends any active pinch and leaves the factor at 1 so getScaleFactor reads neutral afterwards.
     */
    public void cancel() {
        mFirstPointerId = INVALID_POINTER_ID;
        mSecondPointerId = INVALID_POINTER_ID;
        mScaleFactor = 1;
        if (mIsInProgress) {
            mIsInProgress = false;
            if (mListener != null) {
                mListener.onScalingEnd(this);
            }
        }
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

    public float getScaleFactor() {
        return  mScaleFactor;
    }

    public boolean isInProgress() {
        return mIsInProgress;
    }

    /**
     * Always returns true, consuming every event; mEventTime is set before the switch so callbacks
     * see the current event's time.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        mEventTime = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with one tracked finger; any stale second id is dropped.
                mFirstPointerId = event.getPointerId(event.getActionIndex());
                mSecondPointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger always takes the second slot, so a third finger replaces the second
                // and restarts the pinch from a new baseline distance.
                mSecondPointerId = event.getPointerId(event.getActionIndex());
                int firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                int secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                // Cleared first so that if either pointer is missing, the next move sees a
                // distance below MIN_DISTANCE and reports 1 instead of a ratio against a stale
                // value.
                mLastDistance = 0;

                // mIsInProgress is set even when no listener is attached, and the focus and a
                // factor of 1 are ready before onScalingBegin runs.
                if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                    float firstX = event.getX(firstPointerIndex);
                    float firstY = event.getY(firstPointerIndex);
                    float secondX = event.getX(secondPointerIndex);
                    float secondY = event.getY(secondPointerIndex);

                    mFocusX = (firstX + secondX) / 2f;
                    mFocusY = (firstY + secondY) / 2f;

                    mLastDistance = (float) Math.sqrt((secondX - firstX) * (secondX - firstX) + (secondY - firstY) * (secondY - firstY));
                    mScaleFactor = 1;

                    mIsInProgress = true;
                    if (mListener != null) {
                        mListener.onScalingBegin(this);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The event still includes the lifting pointer, which is why its id is skipped in
                // the loop.
                int removedPointerId = event.getPointerId(event.getActionIndex());
                if (mFirstPointerId == removedPointerId) {
                    mFirstPointerId = INVALID_POINTER_ID;
                } else if (mSecondPointerId == removedPointerId) {
                    mSecondPointerId = INVALID_POINTER_ID;
                }

                // Fills an emptied slot with any remaining untracked finger. Example: A and B are
                // tracked, C is down, and B lifts; C becomes the second pointer and the pinch
                // continues.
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

                // Keeps a lone survivor in the first slot; with only two fingers down, the second
                // slot stays empty and the pinch ends below.
                if (mFirstPointerId == INVALID_POINTER_ID) {
                    mFirstPointerId = mSecondPointerId;
                    mSecondPointerId = INVALID_POINTER_ID;
                }

                firstPointerIndex = event.findPointerIndex(mFirstPointerId);
                secondPointerIndex = event.findPointerIndex(mSecondPointerId);

                // The distance is retaken for the new pair so the next move measures change from
                // this pair, not a jump caused by swapping fingers.
                if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                    float firstX = event.getX(firstPointerIndex);
                    float firstY = event.getY(firstPointerIndex);
                    float secondX = event.getX(secondPointerIndex);
                    float secondY = event.getY(secondPointerIndex);
                    mLastDistance = (float) Math.sqrt((secondX - firstX) * (secondX - firstX) + (secondY - firstY) * (secondY - firstY));
                }
                else {
                    if (firstPointerIndex == -1) {
                        mFirstPointerId = INVALID_POINTER_ID;
                    }
                    if (secondPointerIndex == -1) {
                        mSecondPointerId = INVALID_POINTER_ID;
                    }
                    // The factor is reset before onScalingEnd so the listener reads 1.
                    mScaleFactor = 1;
                    if (mIsInProgress) {
                        mIsInProgress = false;
                        if (mListener != null) {
                            mListener.onScalingEnd(this);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Last finger up, so the same cleanup as cancel() applies.
                cancel();
                break;

            case MotionEvent.ACTION_MOVE:
                firstPointerIndex  = event.findPointerIndex(mFirstPointerId);
                secondPointerIndex = event.findPointerIndex(mSecondPointerId);
                // Moves without two tracked fingers are ignored.
                if (firstPointerIndex != -1 && secondPointerIndex != -1) {
                    float firstX = event.getX(firstPointerIndex);
                    float firstY = event.getY(firstPointerIndex);
                    float secondX = event.getX(secondPointerIndex);
                    float secondY = event.getY(secondPointerIndex);

                    mFocusX = (firstX + secondX) / 2f;
                    mFocusY = (firstY + secondY) / 2f;

                    float distance = (float) Math.sqrt((secondX - firstX) * (secondX - firstX) + (secondY - firstY) * (secondY - firstY));
                    // Guards the division. Example: a last distance of 200 and a current one of
                    // 220 give 1.1, and a further move to 242 gives 1.1 again, for a total of 1.21
                    // over the two moves.
                    if (Math.abs(mLastDistance) >= MIN_DISTANCE) {
                        mScaleFactor = distance / mLastDistance;
                    }
                    else {
                        mScaleFactor = 1;
                    }
                    // Stored so the next move's factor is relative to this one.
                    mLastDistance = distance;

                    if (mListener != null) {
                        mListener.onScaling(this);
                    }
                }
                break;

            // Same cleanup as cancel(), written inline.
            case MotionEvent.ACTION_CANCEL:
                mFirstPointerId = INVALID_POINTER_ID;
                mSecondPointerId = INVALID_POINTER_ID;
                mScaleFactor = 1;
                if (mIsInProgress) {
                    mIsInProgress = false;
                    if (mListener != null) {
                        mListener.onScalingEnd(this);
                    }
                }
                break;
        }
        return true;
    }
}
