/*
 * Gives the loader a constructor that keeps the supplied Context in its own field.
 */
package app.jalvavo;

import android.content.Context;

public final class JalvaVoLoaderImpl extends JalvaVoLoader {
    public static JalvaVoLoaderImpl instance = null;
    public Context context = null;

    public JalvaVoLoaderImpl(Context context) {
        this.context = context;
    }
}
