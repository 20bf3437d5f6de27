/*
 * Fetches speed cameras around the map camera's target on a background thread for a WelreNixLayer,
 * through the owner's dataSource, then hands the list to the owner's setReports on the UI thread.
 */
package app.map.layer;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils.Helpers;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class CameraPositionLoadTask extends AsyncTask<Void, Void, List<WelreNix>> {

    public final WelreNixLayer owner;
    public final CameraPosition position;

    public CameraPositionLoadTask(WelreNixLayer owner, CameraPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public List<WelreNix> doInBackground(Void... params) {
        // With no position or no target, the result is an empty list, so setReports still runs and
        // gets an empty list.
        if (position != null && position.target != null) {
            return owner.dataSource.getSpeedCamsAround(Helpers.toLocation(position.target));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onPostExecute(List<WelreNix> result) {
        owner.setReports(result);
    }
}
