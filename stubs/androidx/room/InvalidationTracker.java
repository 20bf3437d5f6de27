package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AndroidX InvalidationTracker: after a write transaction of its database ends, tells
 * each observer that its tables may have changed.
 */
public class InvalidationTracker {
    final RoomDatabase mDatabase;
    final Set<String> mTableNames;
    final List<Observer> mObservers = new ArrayList<>();

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        mDatabase = database;
        mTableNames = new HashSet<>(Arrays.asList(tableNames));
    }

    void internalInit(SupportSQLiteDatabase database) {
    }

    /**
     * Table names the tracker does not know are accepted here; AndroidX throws.
     */
    public void addObserver(Observer observer) {
        synchronized (mObservers) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    public void addWeakObserver(Observer observer) {
        addObserver(new WeakObserver(this, observer));
    }

    /**
     * Observers run at once on the calling thread here, whereas AndroidX checks which tables
     * changed on the query executor.
     */
    public void refreshVersionsAsync() {
        List<Observer> observers;
        synchronized (mObservers) {
            observers = new ArrayList<>(mObservers);
        }
        for (Observer observer : observers) {
            Set<String> tables = new HashSet<>(observer.mTables);
            tables.retainAll(mTableNames);
            if (!tables.isEmpty()) observer.onInvalidated(tables);
        }
    }

    /** Told when one of its tables may have changed. */
    public abstract static class Observer {
        final Set<String> mTables;

        protected Observer(String firstTable, String... rest) {
            mTables = new HashSet<>(Arrays.asList(rest));
            mTables.add(firstTable);
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    static class WeakObserver extends Observer {
        final InvalidationTracker mTracker;
        final WeakReference<Observer> mDelegateRef;

        WeakObserver(InvalidationTracker tracker, Observer delegate) {
            super(delegate.mTables.iterator().next(), delegate.mTables.toArray(new String[0]));
            mTracker = tracker;
            mDelegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            Observer observer = mDelegateRef.get();
            if (observer == null) mTracker.removeObserver(this);
            else observer.onInvalidated(tables);
        }
    }
}
