/*
 * A Runnable that deinitializes the given Sdk when run. It swallows any exception so that a failed
 * shutdown does not propagate to the thread running it.
 */
package app.navigation.service;

import com.valsaren.sdk.Sdk;

public final class SdkShutdownTask implements Runnable {
    public final Sdk sdk;

    @Override
    public final void run() {
        try {
            sdk.deinitializeSdk();
        } catch(Exception e) {
            // failures while deinitializing are ignored
        }
    }

    public SdkShutdownTask(Sdk sdk) {
        this.sdk = sdk;
    }
}
