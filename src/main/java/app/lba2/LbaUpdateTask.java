/*
 * Runs one LBA refresh as an AsyncTask. In the background it clears the cached list, fetches a
 * ReportList from the configured LBA URL through the location tracker, and hands the cache to the
 * listener. On completion it clears the service's updating flag and publishes the relevant LBAs on
 * the update bus.
 */
package app.lba2;

import android.os.AsyncTask;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.model.reports.ReportList;
import app.lba.notify.LbaNotificationChecker;
import app.network.urls.UrlProvider;
import com.android.tools.r8.GeneratedOutlineSupport;

public class LbaUpdateTask extends AsyncTask<Object, Object, Object> {

    public final LbaDataService service;

    public LbaUpdateTask(LbaDataService service) {
        this.service = service;
    }

    @Override
    public Object doInBackground(Object... params) {
        //clean up
        service.data.cachedLbas.clear();

        try {
            getData();
        } catch (Exception e) {
            // The exception is caught, so onPostExecute still runs and still resets the updating
            // flag.
            GeneratedOutlineSupport.builder("Exception updating LBA: ", e);
        }

        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        // Clearing the flag lets the next timer tick start a new update.
        service.updating = false;
        // publish the currently relevant LBAs
        AppUtils.Helpers.getLbaDataUpdatedBus().subject.onNext(service.data.getRelevantLbas());
    }

    private void getData() throws Exception {
        LbaNotificationChecker p = service.data;
        ReportList result;
        result = (ReportList) p.locationTracker.getData(((UrlProvider) ConfigAccess.getPermissionConfig()).getLbaDataUrl(p.context), p.store);
        if (result!= null)
            p.cachedLbas = result;
        p.listener.onLbasUpdated(p.cachedLbas);
    }
}
