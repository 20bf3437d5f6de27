package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX LifecycleRegistry: holds the owner's current state and tells its
 * observers ({@link LifecycleEventObserver}s) of every event.
 */
public class LifecycleRegistry extends Lifecycle {
    final LifecycleOwner owner;
    final List<LifecycleObserver> observers = new ArrayList<>();
    State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        if (state.isAtLeast(State.STARTED)) ((LifecycleEventObserver) observer).onStateChanged(owner, Event.ON_START);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = State.CREATED; break;
            case ON_START: case ON_PAUSE: state = State.STARTED; break;
            case ON_RESUME: state = State.RESUMED; break;
            case ON_DESTROY: state = State.DESTROYED; break;
            default: break;
        }
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
    }
}
