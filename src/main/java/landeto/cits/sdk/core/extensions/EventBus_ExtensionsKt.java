/*
 * Wraps EventBus register, unregister and post so that any exception is caught and its stack trace
 * printed instead of propagating. For example, registering the same subscriber twice, or an object
 * with no subscriber methods, makes EventBus throw, which these wrappers absorb.
 */
package landeto.cits.sdk.core.extensions;

import org.greenrobot.eventbus.EventBus;

public final class EventBus_ExtensionsKt {

    public static final void safeRegister(EventBus eventBus, Object subscriber) {
        try {
            eventBus.register(subscriber);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static final void safeUnregister(EventBus eventBus, Object subscriber) {
        try {
            eventBus.unregister(subscriber);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static final void safePost(EventBus eventBus, Object event) {
        try {
            eventBus.post(event);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
