/*
 * Looks up the speed advice at a map position in the background, then applies it on the main
 * thread. If the result differs from the owner's current type id, every overlay manager's
 * zoomLevel is set and onZoomLevelChanged is called. The owner's typeId is then replaced, and the
 * report store's listeners are notified. A result equal to the stored type changes nothing.
 */
package app.map.overlay3;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import app.config.contract.AppUtils;
import n.a.f.d.reports.DefaultReportStore;

public class CountUpdateTask extends AsyncTask<Void, Void, Integer> {

	public final MapOverlayController owner;
	public final LatLng position;

	public CountUpdateTask(MapOverlayController owner, LatLng position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
    public Integer doInBackground(Void... params) {
        return owner.settings.getSpeedAdvice(AppUtils.Helpers.toLocation(position));
    }

	@Override
    public void onPostExecute(Integer type) {
        // Read before owner.typeId is overwritten below, so this reflects whether a type was
        // stored when the task finished, not after the update.
        boolean fetch = MapOverlayController.getTypeId(owner) != null;

		if (!type.equals(MapOverlayController.getTypeId(owner))) {

            for (MapOverlayManager manager : MapOverlayController.getOverlays(owner)) {
                manager.zoomLevel = type;
                manager.onZoomLevelChanged(type);
            }

            owner.typeId = type;

            // Only notify when a previous type was already known
            if (fetch) {
                DefaultReportStore.getInstance(owner.context).notifyListeners(type, null);
            }
        }
	}
}
