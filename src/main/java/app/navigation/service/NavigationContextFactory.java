/*
 * Kotlin zero-argument function object that looks up a NotificationManagerCompat for the service's
 * context each time invoke is called, not when the object is built.
 */
package app.navigation.service;

import androidx.core.app.NotificationManagerCompat;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigationContextFactory extends Lambda implements Function0 {
    public final NavigationService manager;

    public NavigationContextFactory(NavigationService manager) {
        // Arity 0 matches Function0.
        super(0);
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Context context = this.manager.context;
        return NotificationManagerCompat.from(context);
    }
}
