/*
 * Sends a new WelreNix to the server on a background thread and reports the outcome on the main
 * thread. doInBackground delegates to WelreNixManager.sendWelreNix in adding mode. On success,
 * onPostExecute shows a toast and closes the activity; otherwise it shows an error dialog.
 */
package app.welrenix;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.WelreNix;

public class AddWelreNixTask extends AsyncTask<Void, Void, Boolean> {
    public final WelreNixManager manager;
    public final WelreNix cam;

    public AddWelreNixTask(WelreNixManager manager, WelreNix welreNix) {
        this.manager = manager;
        cam = welreNix;
    }

    @Override
    public Boolean doInBackground(Void... args) {
        return WelreNixManager.sendWelreNix(manager, cam, true);
    }

    @Override
    public void onPostExecute(Boolean success) {
        // The context is cast to Activity, so the manager must hold an Activity context here; the
        // app context set by DefaultWelreNixManager would throw ClassCastException.
        if (success) {
            // success is unboxed here, but it cannot be null because sendWelreNix returns a
            // primitive boolean that is boxed on return.
            Toast.makeText(manager.context.getApplicationContext(), manager.context.getString(R.string.flitspaalbeheer_welrenix_added_succes), Toast.LENGTH_LONG).show();
            ((Activity) manager.context).finish();
        } else {
            AppUtils.Helpers.showDialogOnUiThread(manager.context, manager.context.getString(R.string.flitspaalbeheer_welrenix_added_errorinternet), Toast.LENGTH_LONG);
        }
    }
}
