package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Stand-in for AndroidX RoomSQLiteQuery: SQL text and its bound arguments, bound again into each run. */
public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private static final int NULL = 1, LONG = 2, DOUBLE = 3, STRING = 4, BLOB = 5;
    private final String mQuery;
    private final int[] mBindingTypes;
    private final long[] mLongBindings;
    private final double[] mDoubleBindings;
    private final String[] mStringBindings;
    private final byte[][] mBlobBindings;

    private RoomSQLiteQuery(String query, int argumentCount) {
        mQuery = query;
        int capacity = argumentCount + 1;
        mBindingTypes = new int[capacity];
        mLongBindings = new long[capacity];
        mDoubleBindings = new double[capacity];
        mStringBindings = new String[capacity];
        mBlobBindings = new byte[capacity][];
    }

    /**
     * This always gives a new instance and release does nothing, whereas AndroidX reuses pooled
     * queries.
     */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    public void release() {
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index < mBindingTypes.length; index++) {
            switch (mBindingTypes[index]) {
                case NULL: program.bindNull(index); break;
                case LONG: program.bindLong(index, mLongBindings[index]); break;
                case DOUBLE: program.bindDouble(index, mDoubleBindings[index]); break;
                case STRING: program.bindString(index, mStringBindings[index]); break;
                case BLOB: program.bindBlob(index, mBlobBindings[index]); break;
                default: break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        mBindingTypes[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        mBindingTypes[index] = LONG;
        mLongBindings[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        mBindingTypes[index] = DOUBLE;
        mDoubleBindings[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        mBindingTypes[index] = STRING;
        mStringBindings[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        mBindingTypes[index] = BLOB;
        mBlobBindings[index] = value;
    }

    @Override
    public void clearBindings() {
        java.util.Arrays.fill(mBindingTypes, 0);
    }

    @Override
    public void close() {
        release();
    }
}
