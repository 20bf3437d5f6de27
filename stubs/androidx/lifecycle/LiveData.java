package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX LiveData: a value that is handed to its observers on the main thread while
 * their owner is started (always, for observeForever), and that calls onActive/onInactive as the
 * first observer becomes active and the last one inactive.
 */
public abstract class LiveData<T> {
    static final Object NOT_SET = new Object();
    final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    Object data = NOT_SET;
    int version;
    int activeCount;

    final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) onActive();
            if (!active && activeCount == 0) onInactive();
            if (active) dispatch(this);
        }
    }

    void dispatch(Binding binding) {
        if (!binding.active || binding.lastVersion >= version) return;
        binding.lastVersion = version;
        @SuppressWarnings("unchecked") T value = (T) data;
        binding.observer.onChanged(value);
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding == null) return;
        if (binding.owner != null) binding.owner.getLifecycle().removeObserver(binding);
        binding.setActive(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Binding binding : observers.values().toArray(new LiveData.Binding[0])) {
            if (binding.owner == owner) removeObserver(binding.observer);
        }
    }

    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        version++;
        data = value;
        for (Binding binding : observers.values().toArray(new LiveData.Binding[0])) dispatch(binding);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
