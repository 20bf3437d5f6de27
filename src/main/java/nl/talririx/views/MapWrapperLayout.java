/*
 * A FrameLayout around a map that sees every touch on its way to the children without taking any.
 * Each intercepted event is reported to an optional TouchListener as a drag in progress or ended,
 * and is also fed to a RotationGestureDetector. When a rotation gesture starts, a stored follow
 * mode of north-up is switched to bearing. Size changes are copied into the follow overlay of the
 * map host, which must be a MapController.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.map.overlay3.MapController;
import app.misc.PrefKeys;
import app.gesture.RotationGestureDetector;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;

public class MapWrapperLayout extends FrameLayout implements RotationGestureDetector.Listener {

    public MapHost mapHost;

    public interface MapHost {
    }

    public RotationGestureDetector gestureHandler;
    public TouchListener touchListener;

    public MapWrapperLayout(Context context) {
        super(context);
        gestureHandler = new RotationGestureDetector(this);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureHandler = new RotationGestureDetector(this);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down and move report a drag in progress with true, up and cancel end it with false, and
        // any other action is not reported.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onDrag(true, event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onDrag(false, event.getX(), event.getY());
                }
                break;
        }
        // A failure inside the rotation detector is discarded, so the event still reaches the map.
        try {
            gestureHandler.onTouchEvent(event);
        } catch (Exception swallow) {
        }
        // Returning the base result leaves the events with the children, so the map keeps handling
        // its own gestures.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mapHost != null) {
            // The cast throws ClassCastException if the host passed to setMapHost is not a
            // MapController.
            MapController mapC = (MapController) mapHost;
            if (mapC.followOverlay != null) {
                mapC.followOverlay.maxBearingDelta = w;
                mapC.followOverlay.zoomLevel3 = h;
            }
        }

    }

    public void setMapHost(MapHost mapHostView) {
        mapHost = mapHostView;
    }

    @Override
    public void onRotationStart() {
        String mapFollowState = PrefKeys.mapFollowStateNew.getString(getContext());
        // A stored value other than the FOLLOW_NORTH name, including no value, counts as
        // FOLLOW_BEARING and is left unchanged.
        MapFollowNorthButton.FollowMode storedMode = MapFollowNorthButton.FollowMode.FOLLOW_NORTH.name().equals(mapFollowState) ? MapFollowNorthButton.FollowMode.FOLLOW_NORTH : MapFollowNorthButton.FollowMode.FOLLOW_BEARING;
        if (storedMode.equals(MapFollowNorthButton.FollowMode.FOLLOW_NORTH)) {
            PrefKeys.mapFollowStateNew.putString(getContext(), MapFollowNorthButton.FollowMode.FOLLOW_BEARING.name());
        }
    }

    @Override
    public void onRotate(RotationGestureDetector detector) {
    }

    @Override
    public void onRotationEnd() {

    }

    public interface TouchListener {
        void onDrag(boolean move, float x, float y);
    }
}
