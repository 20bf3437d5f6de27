/*
 * Keeps the password strength display in step with typing. Each change is measured with the
 * fragment's zxcvbn estimator and the strength is stored on the fragment. updateStrengthIndicators
 * then receives a fixed set of arguments chosen from the password's validity, its score and its
 * length. After the change, a non-empty field gets the fragment's layout hint.
 */
package app.register.flow;

import android.text.Editable;
import android.text.TextWatcher;

import app.config.contract.AppUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.nulabinc.zxcvbn.Strength;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterPasswordFragment;

public final class PasswordTextWatcher implements TextWatcher {
    public final RegisterPasswordFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            return;
        }
        // Strength is measured and saved before the validity check, so even an invalid password
        // updates the stored strength.
        if (charSequence.length() > 0) {
            RegisterPasswordFragment registerPasswordFragment = fragment;
            Strength measure = RegisterPasswordFragment.getPasswordEstimator(registerPasswordFragment).measure(charSequence.toString());
            RegisterPasswordFragment.setStrength(registerPasswordFragment, measure);
            // An invalid password gets the same indicator arguments as an empty field.
            if (!AppUtils.Helpers.isValidPassword(charSequence.toString())) {
                RegisterPasswordFragment.updateStrengthIndicators(fragment, true, true, 0, 0, false, 28);
            } else {
                // zxcvbn scores run from 0 to 4; scores 0 and 1 share one set of arguments.
                switch (RegisterPasswordFragment.getStrength(fragment).getScore()) {
                    case 0:
                    case 1:
                        RegisterPasswordFragment.updateStrengthIndicators(fragment, false, false, R.drawable.ic_password_emoticon_happy, 25, false, 16);
                        return;
                    case 2:
                        RegisterPasswordFragment.updateStrengthIndicators(fragment, false, false, R.drawable.ic_passoword_emoticon_cool, 75, false, 16);
                        return;
                    case 3:
                        RegisterPasswordFragment.updateStrengthIndicators(fragment, false, false, R.drawable.ic_passoword_emoticon_strong, 100, false, 16);
                        return;
                    case 4:
                        // A score of 4 earns the unicorn only past 14 characters: a 15-character
                        // password scoring 4 takes this branch, while a 14-character one gets the
                        // score-3 arguments.
                        if (charSequence.length() > 14) {
                            RegisterPasswordFragment.updateStrengthIndicators(fragment, false, false, R.drawable.ic_passoword_emoticon_unicorn, 0, true, 8);
                            return;
                        } else {
                            RegisterPasswordFragment.updateStrengthIndicators(fragment, false, false, R.drawable.ic_passoword_emoticon_strong, 100, false, 16);
                            return;
                        }
                    default:
                        return;
                }
            }
        } else {
            RegisterPasswordFragment.updateStrengthIndicators(fragment, true, true, 0, 0, false, 28);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The hint is set only for non-empty text and only when the fragment has an input layout.
        if (editable != null && editable.toString().length() > 0) {
            TextInputLayout textInputLayout = fragment.getInputLayout();
            if (textInputLayout != null) {
                textInputLayout.setHint(fragment.getLayoutHint());
            }
        }
    }

    public PasswordTextWatcher(RegisterPasswordFragment registerPasswordFragment) {
        this.fragment = registerPasswordFragment;
    }
}
