/*
 * Base for startup tasks. It collects Rx subscriptions in a shared SubscriptionManager through
 * addTask, so subclasses can release them together; getExecutor and getTag default to -1 and null.
 */
package app.startup;

import java.util.TimerTask;

import event.bus.EventMarker;
import event.bus.SubscriptionManager;

import rx.Subscription;

public abstract class BaseTask implements EventMarker {

    public long getExecutor() {
        return -1;
    }

    public TimerTask getTag() {
        return null;
    }

    public final SubscriptionManager tasks = new SubscriptionManager();

    public BaseTask() {
    }

    public Subscription addTask(Subscription vararg) {
        tasks.subscriptions.add(vararg);
        return vararg;
    }

    public abstract void isCancelled();

    public abstract void execute();
}
