/*
 * Background AsyncTask that prepares a DatabaseLaunchTask's databases in a fixed order. It copies
 * four asset databases, builds two hmp_client indexes while the HMP database is open, copies the
 * client database, then adds three records indexes and starts that table's update. It always
 * returns true, which onPostExecute passes to the owner's cancel.
 */
package app.startup;

import android.os.AsyncTask;

import app.hmp.HmpLocator;
import app.welrenix.update.WelreNixUpdater;

public class DatabaseSetupTask extends AsyncTask {

    public final DatabaseLaunchTask owner;

    public DatabaseSetupTask(DatabaseLaunchTask receiver) {
        this.owner = receiver;
    }


    @Override
    public Object doInBackground(Object[] params) {
        owner.copyDatabase(owner.firstDatabase);
        owner.copyDatabase(owner.secondDatabase);
        owner.copyDatabase(owner.thirdDatabase);
        owner.copyDatabase(owner.mainDatabase);

        owner.hmpDatabase.openDatabase();
        HmpLocator hmpLocator = owner.hmpDatabase;
        // Runs against the locator's own database handle, so it must come between openDatabase and
        // closeDatabase.
        hmpLocator.dbHelper.executeIndexStatement(hmpLocator.database, "CREATE INDEX 'hmp_client_i_geohash' ON 'hmp_client' ('geohash')");
        hmpLocator.dbHelper.executeIndexStatement(hmpLocator.database, "CREATE INDEX 'hmp_client_i_weghmpletterbaan' ON 'hmp_client' ('weg','hmp','baan','letter')");
        owner.hmpDatabase.closeDatabase();

        owner.copyDatabase(owner.clientDatabase);

        WelreNixUpdater updater = owner.geoRecordsDatabase;
        // IF NOT EXISTS lets these run on every launch without failing on indexes that already
        // exist; startUpdate is called only after they are requested.
        updater.welreNixDao.setIndex("CREATE INDEX IF NOT EXISTS 'records_id' ON 'records' ('id');");
        updater.welreNixDao.setIndex("CREATE INDEX IF NOT EXISTS 'records_country_code' ON 'records' ('country_code');");
        updater.welreNixDao.setIndex("CREATE INDEX IF NOT EXISTS 'records_geohash' ON 'records' ('geohash');");
        owner.geoRecordsDatabase.startUpdate();
        return true;
    }

    @Override
    public void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        owner.cancel(result.booleanValue());
    }
}
