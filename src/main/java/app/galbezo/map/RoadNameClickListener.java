/*
 * Click listener bound to one road name; tapping passes that name to the step-one fragment's
 * selectRoad, whichever view was clicked.
 */
package app.galbezo.map;

import android.view.View;

public final class RoadNameClickListener implements View.OnClickListener {

    public final ReportGalbeZoNLStep1Fragment listener;
    public final String roadName;


    public RoadNameClickListener(ReportGalbeZoNLStep1Fragment listener, String roadName) {
        this.listener = listener;
        this.roadName = roadName;
    }

    @Override
    public final void onClick(View view) {
        listener.selectRoad(roadName);
    }
}
