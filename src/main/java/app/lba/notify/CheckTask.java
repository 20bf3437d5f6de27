/*
 * Wraps one notification check as a background-executor task: execute runs the synchronous backend
 * check through LbaNotifier and hands the result to the stored callback.
 */
package app.lba.notify;

import org.androidannotations.api.BackgroundExecutor;

public class CheckTask extends BackgroundExecutor.Task {
    public final LbaNotifier notifier;
    public final LbaNotificationChecker.ResultCallback callback;
    public final String advertisementId;

    public CheckTask(LbaNotifier notifier, String taskName, long creationTime, String tag, String advertisementId, LbaNotificationChecker.ResultCallback callback) {
        super(taskName, creationTime, tag);
        this.notifier = notifier;
        this.advertisementId = advertisementId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            // Any throwable from the check is passed to the process-wide default
            // uncaught-exception handler instead of being left to the executor.
            LbaNotifier.checkNotificationAllowedDirectly(notifier, advertisementId, callback);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            defaultHandler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
