/*
 * Holds an application context for a PrefsLaunchTask, plus a static field for one shared instance.
 */
package app.launch2;

import android.content.Context;

public final class ContextLaunchTask extends PrefsLaunchTask {
    public static ContextLaunchTask instance;

    public Context appContext;

    public ContextLaunchTask(Context appContext) {
        this.appContext = appContext;
    }
}
