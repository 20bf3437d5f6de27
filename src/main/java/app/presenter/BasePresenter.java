/*
 * Gives presenters a start/stop lifecycle tied to the rx subscriptions kept by one
 * SubscriptionManager. start sets the started flag and then calls the subclass's onStart. stop
 * clears the flag, calls onStop and then unsubscribes everything. Exceptions from either hook are
 * caught and logged with the presenter's name, so the flag still changes and stop still
 * unsubscribes.
 */
package app.presenter;

import app.config2.LoggingKt;

import event.bus.EventMarker;
import event.bus.SubscriptionManager;

import rx.Subscription;

public abstract class BasePresenter implements EventMarker {

	public abstract String getName();

	public final SubscriptionManager mSubscriptionManager;
	public boolean mIsStarted;

	public BasePresenter() {
		mSubscriptionManager = new SubscriptionManager();
		mIsStarted = false;
	}

	/**
	 * Returns its argument, so a caller can register a subscription and keep it in one expression.
	 */
	public Subscription addSubscription(Subscription subscription) {
		mSubscriptionManager.subscriptions.add(subscription);
		return subscription;
	}

	public boolean isStarted(){
		return this.mIsStarted;
	}

	public void removeSubscription(Subscription subscription) {
		mSubscriptionManager.unsubscribe(subscription);
	}

	public void start() {
		mIsStarted = true;

		try {
			onStart();
		} catch (Exception e) {
			LoggingKt.log(String.format("[%s] didn't start when needed! " + e, getName()));
		}
	}

	public void stop() {
		mIsStarted = false;
		try {
			onStop();
		} catch (Exception e) {
			LoggingKt.log(String.format("[%s] didn't stop when needed! " + e, getName()));
		}
		unsubscribeToAll();
	}

	public void unsubscribeToAll() {
		mSubscriptionManager.unsubscribeAll();
	}

	public void unsubscribeToAllExcept(Subscription... subscriptions) {
		mSubscriptionManager.unsubscribeExcept(subscriptions);
	}

	public abstract void onStart();

	public abstract void onStop();
}
