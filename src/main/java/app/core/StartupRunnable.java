/*
 * Deferred startup step that starts the overlay for the application only while the app state
 * reports the app as not yet started, so a later run does nothing.
 */
package app.core;

import app.misc.AppState;
import app.misc.OverlayController;

import nl.talririx.TalririxApplication;

public final class StartupRunnable implements Runnable {
    public final TalririxApplication application;


    public StartupRunnable(TalririxApplication talririxApplication) {
        this.application = talririxApplication;
    }

    public final void run() {
        if(!AppState.isAppStarted()) {
            OverlayController.instance.startOverlay(this.application);
        }
    }
}
