/*
 * Lazily creates one LocationService that uses the application context and whose source and
 * locationProvider are the same LocationProviderSource.
 */
package location;

import android.content.Context;

import app.traffic.core.service.location.provider.LocationProviderSource;

public final class DefaultLocationService extends LocationService {
    public static DefaultLocationService instance;
    public Context appContext;

    public DefaultLocationService(Context context) {
        this.appContext = context;
    }

    public static DefaultLocationService getInstance(Context context) {
        // Storing the application context keeps this long-lived singleton from holding the
        // caller's context. Once the instance is set, it is not created again.
        if (instance == null) {
            // Cleared while the singleton is created and restored afterwards
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance = new DefaultLocationService(context.getApplicationContext());
            instance.context = instance.appContext;
            instance.locationProvider = new LocationProviderSource(instance.context);
            // onStart calls source.addListener, so source must be assigned before the service
            // starts.
            instance.source = instance.locationProvider;
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }

        return instance;
    }
}
