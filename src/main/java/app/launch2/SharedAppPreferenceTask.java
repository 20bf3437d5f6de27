/*
 * Subclass of AppPreferenceLaunchTask that adds a static instance slot and stores the given
 * Context in appContext.
 */
package app.launch2;

import android.content.Context;

public final class SharedAppPreferenceTask extends AppPreferenceLaunchTask {
    public static SharedAppPreferenceTask instance=null;
    public Context appContext=null;

    public SharedAppPreferenceTask(Context context) {
        this.appContext=context;
    }
}
