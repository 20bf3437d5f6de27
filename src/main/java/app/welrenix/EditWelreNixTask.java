/*
 * Sends changes to an existing WelreNix, identified by its geohash, on a background thread through
 * WelreNixManager.sendWelreNix in editing mode. Back on the main thread it shows a success toast
 * and finishes the activity, or shows an error toast and leaves the activity open.
 */
package app.welrenix;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class EditWelreNixTask extends AsyncTask<Void, Void, Boolean> {
    public final WelreNixManager manager;
    public final WelreNix cam;

    public EditWelreNixTask(WelreNixManager manager, WelreNix welreNix) {
        this.manager = manager;
        cam = welreNix;
    }

    @Override
    public Boolean doInBackground(Void... args) {
        // false selects editing mode, which adds the recordid parameter to the query.
        return WelreNixManager.sendWelreNix(manager, cam, false);
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            AppUtils.Helpers.showToastOnUiThread(manager.context, manager.context.getString(R.string.flitspaalbeheer_welrenix_edited_succes), Toast.LENGTH_LONG);
            ((Activity) manager.context).finish();
        } else {
            AppUtils.Helpers.showToastOnUiThread(manager.context, manager.context.getString(R.string.flitspaalbeheer_welrenix_edited_errorinternet), Toast.LENGTH_LONG);
        }
    }
}
