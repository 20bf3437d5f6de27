/*
 * Tracks Rx subscriptions in a set so that an owner can stop them one at a time, all together, or
 * all but a chosen few. Each stop unsubscribes a subscription before dropping it from the set.
 */
package event.bus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class SubscriptionManager {

    public Set<Subscription> subscriptions;

    public SubscriptionManager() {
        this.subscriptions = new HashSet<>();
    }

    public void unsubscribe(Subscription subscription) {
        subscription.unsubscribe();
        subscriptions.remove(subscription);
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Kotlin's `manager += subscription`. */
    public void plusAssign(Subscription subscription) {
        add(subscription);
    }

    public void clear() {
        unsubscribeAll();
    }

    public void unsubscribeAll() {
        for (Subscription s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();
    }

    public void unsubscribeExcept(Subscription... exceptions) {
        List<Subscription> except = Arrays.asList(exceptions);
        // Removal waits for retainAll after the loop, because removing from the HashSet while
        // iterating it throws ConcurrentModificationException. Exceptions that were never added
        // stay out.
        for (Subscription s : subscriptions) {
            // Stop the subscription if it is not in the exception list.
            if (!except.contains(s)) {
                s.unsubscribe();
            }
        }
        // Keep only the exception subscriptions in the list.
        subscriptions.retainAll(except);
    }
}
