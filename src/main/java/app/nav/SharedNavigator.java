/*
 * Subclass of MainNavigator that keeps its behavior; the constructor and onReady do nothing.
 */
package app.nav;

import android.content.Context;

public final class SharedNavigator extends MainNavigator {

    public static SharedNavigator instance;

    public SharedNavigator( Context context) {
    }

    public final void onReady(){
    }
}
