/*
 * Supplies a fragment whose whole view is a newly created SurfaceView, and forwards its start,
 * resume and stop callbacks to MapViewHelper with that surface and a control object taken from the
 * hosting activity. The host is cast to MapFragmentContainer in onAttach, so the forwards can pass
 * a non-null control only between attach and detach. onDetach clears the host again.
 */
package evtavo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mivono.android.navigationsystem.MapViewHelper;

public final class SupportMapFragment extends Fragment {
    public MapFragmentContainer container = null;
    public SurfaceView surfaceView;
    /**
     * Yields null whenever no container is attached, so MapViewHelper may receive a null control
     * from the lifecycle forwards.
     */
    private ValsarenControl getValsarenControl() { return this.container != null ? this.container.getValsarenControl() : null; }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.container = (MapFragmentContainer)activity;
        }
        catch (ClassCastException e) {
            // Rethrown with the activity's own description so the failure names the host that
            // lacks the interface.
            throw new ClassCastException(activity.toString() + " must implement MapFragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new surface is made on each view creation; the forwards pass whichever surface was
        // made last, or null before the first.
        this.surfaceView = new SurfaceView(this.getActivity());
        return this.surfaceView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so getValsarenControl returns null after detach and the activity is not held.
        this.container = null;
    }

    @Override
    public void onStart() { super.onStart(); MapViewHelper.onStart(this.getValsarenControl(), this.surfaceView); }

    @Override
    public void onResume() { super.onResume(); MapViewHelper.onResume(this.getValsarenControl(), this.surfaceView); }

    @Override
    public void onStop() { super.onStop(); MapViewHelper.onStop(this.getValsarenControl(), this.surfaceView); }
}
