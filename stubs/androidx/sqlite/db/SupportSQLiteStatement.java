package androidx.sqlite.db;

/** Stand-in for AndroidX SupportSQLiteStatement: a compiled statement to run. */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    /**
     * No simpleQueryForLong or simpleQueryForString here, unlike AndroidX.
     */
    long executeInsert();
}
