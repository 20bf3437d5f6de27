/*
 * Deletes a WelreNix on the server. On a background thread it builds a removeWelrenix query,
 * decorates and bit-encodes it through the manager, and fetches the resulting app service URL. The
 * outcome is shown as a toast on the main thread; unlike the add and edit tasks, it does not
 * finish any activity.
 */
package app.welrenix;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.UnknownHostException;

import lu.rtl.newmedia.rtltrafic.R;

import app.config2.ConfigAccess;
import app.data.BitStringEncoder;
import parsers.StringParser;
import app.misc.AppVariant;
import app.network.urls.UrlProvider;
import app.config.contract.AppUtils;
import app.config2.LoggingKt;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class RemoveWelreNixTask extends AsyncTask<Void, Void, Boolean> {
    public final WelreNixManager manager;
    public final WelreNix cam;

    public RemoveWelreNixTask(WelreNixManager manager, WelreNix welreNix) {
        this.manager = manager;
        cam = welreNix;
    }

    @Override
    public Boolean doInBackground(Void... args) {
        // The record is identified by its geohash, e.g. removeWelrenix&deviceid=D&recordid=G
        // before decoration.
        String url = "removeWelrenix&deviceid=" + AppUtils.Helpers.getDeviceId(manager.context) + "&recordid=" + cam.getGeoHash();
        // The two flavor checks are independent, so each check that is true appends its own
        // vendorid.
        if (AppVariant.isTouringFlavor()) url = url + "&vendorid=6";
        if (AppVariant.isRtlTrafficFlavor()) url = url + "&vendorid=7";
        String encoded = BitStringEncoder.encodeToBits(manager.decorateUrl(url));
        String serviceUrl = ((UrlProvider) ConfigAccess.getPermissionConfig()).getAppServiceUrl(manager.context, encoded);
        try {
            String result = (String) manager.repository.getData(serviceUrl, new StringParser());
            // parseBoolean yields true only for the text true in any letter case; any other reply,
            // including null, counts as failure.
            return Boolean.parseBoolean(result);
        } catch (Exception e) {
            // Every exception ends in false; only the log message differs between a missing host
            // and other errors.
            if (e instanceof UnknownHostException) {
                LoggingKt.logError("No internet connection: ", e);
                return false;
            }
            LoggingKt.logError("Exception removing speed camera: ", e);
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            AppUtils.Helpers.showToastOnUiThread(manager.context, manager.context.getString(R.string.flitspaalbeheer_wijzigingsucces), Toast.LENGTH_LONG);
        } else {
            AppUtils.Helpers.showToastOnUiThread(manager.context, manager.context.getString(R.string.flitspaalbeheer_wijziginggeensuccesinternet), Toast.LENGTH_LONG);
        }
    }
}
