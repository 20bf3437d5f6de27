/*
 * Lifecycle hooks that attach a SurfaceView to a control when it starts or resumes, and detach it
 * on stop. They act only when the control is a NavigationSystem and do nothing otherwise.
 */
package mivono.android.navigationsystem;

import android.view.SurfaceView;

import evtavo.ValsarenControl;

public final class MapViewHelper {
    public static NavigationSystem getNavigationSystem(final ValsarenControl control) {
        // Returns null for any control that is not a NavigationSystem, including null.
        return (control != null && control instanceof NavigationSystem) ? (NavigationSystem) control : null;
    }

    public static void onStart(final ValsarenControl control, final SurfaceView surfaceView) {
        final NavigationSystem navigationSystem = getNavigationSystem(control);
        if (navigationSystem != null) {
            navigationSystem.setSurfaceView(surfaceView);
        }
    }

    public static void onStop(final ValsarenControl control, final SurfaceView surfaceView) {
        final NavigationSystem navigationSystem = getNavigationSystem(control);
        // The view is detached only if it is still the one attached, so a late stop from an old
        // view does not remove a newer view.
        if (navigationSystem != null && navigationSystem.getSurfaceView() == surfaceView) {
            navigationSystem.setSurfaceView(null);
        }
    }

    public static void onResume(final ValsarenControl control, final SurfaceView surfaceView) {
        final NavigationSystem navigationSystem = getNavigationSystem(control);
        if (navigationSystem != null) {
            navigationSystem.setSurfaceView(surfaceView);
        }
    }
}
