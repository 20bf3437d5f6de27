/*
 * Shows a long toast with the stored message when run, so the toast can be posted as a Runnable,
 * for example to the Handler from HandlerProvider.
 */
package app.animation;

import android.content.Context;
import android.widget.Toast;

public final class ShowToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    @Override
    public final void run() {
        // Toast needs a thread with a Looper, so run has to execute on such a thread, for example
        // the main thread.
        Toast.makeText(this.context, this.message, Toast.LENGTH_LONG).show();
    }

    public ShowToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }
}
