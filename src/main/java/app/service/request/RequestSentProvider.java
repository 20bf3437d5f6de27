/*
 * Builds the bus for sent requests: each invoke returns a new EventBusSubscriber named
 * "RequestSent". BusServiceHolder uses it as its lazy initializer, so there it runs once.
 */
package app.service.request;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import event.bus.EventBusSubscriber;

public final class RequestSentProvider extends Lambda implements Function0 {
    public static final RequestSentProvider INSTANCE = new RequestSentProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("RequestSent", 0);
    }

    public RequestSentProvider() {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
    }
}
