/*
 * Process-wide scheduler holding timers, registered tasks and a subscription manager in static
 * fields, used through the single instance. addTask registers a task. runTasks starts a fixed-rate
 * timer for each task that has a tag and a positive getExecutor value. cancelAll first cancels
 * every timer, then calls execute on each registered task, then clears both collections and
 * unsubscribes the manager.
 */
package tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import event.bus.SubscriptionManager;
import app.startup.BaseTask;
import kotlin.jvm.internal.Intrinsics;

public final class TaskScheduler {

    public static final TaskScheduler instance = new TaskScheduler();

    public static final ArrayList<Timer> timers = new ArrayList<>();
    /**
     * Because this is a HashSet, adding the same task twice keeps one entry, and iteration order
     * is unspecified.
     */
    public static final HashSet<BaseTask> tasks = new HashSet<>();

    public static final SubscriptionManager cache = new SubscriptionManager();

    public final void addTask(BaseTask baseTask) {
        Intrinsics.checkParameterIsNotNull(baseTask, "baseTask");

        tasks.add(baseTask);
    }

    public final void cancelAll() {
        Iterator iterator = timers.iterator();

        while (iterator.hasNext()) {
            Timer timer = (Timer) iterator.next();
            timer.cancel();
        }

        iterator = tasks.iterator();

        while (iterator.hasNext()) {
            BaseTask task = (BaseTask) iterator.next();
            // execute runs on every task while it is still registered, before the collections are
            // cleared below.
            task.execute();
        }

        timers.clear();
        tasks.clear();
        cache.unsubscribeAll();
    }

    public final void runTasks() {
        Iterator iterator = tasks.iterator();

        while (iterator.hasNext()) {
            BaseTask task = (BaseTask) iterator.next();

            task.isCancelled();

            // Tasks with no tag, or with a getExecutor value of zero or less, are not scheduled.
            if (task.getTag() != null && task.getExecutor() > 0L) {
                instance.schedule(task.getTag(), task.getExecutor());
            }
        }

    }

    public final void schedule(TimerTask task, long period) {
        Timer timer = new Timer();
        // The first run comes after 500 ms, then one every period ms. Each call creates its own
        // Timer, which is kept in timers so cancelAll can stop it.
        timer.scheduleAtFixedRate(task, 500L, period);
        timers.add(timer);
    }
}
