package event.bus

import rx.Subscription

/**
 * Runs [block] with this manager as the target of its subscriptions: each one marked with a unary
 * plus (`+bus.onAction(...)`) is added to the manager, to be stopped with the others later.
 */
fun SubscriptionManager.effectuate(block: SubscriptionScope.() -> Unit) {
    SubscriptionScope(this).block()
}

class SubscriptionScope(private val manager: SubscriptionManager) {
    /**
     * Only subscriptions marked with the unary plus are added; one without it is not added to the
     * manager.
     */
    operator fun Subscription.unaryPlus() {
        manager.add(this)
    }
}
