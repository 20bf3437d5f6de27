package androidx.sqlite.db;

import android.database.Cursor;

import java.io.Closeable;

/** Stand-in for AndroidX SupportSQLiteDatabase: the calls Room makes on a database. */
public interface SupportSQLiteDatabase extends Closeable {
    /**
     * Fewer calls than AndroidX's interface.
     */
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    Cursor query(String query);

    Cursor query(SupportSQLiteQuery query);

    void execSQL(String sql);

    boolean isOpen();
}
