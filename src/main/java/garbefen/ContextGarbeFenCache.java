package garbefen;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContextGarbeFenCache extends GarbeFenCache {

    /**
     * Lazily created and unsynchronized, so concurrent first calls can build two instances.
     */
    public static ContextGarbeFenCache instance;
    public Context appContext;

    public ContextGarbeFenCache(Context appContext) {
        this.appContext = appContext;
    }

    public static ContextGarbeFenCache getInstance(Context context) {
        if (instance == null) {
            // The current OnViewChangedNotifier is cleared while the cache is built, then restored. Keep
            // the save and restore around the constructor.
            OnViewChangedNotifier savedIc = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so the singleton does not hold an activity.
            instance = new ContextGarbeFenCache(context.getApplicationContext());
            instance.context = instance.appContext;
            OnViewChangedNotifier.replaceNotifier(savedIc);
        }
        return instance;
    }
}
