/*
 * Background body of FmProLaunchTask. It refreshes the install-age flag. If an unused purchase
 * token is stored, it sends the token to the Parse cloud function saveReceipt. Otherwise it runs
 * server validation or the trial-expiry check, depending on how long ago each last ran. Exceptions
 * in these steps are swallowed, so SubscriptionCheckDoneHandler is posted to the UI thread to
 * cancel the task even after a failure.
 */
package app.launch2;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.misc.SubscriptionManager;
import app.account.auth.ReceiptSaveCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class SubscriptionCheck extends Lambda implements Function1 {

	public final FmProLaunchTask task;


	@Override
	public Object invoke(Object argument) {
		AnkoAsyncContext asyncContext = (AnkoAsyncContext) argument;
		if (asyncContext == null) {
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw new NullPointerException();
		} else {
			try {
				SubscriptionManager.updateInstallAgeFlag(this.task.context);
				// Both are epoch-millisecond timestamps compared with now below.
				Long lastValidatedTime = Prefs.getLongPrefFromContext(this.task.context, Prefs.fmProLastValidate);
				Long lastPopUpCheckTime = Prefs.getLongPrefFromContext(this.task.context, Prefs.fmProLastPopUpCheck);
				long now = System.currentTimeMillis();
				// Without a stored token the subscription and expiry checks run when due;
				// otherwise the token is sent to the backend as a receipt.
				CharSequence cachedToken = PrefKeys.unusedProToken.getString(this.task.context);
				if (cachedToken == null || cachedToken.length() == 0) {
					Intrinsics.checkExpressionValueIsNotNull(lastValidatedTime, "lastSubscriptionCheckDate");
					// Validation is due after 31 days when there is no user service, and after 1
					// day when there is one. For example, last validated 2 days ago with a user
					// service means validate now.
					if (now - lastValidatedTime >= TimeUnit.DAYS.toMillis(AccountManager.getUserService(this.task.context) == null ? 31 : 1)) {
						FmProLaunchTask.fetchSubscriptionStatus(this.task);
					} else {
						Intrinsics.checkExpressionValueIsNotNull(lastPopUpCheckTime, "lastPopUpCheckDate");
						// Runs only when validation was not due and at least 7 days have passed
						// since the last expiry check. Only the pop-up timestamp is then reset to
						// now; the validation timestamp is not written here.
						if (now - lastPopUpCheckTime >= TimeUnit.DAYS.toMillis(7L)) {
							FmProLaunchTask.checkTrialExpiry(this.task);
							Prefs.setLongPrefFromContext(this.task.context, Prefs.fmProLastPopUpCheck, Long.valueOf(System.currentTimeMillis()));
						}

					}
				} else {
					if (this.task.context == null) {
						Intrinsics.checkNotNullParameter(null, "context");
						throw null;
					}
					CharSequence token = cachedToken;
					// Requires a logged-in Parse user; without one nothing is sent and the token
					// stays stored for a later run.
					if (token != null && ParseUser.getCurrentUser() != null) {
						HashMap param = new HashMap();
						param.put("deviceType", "Android");
						ParseObject currentUser = ParseUser.getCurrentUser();
						Intrinsics.checkExpressionValueIsNotNull(currentUser, "ParseUser.getCurrentUser()");
						param.put("userId", currentUser.getObjectId());
						param.put("deviceId", AppUtils.Helpers.getDeviceId(this.task.context));
						// The product id comes from a string resource.
						param.put("productId", this.task.context.getString(lu.rtl.newmedia.rtltrafic.R.string.iap_pro_account_id));
						param.put("receipt", token);
						// The upload finishes asynchronously, and ReceiptSaveCallback handles the
						// reply.
						ParseCloud.callFunctionInBackground("saveReceipt", param, new ReceiptSaveCallback(null, this.task.context));
					}

				}
			} catch (Exception ignored) {
			}

			// Posted after the try block, so it runs whether or not an exception was caught.
			AsyncKt.uiThread(asyncContext, new SubscriptionCheckDoneHandler(this));
			return Unit.INSTANCE;
		}
	}

	public SubscriptionCheck(FmProLaunchTask task) {
		super(1);
		this.task = task;
	}
}
