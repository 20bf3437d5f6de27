/*
 * Looks up the device advertising ID through Google Play services on a background thread. Then, on
 * the UI thread, it keeps the ID in AppUtils.pendingValue and saves it to the advertisingId
 * preference.
 */
package app.misc;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import com.android.tools.r8.GeneratedOutlineSupport;


/**
 * Fetches the Advertising ID from the device and stores it.
 */
public final class AdIdFetcher extends AsyncTask {
    public final Context context;

    /**
     * doInBackground gets executed in a separate thread.
     */
    @Override
    public Object doInBackground(Object[] params) {
        Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            GeneratedOutlineSupport.builder("Exception getting ad id: ", e);
            // Any of the three lookup failures yields null, so onPostExecute skips storing and
            // leaves any earlier saved ID in place.
            info = null;
        }
        return info;
    }

    @Override
    public void onPostExecute(Object result) {
        // This is called in the UI thread (not in background)
        Info info = (Info) result;
        if (info != null) {
            // pendingValue is set first because the preference write reads its value back.
            AppUtils.pendingValue = info.getId();
            PrefKeys.advertisingId.putString(context, AppUtils.pendingValue);
        }
    }

    public AdIdFetcher(Context context) {
        super();
        this.context = context;

    }
}
