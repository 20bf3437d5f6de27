/*
 * Dialog action for the alert shown after a password change succeeds: it cancels the dialog, then
 * pops the back stack of the change-password fragment. It reaches that fragment through its
 * PasswordChangeCallback and that callback's PasswordVerifyCallback.
 */
package anwb.nightmode.listeners;

import androidx.fragment.app.FragmentManager;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelAndPopListener extends Lambda implements Function2 {
    @Override
    public Object invoke(Object dialogInterface, Object which) {
        DialogInterface dialogInterface2 = (DialogInterface) dialogInterface;
        ((Number) which).intValue();
        // A null dialog fails the Kotlin parameter check, which throws.
        if (dialogInterface2 == null) {
            Intrinsics.checkNotNullParameter(null, "dialogInterface");
            throw null;
        }
        dialogInterface2.cancel();
        FragmentManager fragmentManager = this.owner.request.fragment.getFragmentManager();
        // With no fragment manager, the dialog is only cancelled.
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
        return Unit.INSTANCE;
    }

    public CancelAndPopListener(PasswordChangeCallback passwordChangeCallback) {
        // Arity 2 matches the dialog and button index that a DialogClickAdapter passes in.
        super(2);
        this.owner = passwordChangeCallback;
    }

    public final PasswordChangeCallback owner;
}
