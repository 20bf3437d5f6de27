/*
 * Layout holding one SurfaceView. Start, resume and stop pass the surface and whatever
 * ValsarenControl was set to MapViewHelper, while create, pause and destroy do nothing.
 */
package evtavo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import mivono.android.navigationsystem.MapViewHelper;

public final class MapView extends FrameLayout {
    public ValsarenControl valsarenControl;
    public final SurfaceView surfaceView;

    public MapView(Context context) {
        // Both constructors create the surface and add it as a child, so getSurfaceView is never
        // null.
        super(context, null);

        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void onCreate() {
        // Do nothing for now
    }

    public void onResume() {
        // valsarenControl may still be null if setValsarenControl was never called.
        MapViewHelper.onResume(valsarenControl, surfaceView);
    }

    public void onPause() {
        // Do nothing for now
    }

    /**
     * The current control is read on each call, so a later setValsarenControl takes effect at the
     * next start, resume or stop.
     */
    public void onStart() {
        MapViewHelper.onStart(valsarenControl, surfaceView);
    }

    public void onStop() {
        MapViewHelper.onStop(valsarenControl, surfaceView);
    }

    public void onDestroy() {
        // Do nothing for now
    }

    public void setValsarenControl(ValsarenControl valsarenControl) {
        this.valsarenControl = valsarenControl;
    }
}
