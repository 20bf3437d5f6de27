/*
 * DatabaseLaunchTask that keeps the given Context in appContext and declares a static field of its
 * own type.
 */
package app.startup;

import android.content.Context;

final public class SingletonDatabaseLaunchTask extends DatabaseLaunchTask {

    static public SingletonDatabaseLaunchTask instance;

    public Context appContext;

    public SingletonDatabaseLaunchTask(Context context) {
        this.appContext = context;
    }

}
