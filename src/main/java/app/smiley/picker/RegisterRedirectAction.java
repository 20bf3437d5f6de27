/*
 * Dialog action that cancels the ConfirmDialog it receives and then opens the registration screen,
 * building the intent from the context captured at construction.
 */
package app.smiley.picker;

import android.content.Context;
import android.content.Intent;

import app.dialog.confirm.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.register.RegisterActivity;

public final class RegisterRedirectAction extends Lambda implements Function1 {
    public final Context context;
    public final SmileyHomeFragment fragment;

    public RegisterRedirectAction(SmileyHomeFragment smileyHomeFragment, Context context) {
        super(1);
        this.fragment = smileyHomeFragment;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        ConfirmDialog confirmDialog = (ConfirmDialog) obj;
        confirmDialog.cancel();
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the captured context is not an
        // activity. The null argument passes no launch options.
        this.fragment.startActivity(new Intent(this.context, RegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
        return Unit.INSTANCE;
    }
}
