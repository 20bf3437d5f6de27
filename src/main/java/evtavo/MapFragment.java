/*
 * Fragment whose view is a bare SurfaceView. It takes the ValsarenControl from its host activity
 * and hands it, with the surface, to MapViewHelper on start, resume and stop.
 */
package evtavo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import mivono.android.navigationsystem.MapViewHelper;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class MapFragment extends Fragment {
    public SurfaceView surfaceView;
    public MapFragmentContainer container;

    private ValsarenControl getValsarenControl() {
        // Null before onAttach and after onDetach, in which case MapViewHelper receives a null
        // control.
        if (container == null) {
            return null;
        } else {
            return container.getValsarenControl();
        }
    }

    /**
     * Fragment lifetime implementation
     **/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement MapFragmentContainer; otherwise attaching fails
            // with a message naming the activity.
            this.container = (MapFragmentContainer)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MapFragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new surface is made each time the view is created, replacing the field's earlier one.
        this.surfaceView = new SurfaceView(getActivity());
        return this.surfaceView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.container = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MapViewHelper.onResume(getValsarenControl(), surfaceView);
    }

    @Override
    public void onStart() {
        super.onStart();
        MapViewHelper.onStart(getValsarenControl(), surfaceView);
    }

    @Override
    public void onStop() {
        super.onStop();
        MapViewHelper.onStop(getValsarenControl(), surfaceView);
    }
}
