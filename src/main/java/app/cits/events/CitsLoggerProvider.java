/*
 * Zero-argument function object that returns the CITS-category logger from the configured logger
 * provider.
 */
package app.cits.events;

import eltemex.LoggerProvider;
import app.config.flavor.LogCategory;
import app.config2.ConfigAccess;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

public final class CitsLoggerProvider extends Lambda<Logger> implements Function0<Logger> {
    public static final CitsLoggerProvider INSTANCE = new CitsLoggerProvider();

    public CitsLoggerProvider() {
        super(0);
    }

    @Override
    public final Logger invoke() {
        // Looked up on each call, so nothing is cached here.
        return ((LoggerProvider) ConfigAccess.getLoggerProvider()).getLogger(LogCategory.CITS);
    }
}
