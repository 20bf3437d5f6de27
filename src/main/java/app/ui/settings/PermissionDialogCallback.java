package app.ui.settings;

import m.c.a.b_2;
import m.c.b.l_2;

import app.dialog.confirm.ConfirmDialog;

/**
 * Confirm action of the permission dialog: opens notification access settings, then closes the
 * dialog.
 */
public final class PermissionDialogCallback extends l_2 implements b_2 {
    public final SocialMediaBlockerFragment fragment;

    public PermissionDialogCallback(SocialMediaBlockerFragment socialMediaBlockerFragment) {
        super(1);
        this.fragment = socialMediaBlockerFragment;
    }

    @Override
    public Object invoke(Object o) {
        ConfirmDialog confirmDialog = (ConfirmDialog) o;
        SocialMediaBlockerFragment.requestNotificationAccess(this.fragment);
        confirmDialog.cancel();
        return m.l_2.a;
    }
}
