/*
 * Runnable with one shared instance that pauses graphics in the map SDK singleton each time it
 * runs.
 */
package app.mapscreen.listeners;

import com.valsaren.sdk.Sdk;

public final class GraphicsPauseRunnable implements Runnable {
        public static final GraphicsPauseRunnable INSTANCE = new GraphicsPauseRunnable();

        @Override
        public final void run() {
            Sdk.getInstance().pauseGraphics();
        }
    }
