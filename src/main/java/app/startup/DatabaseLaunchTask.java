/*
 * Startup worker that holds the offline database helpers and starts their preparation on a
 * background DatabaseSetupTask. copyDatabase copies a helper's database from the assets only when
 * the helper reports that a copy is needed. An exception during the check or the copy goes to
 * Crashlytics and is swallowed, so one failed copy does not stop the others. Nothing here assigns
 * the database fields, and the setup task uses hmpDatabase and geoRecordsDatabase directly.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import n.a.f.d.a.offlinedb.AssetDatabaseHelper;
import n.a.f.d.a.offlinedb.AlertCodeDatabase;
import n.a.f.d.a.offlinedb.HectometerDatabase;
import n.a.f.d.a.offlinedb.RoadBeDatabase;
import n.a.f.d.a.offlinedb.RoadDatabase;
import n.a.f.d.a.offlinedb.WelreNixDatabase;
import app.presenter.BaseWorker;
import app.hmp.HmpLocator;
import app.welrenix.update.WelreNixUpdater;

public class DatabaseLaunchTask extends BaseWorker {

    public Context context;
    public HectometerDatabase firstDatabase;
    public RoadBeDatabase secondDatabase;
    public AlertCodeDatabase thirdDatabase;
    public RoadDatabase mainDatabase;
    public HmpLocator hmpDatabase;
    public WelreNixDatabase clientDatabase;
    public WelreNixUpdater geoRecordsDatabase;

    public final void copyDatabase(AssetDatabaseHelper database) {
        try {
            if (!database.isCopyNeeded()) return;
            database.copyFromAssets();
            String message = "Copying database for db helper: " + database.getClass().getSimpleName();
        } catch (Exception e) {
            String message = "Exception while copying db: " + e;
            Crashlytics.logException(e);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void execute() {
        // Passes this worker to the setup task so its background step can reach the database
        // fields.
        new DatabaseSetupTask(this).executeOnExecutor(getExecutor(), new Void[0]);
    }

    @Override
    public String getTag() {
        return "DatabaseLaunchTask";
    }

}
