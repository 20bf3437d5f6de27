/*
 * MapView ties a SurfaceView to the NavigationSystem engine. SetSurface attaches the view, and the
 * surface is handed to the engine only when two things are both true: OpenGL has been initialized
 * by OnApplicationStarted, and surfaceChanged has reported a size. Whichever of the two happens
 * second does the handoff, and three flags track this order. The nested touch listener passes
 * every MotionEvent to a tilt detector first, then to tap, scaling and rotation detectors. It
 * turns finger movement into OnMapTouch calls with states 0, 2, 1 or 3, using a focus point that
 * does not jump when fingers are added or lifted.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public final class MapView implements SurfaceHolder.Callback {
    /**
     * Engine that receives every surface, size, touch and gesture call made by this class and its
     * listener.
     */
    public final NavigationSystem navigationSystem;
    /**
     * Set once by OnApplicationStarted, and nothing in this class clears it. Engine surface calls
     * are skipped until it is true.
     */
    public boolean isOpenGLInitialized = false;
    /**
     * Becomes true in surfaceChanged, not in surfaceCreated, so it means a size is known. It is
     * cleared when the surface is destroyed or the view is replaced.
     */
    public boolean isSurfaceCreated = false;
    /**
     * Makes sure the engine gets onSurfaceCreated only once for each surface lifetime.
     */
    public boolean isSurfaceInitialized = false;
    public SurfaceView surfaceView;
    /**
     * Stored so that a listener created later in OnSurfaceChanged starts with the current setting.
     */
    public boolean isTiltGestureEnabled = true;

    /**
     * Replaced with a fresh instance each time a view is attached, so gesture state never carries
     * over between views.
     */
    public MapViewOnTouchListener mapViewOnTouchListener;

    public MapView(final NavigationSystem id) {
        navigationSystem = id;
    }

    /**
     * Removing the callback means surfaceDestroyed will no longer arrive from the old view. For
     * that reason the engine is told about the loss here instead, and only if OpenGL was set up.
     */
    private void DestroySurface() {
        surfaceView.getHolder().removeCallback(this);
        surfaceView.setOnTouchListener(null);

        isSurfaceInitialized = false;
        isSurfaceCreated = false;
        surfaceView = null;

        if (isOpenGLInitialized) {
            navigationSystem.onSurfaceDestroyed();
        }
    }

    /**
     * Runs when a new view is attached, not on a size change. It wires the holder callback and the
     * touch listener, and the size arrives later through surfaceChanged.
     */
    private void OnSurfaceChanged() {
        surfaceView.setClickable(true);
        surfaceView.setFocusable(true);
        surfaceView.setFocusableInTouchMode(true);

        final SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);

        mapViewOnTouchListener = new MapViewOnTouchListener(NavigationSystem.context, navigationSystem);
        mapViewOnTouchListener.setTiltGestureEnabled(isTiltGestureEnabled);
        surfaceView.setOnTouchListener(mapViewOnTouchListener);

        // Pairs with the (1,1) check in surfaceChanged, which undoes this placeholder size by
        // calling setSizeFromLayout.
        if (!isSurfaceCreated) {
              /*
                While the surface size is undefined, the default behavior is to use the
                sizes specified in the layout.
              */
            holder.setFixedSize(1, 1);
        }
    }

    /**
     * Called from both OnApplicationStarted and surfaceChanged. If the size is reported before
     * start, surfaceChanged only sets isSurfaceCreated, and the later OnApplicationStarted passes
     * the guard and hands the surface over.
     */
    private void OnSurfaceCreated() {
        if (surfaceView != null && isSurfaceCreated && isOpenGLInitialized && !isSurfaceInitialized) {
            final SurfaceHolder holder = surfaceView.getHolder();
            // The window size is given before the surface itself, so the engine knows its
            // dimensions when it receives the surface.
            navigationSystem.setMainWindowSize(holder.getSurfaceFrame().width(),
                    holder.getSurfaceFrame().height());

            navigationSystem.onSurfaceCreated(holder.getSurface());
            isSurfaceInitialized = true;
        }
    }

    public boolean HasSurface() {
        return surfaceView != null;
    }

    /**
     * Safe to call more than once, because OpenGL is initialized only on the first call.
     */
    public void OnApplicationStarted() {
        if (!isOpenGLInitialized) {
            navigationSystem.initializeOpenGL();
            isOpenGLInitialized = true;
        }

        // The surface may already have been created before this call
        OnSurfaceCreated();
    }

    public void SetSurface(final SurfaceView surface) {
        // Passing the already attached view does nothing, so callbacks and listeners are not added
        // twice. Passing null only detaches the current view.
        if (surfaceView == surface) return;

        if (surfaceView != null) DestroySurface();
        surfaceView = surface;
        if (surfaceView != null) OnSurfaceChanged();
    }

    public void SetTiltGestureEnabled(final boolean enabled) {
        // The value is stored for future listeners and also applied at once to the live listener,
        // if one exists.
        isTiltGestureEnabled = enabled;
        if (mapViewOnTouchListener != null) {
            mapViewOnTouchListener.setTiltGestureEnabled(isTiltGestureEnabled);
        }
    }

    /**
     * Left empty on purpose. The surface counts as created only once surfaceChanged supplies its
     * size.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {

        if (width == 1 && height == 1) {
              /*
                A (1,1) size means the placeholder fixed size is still set, so switch
                back to the size given by the layout.
              */
            holder.setSizeFromLayout();
        }
        // Set before the handoff below, because OnSurfaceCreated checks this flag.
        isSurfaceCreated = true;

        OnSurfaceCreated();

        // The size is sent on every change, followed by a redraw. This also happens right after
        // the first handoff.
        if (isOpenGLInitialized) {
            navigationSystem.setMainWindowSize(width, height);
            navigationSystem.redraw();
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // Cleared so that the next surfaceChanged hands the new surface to the engine again.
        isSurfaceCreated = false;
        isSurfaceInitialized = false;

        if (isOpenGLInitialized) {
            navigationSystem.onSurfaceDestroyed();
        }
    }

    /**
     * Waiting means no pan is running. Started is set on ACTION_DOWN. InProgress is set after the
     * first move that still includes the first pointer.
     */
    private enum PanningState {
        Waiting, Started, InProgress
    }

    /**
     * Combines the four gesture detectors with its own one-finger and multi-finger pan tracking.
     * Each pan is reported as OnMapTouch calls, with state 0 on down, 2 on move, 1 on up, and 3
     * when the pan ends any other way.
     */
    private static class MapViewOnTouchListener implements View.OnTouchListener {
        public final String LOG_TAG = MapViewOnTouchListener.class.getSimpleName();

        /**
         * Marks an empty pointer slot. When a pan ends, both pointer ids are reset to this value.
         */
        public final static int INVALID_POINTER_ID = -1;
        /**
         * Difference between the averaged finger position and the panning point. It is subtracted
         * on every move so the pan continues smoothly after the finger count changes.
         */
        public PointF mFocusPointOffset = new PointF();
        public PanningState mPanningState = PanningState.Waiting;

        public NavigationSystem mNavigationSystem;

        public ScalingGestureDetector mScalingDetector;
        public RotationGestureDetector mRotationDetector;
        public TiltGestureDetector mTiltDetector;
        public GestureDetectorCompat mGestureDetector;
        /**
         * 0 means no user marker is pressed. It is set on ACTION_DOWN and released on ACTION_UP or
         * ACTION_CANCEL.
         */
        public long mSelectedUserMarkerId = 0;

        /**
         * The first and second tracked pointer ids. The pan ends when both are INVALID_POINTER_ID.
         */
        public int mFirstPointerId = INVALID_POINTER_ID;
        public int mSecondPointerId = INVALID_POINTER_ID;
        /**
         * Last panning point sent to the engine. Offsets are computed from it, and tilt begin uses
         * it to end the one-finger pan.
         */
        public PointF mLastTouchPoint = new PointF();

        public void setTiltGestureEnabled(final boolean tiltGestureEnabled) {
            // The detector is created or dropped only when the setting actually changes, so
            // repeating the current value leaves any running tilt detection alone.
            final boolean isEnabled = mTiltDetector != null;
            if (tiltGestureEnabled != isEnabled) {
                mTiltDetector = tiltGestureEnabled ? new TiltGestureDetector(new TiltListener()) : null;
            }
        }

        private class ScalingListener implements ScalingGestureDetector.OnScalingGestureListener {
            /**
             * Example: scale factors 1.05 and then 1.06 give a ratio of about 1.113. The
             * difference from 1.0 is at least 0.1, so zooming starts.
             */
            public static final float RATIO_DELTA_THRESHOLD = 0.1f;
            public float originalRatio = 1.0f;
            public float ratio;
            public boolean scalingStarted;

            @Override
            public void onScaling(final ScalingGestureDetector detector) {
                // Factors are multiplied together over the gesture, so the ratio is cumulative
                // since onScalingBegin.
                ratio *= detector.getScaleFactor();

                // Even a scaling is detected we should be sure about it. We could get this event after 2 touches.
                if (!scalingStarted && Math.abs(ratio - originalRatio) >= RATIO_DELTA_THRESHOLD) {
                    if (mTiltDetector != null) mTiltDetector.cancel();
                    scalingStarted = true;
                    // Reset to 1.0 at the moment the threshold is crossed, so the zoom is measured
                    // from the current finger spread instead of jumping by the first 10 percent.
                    ratio = 1.0f;

                    mNavigationSystem.MapControlStartZooming(ratio,
                            detector.getFocusX(), detector.getFocusY(), detector.getEventTime());
                }

                // This also runs on the event that started the zoom, which sends an update with
                // ratio 1.0.
                if (scalingStarted) {
                    mNavigationSystem.MapControlUpdateZooming(ratio,
                            detector.getFocusX(), detector.getFocusY(), detector.getEventTime());

                }
            }

            @Override
            public void onScalingBegin(final ScalingGestureDetector detector) {
                scalingStarted = false;
                ratio = originalRatio = 1.0f;
            }

            @Override
            public void onScalingEnd(final ScalingGestureDetector detector) {
                // If the threshold was never crossed, the engine gets no stop call because it got
                // no start.
                if (scalingStarted) {
                    mNavigationSystem.MapControlStopZooming(ratio,
                            detector.getFocusX(), detector.getFocusY(), detector.getEventTime());
                }
            }
        }

        private class RotationListener implements RotationGestureDetector.OnRotationGestureListener {
            /**
             * Measured in the same units as getAngle. Example: an angle of 20 starts rotation with
             * a start angle of 20, and a later angle of 35 sends an update of -15.
             */
            public static final float ROTATION_THRESHOLD = 15.0f;
            public boolean mRotationStarted = false;
            public float mRotationStartAngle = 0.0f;

            @Override
            public void onRotationBegin(final RotationGestureDetector rotationDetector) {
                mRotationStarted = false;
            }

            @Override
            public void onRotation(final RotationGestureDetector rotationDetector) {
                final float focusX = rotationDetector.getFocusX();
                final float focusY = rotationDetector.getFocusY();

                if (!mRotationStarted) {
                    if (Math.abs(rotationDetector.getAngle()) >= ROTATION_THRESHOLD) {
                        if (mTiltDetector != null) mTiltDetector.cancel();

                        mRotationStarted = true;
                        // Stored as the baseline, so the rotation sent to the engine starts at 0
                        // instead of jumping by the threshold.
                        mRotationStartAngle = rotationDetector.getAngle();

                        mNavigationSystem.MapControlStartRotation(0.0f, focusX, focusY, rotationDetector.getEventTime());
                    }
                }

                if (mRotationStarted) {
                    // Rotation detector is calculating angle negative way
                    // We negate it to make it compatible with our engine
                    final float angle = rotationDetector.getAngle() - mRotationStartAngle;
                    mNavigationSystem.MapControlUpdateRotation(-angle, focusX, focusY, rotationDetector.getEventTime());
                }
            }

            @Override
            public void onRotationEnd(final RotationGestureDetector rotationDetector) {
                // If the threshold was never crossed, nothing is sent, which matches onRotation
                // never having sent a start.
                if (!mRotationStarted) return;

                final float focusX = rotationDetector.getFocusX();
                final float focusY = rotationDetector.getFocusY();

                // Rotation detector is calculating angle negative way
                // We negate it to make it compatible with our engine
                final float angle = rotationDetector.getAngle() - mRotationStartAngle;

                mNavigationSystem.MapControlStopRotation(-angle, focusX, focusY, rotationDetector.getEventTime());
            }
        }

        /**
         * Despite its name, the tilt detector's callbacks drive the engine's two-touch pan.
         */
        private class TiltListener implements TiltGestureDetector.OnTiltGestureListener {
            @Override
            public void onTiltBegin(final TiltGestureDetector rotationDetector) {
                // Ends the running one-finger pan with state 3 at the last point. Setting the
                // state to Waiting then makes onTouch ignore moves until the next ACTION_DOWN.
                mNavigationSystem.OnMapTouch(mLastTouchPoint.x, mLastTouchPoint.y,
                        rotationDetector.getEventTime(), 3);
                mPanningState = PanningState.Waiting;

                // Two-finger panning takes over, so scaling and rotation are cancelled.
                mScalingDetector.cancel();
                mRotationDetector.cancel();

                mNavigationSystem.MapControlStartTwoTouchesPan(rotationDetector.getFocusX(),
                        rotationDetector.getFocusY(),
                        rotationDetector.getEventTime());

            }

            @Override
            public void onTilt(final TiltGestureDetector rotationDetector) {
                mNavigationSystem.MapControlUpdateTwoTouchesPan(rotationDetector.getFocusX(),
                        rotationDetector.getFocusY(),
                        rotationDetector.getEventTime());
            }

            @Override
            public void onTiltEnd(final TiltGestureDetector rotationDetector) {
                mNavigationSystem.MapControlStopTwoTouchesPan(rotationDetector.getFocusX(),
                        rotationDetector.getFocusY(),
                        rotationDetector.getEventTime());
            }
        }

        /**
         * The tilt detector is created enabled here. MapView then calls setTiltGestureEnabled to
         * apply its stored setting.
         */
        public MapViewOnTouchListener(final Context context, final NavigationSystem navigationSystem) {
            mNavigationSystem = navigationSystem;
            mScalingDetector = new ScalingGestureDetector(new ScalingListener());
            mRotationDetector = new RotationGestureDetector(new RotationListener());
            mTiltDetector = new TiltGestureDetector(new TiltListener());

            // Only long press does anything here. The other callbacks return false, and onTouch
            // ignores the detector's result anyway.
            mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onSingleTapUp(final MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                                        final float distanceY) {
                    return false;
                }

                @Override
                public void onShowPress(final MotionEvent e) {
                }

                @Override
                public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
                                       final float velocityY) {
                    return false;
                }

                @Override
                public void onLongPress(final MotionEvent e) {
                    final Point point = new Point((int) e.getX(), (int) e.getY());
                    // A marker id of 0 means no user marker is under the finger. A hit on a marker
                    // takes precedence over a long press on the map.
                    final long userMarkerId = mNavigationSystem.getMarkerIdAtScreenPosition(point, true);
                    if (userMarkerId != 0) {
                        mNavigationSystem.OnUserItemLongPress(userMarkerId);
                    } else {
                        mNavigationSystem.OnLongPressOnMap(point);
                    }
                }

                @Override
                public boolean onDown(final MotionEvent e) {
                    return false;
                }
            });

            // Single taps arrive through onSingleTapConfirmed, which GestureDetector calls only
            // once a double tap is ruled out. Because of this, a double tap does not also produce
            // single-tap calls.
            mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(final MotionEvent e) {
                    final Point point = new Point((int) e.getX(), (int) e.getY());
                    final long userMarkerId = mNavigationSystem.getMarkerIdAtScreenPosition(point, true);
                    if (userMarkerId != 0) {
                        mNavigationSystem.OnUserItemClicked(userMarkerId);
                        return true;
                    } else {
                        mNavigationSystem.OnSingleTapOnMap(point);
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(final MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(final MotionEvent e) {
                    final Point point = new Point((int) e.getX(), (int) e.getY());
                    mNavigationSystem.OnDoubleTapOnMap(point);
                    return false;
                }
            });
        }

        /**
         * Averages all pointers, optionally skipping one index. Example: pointers at (100,200) and
         * (300,400) give (200,300), and excluding index 1 gives (100,200).
         */
        private PointF calculateFocusPoint(final MotionEvent event, final int excludedPointerIndex) {
            final PointF focusPoint = new PointF();
            int pointersCount = 0;
            for (int i = 0; i < event.getPointerCount(); ++i) {
                // Average of all pointers, skipping the excluded index if one is given.
                if ((excludedPointerIndex < 0) || (i != excludedPointerIndex)) {
                    focusPoint.offset(event.getX(i), event.getY(i));
                    ++pointersCount;
                }
            }
            // If no pointer was counted, the division is skipped and the result stays (0,0).
            if (pointersCount != 0) {
                focusPoint.x /= pointersCount;
                focusPoint.y /= pointersCount;
            }

            return focusPoint;
        }

        private PointF calculateFocusPoint(final MotionEvent event) {
            final int excludedIndex = -1;
            return calculateFocusPoint(event, excludedIndex);
        }

        /**
         * Clears both pointer ids and stores the final point minus the offset. It reports state 1
         * when the action is ACTION_UP and state 3 otherwise.
         */
        private void onPanningFinished(final MotionEvent event, PointF focusPoint) {
            mFirstPointerId = INVALID_POINTER_ID;
            mSecondPointerId = INVALID_POINTER_ID;

            // The caller's PointF is adopted and changed in place, not copied.
            mLastTouchPoint = focusPoint;
            mLastTouchPoint.x -= mFocusPointOffset.x;
            mLastTouchPoint.y -= mFocusPointOffset.y;

            // We assume that SINGLE TOUCH state is only left after TOUCH_UP event
            final int state = event.getAction() == MotionEvent.ACTION_UP
                    ? 1
                    : 3;
            mNavigationSystem.OnMapTouch(mLastTouchPoint.x, mLastTouchPoint.y,
                    event.getEventTime(), state);

            mPanningState = PanningState.Waiting;
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            // Tilt goes first. While a tilt is running, the other detectors and the pan code see
            // no events, because tilt begin has already cancelled them and reset the pan state.
            if (mTiltDetector != null) {
                mTiltDetector.onTouchEvent(event);
                if (mTiltDetector.isInProgress()) {
                    return true;
                }
            }

            // All three detectors see every event that passes the tilt check, including the events
            // the pan code handles below.
            mGestureDetector.onTouchEvent(event);
            mScalingDetector.onTouchEvent(event);
            mRotationDetector.onTouchEvent(event);

            // True while a pan started by ACTION_DOWN is still running.
            final boolean panningIsConsumed = (mPanningState == PanningState.Started || mPanningState == PanningState.InProgress);
            // panningIsConsumed is read before the switch, so a pan stopped by tilt begin ignores
            // all later moves and lifts until a new ACTION_DOWN.
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    // Touching the map stops any inertial motion from the previous gesture.
                    mNavigationSystem.StopMapInertia();

                    // A new gesture starts with no offset, since only one finger is down.
                    mFocusPointOffset.set(0, 0);

                    final Point point = new Point((int) event.getX(), (int) event.getY());
                    mFirstPointerId = event.getPointerId(event.getActionIndex());
                    mSecondPointerId = INVALID_POINTER_ID;

                    mLastTouchPoint.x = event.getX(event.getActionIndex());
                    mLastTouchPoint.y = event.getY(event.getActionIndex());
                    // State 0 reports that a touch has started at the first finger's position.
                    mNavigationSystem.OnMapTouch(mLastTouchPoint.x, mLastTouchPoint.y,
                            event.getEventTime(), 0);
                    mPanningState = PanningState.Started;

                    // A marker under the finger is pressed here and released again on ACTION_UP or
                    // ACTION_CANCEL.
                    mSelectedUserMarkerId = mNavigationSystem.getMarkerIdAtScreenPosition(point, true);
                    if (mSelectedUserMarkerId != 0) {
                        mNavigationSystem.OnUserItemPressed(mSelectedUserMarkerId);
                    }
                    return true;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Offset between the focus point including the new touch and the last panning point,
                    // so the panning point does not jump when a touch is added.
                    mFocusPointOffset = calculateFocusPoint(event);
                    // Example: last point (100,100) and new focus (150,120) give an offset of
                    // (50,20). Later moves subtract this, so the panning point stays at (100,100)
                    // until the fingers actually move.
                    mFocusPointOffset.x -= mLastTouchPoint.x;
                    mFocusPointOffset.y -= mLastTouchPoint.y;

                    // Only the first extra finger is recorded. A third finger changes the focus
                    // but is not tracked by id.
                    if (mSecondPointerId == INVALID_POINTER_ID) {
                        mSecondPointerId = event.getPointerId(event.getActionIndex());
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Movement is ignored once the first tracked pointer is gone. findPointerIndex
                    // returns -1 for an id that is not in the event.
                    if (panningIsConsumed && event.findPointerIndex(mFirstPointerId) != -1) {
                        final PointF panningPoint = calculateFocusPoint(event);
                        panningPoint.x -= mFocusPointOffset.x;
                        panningPoint.y -= mFocusPointOffset.y;

                        mNavigationSystem.OnMapTouch(panningPoint.x, panningPoint.y,
                                event.getEventTime(), 2);
                        // Moves from Started to InProgress on the first valid move, and stays
                        // InProgress after that.
                        mPanningState = (mPanningState == PanningState.Started)
                                ? PanningState.InProgress
                                : mPanningState;
                        // Remembered so that the offset can be recalculated when fingers are added
                        // or lifted.
                        mLastTouchPoint = panningPoint;
                    }

                    return true;

                case MotionEvent.ACTION_POINTER_UP:
                    if (panningIsConsumed) {
                        // The focus point is computed without the finger being lifted, and the
                        // offset is reset against it so the panning point does not jump.
                        final PointF newFocusPoint = calculateFocusPoint(event, event.getActionIndex());
                        mFocusPointOffset.x = newFocusPoint.x - mLastTouchPoint.x;
                        mFocusPointOffset.y = newFocusPoint.y - mLastTouchPoint.y;

                        // If we have mFirstPointerId and mSecondPointerId we should:
                        //  - if mFirstPointerId equals current one:
                        //    - set mFirstPointerId := mSecondPointerId
                        //    - set mSecondPointerId := INVALID_POINTER_ID
                        //  - if mSecondPointerId equals current one:
                        //    - set mSecondPointerId := INVALID_POINTER_ID
                        final int secondPointerRawIndex = event.getPointerId(event.getActionIndex());
                        // Example: with first=0, second=-1 and a third finger (id 2) still down,
                        // lifting pointer 0 leaves both ids invalid. This ends the pan with state
                        // 3 even though finger 2 remains.
                        if (mFirstPointerId == secondPointerRawIndex) {
                            mFirstPointerId = mSecondPointerId;
                            mSecondPointerId = INVALID_POINTER_ID;
                        } else if (mSecondPointerId == secondPointerRawIndex) {
                            mSecondPointerId = INVALID_POINTER_ID;
                        }

                        if (mFirstPointerId == INVALID_POINTER_ID && mSecondPointerId == INVALID_POINTER_ID) {
                            onPanningFinished(event, newFocusPoint);
                        }
                    }
                    return true;
                // Cancel and up share this path. onPanningFinished reports state 1 for ACTION_UP
                // and state 3 for ACTION_CANCEL.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (panningIsConsumed) {
                        onPanningFinished(event, calculateFocusPoint(event));
                    }

                    // The pressed marker is released whether or not a pan was still running.
                    if (mSelectedUserMarkerId != 0) {
                        mNavigationSystem.OnUserItemUnpressed(mSelectedUserMarkerId);
                        mSelectedUserMarkerId = 0;
                    }

                    return true;
            }

            // Actions not listed above are still reported as consumed, so the view keeps getting
            // the rest of the event stream.
            return true;
        }
    }
}
