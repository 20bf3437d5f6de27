/*
 * Launch worker that refreshes the subscription state off the main thread. execute runs
 * SubscriptionCheck asynchronously. From stored timestamps, SubscriptionCheck chooses between
 * fetchSubscriptionStatus (server validation, answered by SubscriptionStatusCallback) and
 * checkTrialExpiry (classifying how long ago the trial ended), then cancels this task on the UI
 * thread. FACTORY hands FmProLaunchTaskFactoryRef to SingletonHolder to build the task.
 */
package app.launch2;

import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.misc.SubscriptionManager;
import app.misc.SubscriptionManager.ExpiryStatus;
import app.presenter.BaseWorker;
import app.util.singleton.SingletonHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

public final class FmProLaunchTask extends BaseWorker {

	public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
	public final Context context;

	public FmProLaunchTask(Context context, DefaultConstructorMarker constructorMarker) {
		this.context = context;
	}

	public static final void checkTrialExpiry(FmProLaunchTask task) {
		// Without an account id, or with no user service, the status is reset to NONE and no date
		// arithmetic happens.
		if (!SubscriptionManager.isAccountIdMissing(task.context) && AccountManager.getUserService(task.context) != null) {
			// Reset first, so a trial that has not yet ended leaves the status at NONE.
			SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.NONE);
			Calendar currentDate = Calendar.getInstance();
			Calendar expiryDate = Calendar.getInstance();
			Intrinsics.checkExpressionValueIsNotNull(expiryDate, "expireDate");
			expiryDate.setTimeInMillis(SubscriptionManager.getTrialEndMillis(task.context));
			if (currentDate.after(expiryDate)) {
				long expiryMillis = expiryDate.getTimeInMillis();
				Intrinsics.checkExpressionValueIsNotNull(currentDate, "currentDate");
				// Whole days since the trial ended, truncated: for example, 10 days and 5 hours
				// gives 10.
				long differenceInDays = TimeUnit.MILLISECONDS.toDays(Math.abs(expiryMillis - currentDate.getTimeInMillis()));
				byte expiryStatus = 0;

				// Only these windows produce a status. Days 1–7 and 8–14 give 1 and 2, and the
				// seven-day windows starting at 85, 183, 274 and 365 give 13, 26, 39 and 52. Gap
				// days such as 0, 15 or 100 keep 0. For example, 186 days falls in 183–189 and
				// gives 26.
				if (1L <= differenceInDays && 7L >= differenceInDays) {
					expiryStatus = 1;
				} else if (8L <= differenceInDays && 14L >= differenceInDays) {
					expiryStatus = 2;
				} else if (85L <= differenceInDays && 91L >= differenceInDays) {
					expiryStatus = 13;
				} else if (183L <= differenceInDays && 189L >= differenceInDays) {
					expiryStatus = 26;
				} else if (274L <= differenceInDays && 280L >= differenceInDays) {
					expiryStatus = 39;
				} else if (365L <= differenceInDays && 371L >= differenceInDays) {
					expiryStatus = 52;
				}

				// Each code matches the week number in the ExpiryStatus name; 0 means no window
				// matched and maps to NONE.
				switch (expiryStatus) {
					case 1:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_1);
						break;
					case 2:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_2);
						break;
					case 52:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_52);
						break;
					case 39:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_39);
						break;
					case 26:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_26);
						break;
					case 13:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.EXPIRED_WEEK_13);
						break;
					default:
						SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.NONE);
						break;
				}

			}
		} else {
			SubscriptionManager.onExpiryStatusChanged(ExpiryStatus.NONE);
		}
	}

	public static final void fetchSubscriptionStatus(FmProLaunchTask task) {
		// Nothing is sent when the account id is missing; the server answer arrives later in
		// SubscriptionStatusCallback.
		if (!SubscriptionManager.isAccountIdMissing(task.context)) {
			AppUtils.Helpers.validateSubscription(new SubscriptionStatusCallback(task));
		}

	}

	@Override
	public void execute() {
		// SubscriptionCheck runs on a background thread and cancels this task when it is done.
		AsyncKt.doAsync(this, null, new SubscriptionCheck(this));
	}

	@Override
	public String getTag() {
		return "FmProLaunchTask";
	}

	public static final class Factory extends SingletonHolder<FmProLaunchTask> {

		public Factory(DefaultConstructorMarker constructorMarker) {
			super(FmProLaunchTaskFactoryRef.INSTANCE);
		}
	}
}
