/*
 * Dialog action for the wrong-password alert raised by PasswordVerifyCallback: it cancels the
 * dialog and moves focus to the current-password input, so the user can type it again.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextInputEditText;

public final class FocusPasswordFieldListener extends Lambda implements Function2 {
    @Override
    public Object invoke(Object dialogInterface, Object which) {
        DialogInterface dialogInterface2 = (DialogInterface) dialogInterface;
        ((Number) which).intValue();
        // A null dialog throws through the Kotlin parameter check.
        if (dialogInterface2 == null) {
            Intrinsics.checkNotNullParameter(null, "dialogInterface");
            throw null;
        }
        dialogInterface2.cancel();
        // The input is found through the fragment's view cache, using the fragment held by the
        // PasswordVerifyCallback.
        NightmodeTextInputEditText editText = (NightmodeTextInputEditText) this.request.fragment._$_findCachedViewById(R.id.accountChangePasswordCurrentInputEditText);
        editText.requestFocus();
        return Unit.INSTANCE;
    }

    public FocusPasswordFieldListener(PasswordVerifyCallback passwordVerifyCallback) {
        // Arity 2 matches the dialog and button arguments.
        super(2);
        this.request = passwordVerifyCallback;
    }

    public final PasswordVerifyCallback request;
}
