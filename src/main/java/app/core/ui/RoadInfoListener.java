package app.core.ui;

import dravinia.RoadInfoArguments;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;
import nl.talririx.views.UsersAheadView;
import rx.functions.Action1;

/**
 * Shows the current road and hectometre post from each road info update in the view.
 */
public final class RoadInfoListener<T> implements Action1 {
    public final UsersAheadView view;

    public RoadInfoListener(UsersAheadView view) {
        this.view = view;
    }

    @Override
    public void call(Object o) {
        // Action1 is raw here, so anything other than RoadInfoArguments on the stream fails this
        // cast.
        RoadInfoArguments roadInfo = (RoadInfoArguments) o;
        Hmp hmp = roadInfo != null ? roadInfo.getHmp() : null;
        // A null update passes null road and hectometre; a missing Hmp nulls only the hectometre.
        UsersAheadView.accessUpdateRoadAndHmp(view, roadInfo != null ? roadInfo.getRoad() : null, hmp != null ? hmp.getHectometer() : null);
    }
}
