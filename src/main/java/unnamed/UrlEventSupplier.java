/*
 * Zero-argument factories returning a new EventBusSubscriber on each call, for the privacy (mode
 * 0) or terms (mode 1) URL click event, exposed as the shared PRIVACY_EVENT and TERMS_EVENT
 * instances.
 */
package unnamed;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supply instances of [EventBusSubscriber] for the privacy and terms URL click events.
 */
public final class UrlEventSupplier extends Lambda implements Function0 {
    public static final UrlEventSupplier PRIVACY_EVENT = new UrlEventSupplier(0);
    public static final UrlEventSupplier TERMS_EVENT = new UrlEventSupplier(1);
    public final int mode;

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return new EventBusSubscriber<>("urlTermsClicked", 1);
            }
            // Any other mode throws a NullPointerException.
            throw null;
        }
        return new EventBusSubscriber<>("urlPrivacyClicked", 1);
    }

    public UrlEventSupplier(int mode) {
        super(0);
        this.mode = mode;
    }
}
