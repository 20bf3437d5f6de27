package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for AndroidX FrameworkSQLiteOpenHelperFactory: open helpers on the platform SQLiteOpenHelper. */
public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration configuration) {
        final SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // No corruption handler or onDowngrade forwarding, unlike AndroidX's helper.
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
                return new FrameworkSQLiteDatabase(db);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
        return new SupportSQLiteOpenHelper() {
            @Override
            public SupportSQLiteDatabase getWritableDatabase() {
                // Wraps anew on each call, where AndroidX reuses one wrapper per open database.
                return new FrameworkSQLiteDatabase(helper.getWritableDatabase());
            }

            @Override
            public SupportSQLiteDatabase getReadableDatabase() {
                return new FrameworkSQLiteDatabase(helper.getReadableDatabase());
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
