package androidx.sqlite.db;

/** Stand-in for AndroidX SupportSQLiteQuery: SQL text with the arguments it binds. */
public interface SupportSQLiteQuery {
    String getSql();

    /**
     * No getArgCount here, unlike AndroidX.
     */
    void bindTo(SupportSQLiteProgram statement);
}
