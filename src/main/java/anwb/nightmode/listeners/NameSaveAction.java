/*
 * Zero-argument function object that saves the trimmed name field of the edit-profile screen as
 * the account's first name. A FirstNameUpdateCallback handles the result.
 */
package anwb.nightmode.listeners;

import android.text.Editable;

import app.profile.ProfileSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class NameSaveAction extends Lambda implements Function0 {

    public NameSaveAction(EditProfileFragment editProfileFragment) {
        super(0);
        this.fragment = editProfileFragment;
    }

    @Override
    public Object invoke() {
        ProfileSource account = this.fragment.getAccount();

        Editable text = ((NightmodeEditText) this.fragment._$_findCachedViewById(R.id.accountEditProfileNameEt)).getText();
        // There is no local validation. A blank field is sent as an empty string, and a null
        // Editable is sent as the text "null".
        account.updateFirstName(String.valueOf(text != null ? StringsKt.trim(text) : null), new FirstNameUpdateCallback(this));
        return Unit.INSTANCE;
    }

    public final EditProfileFragment fragment;
}
