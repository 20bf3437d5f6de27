/*
 * Lazily builds one shared PhoneVerifier tied to the application context, filling in the context
 * and service fields that the verification tasks read.
 */
package app.phone;

import android.content.Context;

import n.a.f.q.net.WebserviceClient;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneVerifierSingleton extends PhoneVerifier {
    public static PhoneVerifierSingleton instance;

    public Context appContext;

    public PhoneVerifierSingleton(Context context) {
        appContext = context;
    }

    public static PhoneVerifierSingleton getInstance(Context context) {
        // Later calls return the stored instance and ignore their context argument.
        if (instance == null) {
            // The injector is cleared while the singleton is built and restored afterwards
            OnViewChangedNotifier lci = OnViewChangedNotifier.replaceNotifier(null);
            // getApplicationContext ties the shared instance to the application instead of the
            // caller's Context.
            instance = new PhoneVerifierSingleton(context.getApplicationContext());
            instance.context = instance.appContext;
            instance.service = WebserviceClient.Companion.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(lci);
        }
        return instance;
    }
}
