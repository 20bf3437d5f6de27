package androidx.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for AndroidX ComputableLiveData: a LiveData whose value is computed on the given
 * executor when it becomes active and again after every invalidate() while it is active.
 */
public abstract class ComputableLiveData<T> {
    final Executor executor;
    final AtomicBoolean invalid = new AtomicBoolean(true);
    final LiveData<T> liveData = new LiveData<T>() {
        @Override
        protected void onActive() {
            executor.execute(refresh);
        }
    };
    final Runnable refresh = () -> {
        if (invalid.compareAndSet(true, false)) liveData.postValue(compute());
    };

    public ComputableLiveData(Executor executor) {
        this.executor = executor;
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }

    public void invalidate() {
        invalid.set(true);
        if (liveData.hasActiveObservers()) executor.execute(refresh);
    }

    protected abstract T compute();
}
