/*
 * A Kotlin one-argument function that ConfirmDialog calls with itself when its confirm action
 * runs. It opens the notification listener settings for the given SocialMediaBlockerFragment, then
 * cancels the dialog.
 */
package app.ui.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.dialog.confirm.ConfirmDialog;
import kotlin.Unit;

public final class PermissionDialogCallback extends Lambda implements Function1 {
    public final SocialMediaBlockerFragment fragment;

    public PermissionDialogCallback(SocialMediaBlockerFragment socialMediaBlockerFragment) {
        // The arity of one matches the single ConfirmDialog argument that invoke receives.
        super(1);
        this.fragment = socialMediaBlockerFragment;
    }

    @Override
    public Object invoke(Object o) {
        ConfirmDialog confirmDialog = (ConfirmDialog) o;
        SocialMediaBlockerFragment.requestNotificationAccess(this.fragment);
        confirmDialog.cancel();
        // Kotlin functions must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
