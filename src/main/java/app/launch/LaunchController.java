package app.launch;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.util.LocalizedText;
import app.callback.Callback;
import app.callback.EmptyMarker;
import app.presenter.BaseWorker;

/**
 * Gates app start on a set of launch tasks and queues callbacks until every task reports done.
 */
public abstract class LaunchController implements EmptyMarker {


    public boolean launched;

    public final Set<BaseWorker> launchTasks = LocalizedText.newSet();

    public final Set<Callback> callbacks = LocalizedText.newSet();


    /**
     * Registers a launch task.
     */
    public final void addLaunchTask(BaseWorker launchTask) {
        if (launchTask == null) {
            Intrinsics.checkNotNullParameter(null, "launchTask");
            throw null;
        }
        launchTasks.add(launchTask);
    }

    /**
     * Launches the Application by checking if all the launch tasks are
     * finished.
     */
    public final synchronized void launch() {
        // Any task whose isCancelled() is false aborts the launch; a later call retries the whole
        // check.
        Iterator<BaseWorker> it = launchTasks.iterator();
        while (it.hasNext()) {
            BaseWorker baseLaunchTask = it.next();
            Intrinsics.checkExpressionValueIsNotNull(baseLaunchTask, "baseLaunchTask");
            if (!baseLaunchTask.isCancelled()) {
                String message = "Launch task not finished yet: " + baseLaunchTask.getTag();

            return;
            }
        }


        Iterator<BaseWorker> taskIterator = launchTasks.iterator();
        while (taskIterator.hasNext()) {
            // pendingRequest is cleared on every task only after all of them pass the check.
            taskIterator.next().pendingRequest = null;
        }
        launched = true;

        Iterator<Callback> callbackIterator = callbacks.iterator();
        while (callbackIterator.hasNext()) {
            callbackIterator.next().onResult();
            // Each callback is removed after it runs, so a repeated launch does not call it again.
            callbackIterator.remove();
        }

    }

    /**
     * Runs every launch task, then adds the callback, so it is called once all of them are
     * finished.
     */
    public final void start(Callback callback) {
        for (BaseWorker launchTask : launchTasks) {
            launchTask.cancelled = false;
            launchTask.pendingRequest = this;
            launchTask.execute();
        }
        addCallback(callback);
    }

    /**
     * Adds a callback that gets called on when the app is launched. If the app
     * is already launched the callback is called immediately.
     */
    public final void addCallback(Callback callback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        // Not synchronized with launch(), so a callback added while launch runs may be queued
        // after the queue was drained.
        if (launched) {
            callback.onResult();
        } else {
            callbacks.add(callback);
        }
    }
}
