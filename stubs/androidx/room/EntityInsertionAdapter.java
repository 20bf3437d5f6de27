package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in for AndroidX EntityInsertionAdapter: inserts entities with its shared statement. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /** Public here (protected in AndroidX): the tree's DAOs bind through the adapter. */
    public abstract void bind(SupportSQLiteStatement statement, T entity);
}
