/*
 * Supplies the CITS-category logger as a no-argument Kotlin function through one shared instance,
 * looking the logger up again from the configuration on every invoke.
 */
package app.cits.events;

import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;
import eltemex.LoggerProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CitsServiceProvider extends Lambda implements Function0 {
    public static final CitsServiceProvider INSTANCE = new CitsServiceProvider();

    @Override
    public Object invoke() {
        AppUtils loggerProvider = ConfigAccess.getLoggerProvider();
        // The cast assumes the configured provider is a LoggerProvider; any other type fails here
        // with a ClassCastException.
        return ((LoggerProvider) loggerProvider).getLogger(LogCategory.CITS);
    }

    public CitsServiceProvider() {
        super(0);
    }
}
