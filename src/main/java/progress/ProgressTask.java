package progress;

/**
 * A task that is able to report progress
 */
public abstract class ProgressTask {

    public boolean running;
    /**
     * -1 means the task has not run yet.
     */
    public long lastRunTime = -1;

    public abstract void setProgress(int percentage);
}
