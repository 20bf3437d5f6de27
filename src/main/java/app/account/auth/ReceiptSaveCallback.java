/*
 * Handles the reply of the saveReceipt cloud function. On error it logs the exception and passes
 * false to the optional callback. On success it clears the stored unused pro token, hands the
 * reply map to SubscriptionManager.parseProResponse, and then passes true.
 */
package app.account.auth;

import android.content.Context;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.config.contract.AppUtils;
import app.misc.PrefKeys;
import app.misc.SubscriptionManager;

public final class ReceiptSaveCallback<T> implements FunctionCallback {

    public final Function1 callback;
    public final Context context;

    public ReceiptSaveCallback(Function1 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void done(Object obj, ParseException e) {
        // The cast comes before the error check; a null reply passes it as null.
        Map map = (Map) obj;
        if (e != null) {
            AppUtils.Helpers.logParseException(e, "saveReceipt");
            Function1 function1 = this.callback;
            if (function1 != null) {
                Unit unused = (Unit) function1.invoke(Boolean.valueOf(false));
            }
            return;
        }
        // The token is cleared only on this success path, so after a failure the unused token
        // stays stored.
        PrefKeys.unusedProToken.set(this.context, null);
        SubscriptionManager.parseProResponse(this.context, map);
        Function1 function12 = this.callback;
        if (function12 != null) {
            Unit unused2 = (Unit) function12.invoke(Boolean.valueOf(true));
        }
    }
}
