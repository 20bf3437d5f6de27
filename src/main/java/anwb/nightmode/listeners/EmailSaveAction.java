/*
 * Zero-argument function object that saves the edited email on the edit-profile screen. It trims
 * the email field. If the result is empty or fails Android's email address pattern, it shows an
 * account error and resets the email fields. Otherwise it sends the trimmed text to the account's
 * updateUserName, with an EmailUpdateCallback that handles the result.
 */
package anwb.nightmode.listeners;

import android.text.Editable;
import android.util.Patterns;

import app.profile.ProfileSource;
import app.model.LoginResult;
import app.config.contract.AppUtils;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class EmailSaveAction extends Lambda implements Function0 {

    public EmailSaveAction(EditProfileFragment editProfileFragment) {
        // The arity 0 passed to Lambda matches Function0.
        super(0);
        this.fragment = editProfileFragment;
    }

    @Override
    public Object invoke() {
        Editable text = ((NightmodeEditText) this.fragment._$_findCachedViewById(R.id.accountEditProfileEmailEt)).getText();
        CharSequence charSequence = null;
        // String.valueOf(null) yields "null", which has length 4. A null Editable therefore passes
        // this emptiness check and is rejected by the pattern check instead.
        if (String.valueOf(text != null ? StringsKt.trim(text) : null).length() == 0) {
            AppUtils.Helpers.showAccountError(this.fragment.getContext(), LoginResult.ERROR_EMAIL_EMPTY);
            this.fragment.resetEmailFields();
        } else {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            NightmodeEditText nightmodeEditText = (NightmodeEditText) this.fragment._$_findCachedViewById(R.id.accountEditProfileEmailEt);
            Editable text2 = nightmodeEditText.getText();
            // The text is trimmed before matching, so leading or trailing spaces do not make a
            // valid address fail.
            if (!pattern.matcher(String.valueOf(text2 != null ? StringsKt.trim(text2) : null)).matches()) {
                AppUtils.Helpers.showAccountError(this.fragment.getContext(), LoginResult.ERROR_INVALID_EMAIL);
                this.fragment.resetEmailFields();
            } else {
                ProfileSource account = this.fragment.getAccount();
                NightmodeEditText nightmodeEditText2 = (NightmodeEditText) this.fragment._$_findCachedViewById(R.id.accountEditProfileEmailEt);
                Editable text3 = nightmodeEditText2.getText();
                if (text3 != null) {
                    charSequence = StringsKt.trim(text3);
                }
                // The value sent is the trimmed text that passed the pattern, and it is stored as
                // the user name.
                account.updateUserName(String.valueOf(charSequence), new EmailUpdateCallback(this));
            }
        }
        // Function0 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    public final EditProfileFragment fragment;
}
