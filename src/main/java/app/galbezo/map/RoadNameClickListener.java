package app.galbezo.map;

import android.view.View;

/**
 * Selects the tapped road by name in its fragment.
 */
public final class RoadNameClickListener implements View.OnClickListener {

    public final GalbeZoFragment.RoadNameListener listener;
    public final String roadName;


    public RoadNameClickListener(GalbeZoFragment.RoadNameListener listener, String roadName) {
        this.listener = listener;
        this.roadName = roadName;
    }

    @Override
    public final void onClick(View view) {
        listener.owner.selectRoad(roadName);
    }
}
