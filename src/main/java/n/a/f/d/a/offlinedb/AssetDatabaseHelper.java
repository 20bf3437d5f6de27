/*
 * Keeps an on-device SQLite file in step with a database shipped as a zipped app asset. Callers
 * ask isCopyNeeded, which compares the integer in the bundled text file with the version stored in
 * default shared preferences. When a copy is needed, they call copyFromAssets, which unzips over
 * the database path and saves that version. Subclasses only supply the names.
 */
package n.a.f.d.a.offlinedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import app.util.LocalizedText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class AssetDatabaseHelper extends SQLiteOpenHelper {

    public AssetDatabaseHelper(final String zipName, final String txtName, final String databaseName, final String prefKey, final Context context) {
        // Schema version stays 1; updates to the bundled data are tracked through the preference
        // version instead.
        super(context, databaseName, null, 1);
        this.context = context;
        this.zipName = zipName;
        this.txtName = txtName;
        this.databaseName = databaseName;
        this.prefKey = prefKey;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public boolean isCopyNeeded() {
        try {
            // A missing preference reads as 0, so a fresh install copies; a bundled 7 against a
            // stored 6 also copies.
            if (!(new File(getDbPath()).exists()) || readVersion() != (PreferenceManager.getDefaultSharedPreferences(context).getInt(prefKey, 0))) {
                return true;
            }
        } catch (Exception e) {
            // Errors reading or parsing the version file end here, and the method yields false.
            final String message = getDbPath() + " failed to copy correctly. " + e.getLocalizedMessage();
        }
        return false;
    }

    public void copyFromAssets() throws IOException {
        try {
            File db = new File(getDbPath());
            if (!db.exists()) {
                // Opening once makes SQLiteOpenHelper create the databases directory and the file
                // before the copy overwrites it.
                getReadableDatabase().close();
            }

            InputStream is = context.getAssets().open(zipName);
            ZipInputStream zis = new ZipInputStream(is);
            // Only the first zip entry is copied.
            ZipEntry ze = zis.getNextEntry();
            if (ze == null) zis = null;
            OutputStream out = new FileOutputStream(getDbPath());
            byte[] buffer = new byte[1024];
            int read;
            while ((read = zis.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            zis.close();

            // Reached only after all bytes are written, so a copy that throws leaves the old
            // version saved and the next check asks again.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(prefKey, readVersion()).commit();
        } catch (FileNotFoundException e) {
            e.getMessage();
        }
    }

    public final Integer readVersion() throws IOException {
        InputStream isr = context.getAssets().open(txtName);
        InputStreamReader rsr = new InputStreamReader(isr);
        BufferedReader br = new BufferedReader(rsr, 1024);

        // The first line must be a plain decimal integer, or parseInt throws
        // NumberFormatException.
        Integer version = Integer.parseInt(br.readLine());
        br.close();
        rsr.close();
        isr.close();
        return version;
    }

    public final String getDbPath() {
        return context.getDatabasePath(databaseName).getAbsolutePath();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteException e) {
            LocalizedText.format("Exception while getting database: ", e);
        }

        // fall back to opening the database file copied from assets directly
        try {
            // The second attempt opens the copied file directly in read-write mode.
            return SQLiteDatabase.openDatabase(getDbPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLiteException e1) {
            LocalizedText.format("Exception while opening database: ", e1);
        }

        try {
            return getReadableDatabase();
        } catch (SQLiteException e2) {
            LocalizedText.format("Exception while opening database: ", e2);
        }
        // Reached when all three opens throw, so callers must handle null.
        return null;
    }

    public final String zipName;
    public final String txtName;
    public final String databaseName;
    public Context context;
    public final String prefKey;
}
