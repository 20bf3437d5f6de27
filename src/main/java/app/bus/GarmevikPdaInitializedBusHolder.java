package app.bus;

import kotlin.Lazy;

/**
 * The bus that gets a message once the Garmevik PDA is initialized.
 */
public final class GarmevikPdaInitializedBusHolder {
    /**
     * This is the same lazy delegate as PdaInitializedBusHolder's, so both names share one bus.
     */
    public static final Lazy pdaInitialized = PdaInitializedBusHolder.busPdaInitializedDelegate;
}
