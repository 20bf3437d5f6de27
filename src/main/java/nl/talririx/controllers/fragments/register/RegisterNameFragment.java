/*
 * Collects first and last name, enabling continue only when both are non-empty after trimming,
 * then navigates to the phone number step with the email and password from the arguments plus the
 * trimmed names. It extends BaseAccountFragment, which is given its views as arrays; each array
 * lists the first-name view before the last-name view. onCreate fills the email and password
 * fields, onViewCreated gives each name field its own editor-action listener, and views are
 * fetched through a cache that onDestroyView empties.
 */
package nl.talririx.controllers.fragments.register;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.input.BaseAccountFragment;

import app.register.flow.ActionRegisterNameFragmentToRegisterPhoneNumberFragment;
import app.core.ui.screens.register.RegisterNameFragmentArgs;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.RegisterEditorActionListener;

public final class RegisterNameFragment extends BaseAccountFragment {
    /**
     * Assigned only in onCreate from the arguments; if they were absent, onActionClick throws when
     * it reads this or the password field.
     */
    public String email;

    public String password;

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) getCachedView(R.id.fragmentRegisterNameContinueButton);
    }

    @Override
    public ImageView[] getClearIcons() {
        // First-name icon first, last-name icon second, the same order as the edit texts and
        // layouts below.
        return new ImageView[]{(NightmodeImageView) getCachedView(R.id.fragmentRegisterFirstNameCancel), (NightmodeImageView) getCachedView(R.id.fragmentRegisterLastNameCancel)};
    }

    @Override
    public EditText[] getEditTexts() {
        return new EditText[]{(NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterFirstNameInputEditText), (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterLastNameInputEditText)};
    }

    @Override
    public TextInputLayout[] getInputLayouts() {
        return new TextInputLayout[]{(NightmodeTextInputLayout) getCachedView(R.id.fragmentRegisterFirstNameLayout), (NightmodeTextInputLayout) getCachedView(R.id.fragmentRegisterLastNameLayout)};
    }

    @Override
    public void onActionClick() {
        View view = getView();

        if (view != null) {
            NavController nav = Navigation.findNavController(view);

            // Both carried values are checked before any input is read, so a missing argument
            // throws before navigation.
            String emailValue = email;

            if (emailValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            } else {
                String passwordValue = password;

                if (passwordValue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                } else {
                    NightmodeTextInputEditText firstName = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterFirstNameInputEditText);
                    Intrinsics.checkExpressionValueIsNotNull(firstName, "fragmentRegisterFirstNameInputEditText");
                    Editable firstNameText = firstName.getText();
                    // Trimmed so the value passed on matches the one isActionEnabled checked.
                    String name = String.valueOf(firstNameText != null ? StringsKt.trim(firstNameText) : null);
                    NightmodeTextInputEditText lastName = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterLastNameInputEditText);
                    Intrinsics.checkExpressionValueIsNotNull(lastName, "fragmentRegisterLastNameInputEditText");
                    Editable lastNameText = lastName.getText();

                    // Argument order is email, password, first name, trimmed last name.
                    nav.navigate(new ActionRegisterNameFragmentToRegisterPhoneNumberFragment(emailValue, passwordValue, name, String.valueOf(lastNameText != null ? StringsKt.trim(lastNameText) : null), null));
                }
            }
        }

    }

    @Override
    public boolean isActionEnabled() {
        NightmodeTextInputEditText firstNameEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterFirstNameInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(firstNameEdit, "fragmentRegisterFirstNameInputEditText");
        Editable firstNameText = firstNameEdit.getText();
        // A value is non-empty only after trimming: "   " gives length 0 and keeps the action
        // disabled, while " Ann " gives "Ann".
        if (String.valueOf(firstNameText != null ? StringsKt.trim(firstNameText) : null).length() > 0) {
            NightmodeTextInputEditText lastNameEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterLastNameInputEditText);
            Intrinsics.checkExpressionValueIsNotNull(lastNameEdit, "fragmentRegisterLastNameInputEditText");
            Editable lastNameText = lastNameEdit.getText();
            // The last name is read only once the first name passed, and both must be non-empty to
            // return true.
            if (String.valueOf(lastNameText != null ? StringsKt.trim(lastNameText) : null).length() > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            // Only email and password are read from these arguments; each must be non-null or the
            // check below throws.
            RegisterNameFragmentArgs arg = RegisterNameFragmentArgs.fromBundle(args);
            String mail = arg.getEmail();
            Intrinsics.checkExpressionValueIsNotNull(mail, "RegisterNameFragmentArgs.fromBundle(it).email");
            email = mail;
            String pass = arg.getPassword();
            Intrinsics.checkExpressionValueIsNotNull(pass, "RegisterNameFragmentArgs.fromBundle(it).password");
            password = pass;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        } else {
            // attachToRoot is false because the fragment framework adds the view to the container
            // itself.
            return inflater.inflate(R.layout.fragment_register_name, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else {
            super.onViewCreated(view, savedInstanceState);

            NightmodeTextInputEditText firstNameEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterFirstNameInputEditText);
            // The first-name field's listener is created with 0 and the last-name field's with 1,
            // each bound to this fragment.
            firstNameEdit.setOnEditorActionListener(new RegisterEditorActionListener(0, RegisterNameFragment.this));

            NightmodeTextInputEditText lastNameEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterLastNameInputEditText);
            lastNameEdit.setOnEditorActionListener(new RegisterEditorActionListener(1, RegisterNameFragment.this));
        }
    }

    /**
     * View cache keyed by boxed view id for the current view hierarchy.
     */
    public HashMap cachedViews;

    @Override
    public void clearCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * A miss calls findViewById and stores the result; with no view it returns null without
     * storing, and a stored null is looked up again on the next call.
     */
    public View getCachedView(final int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(id);

        if (view == null) {
            View viewFinder = getView();
            if (viewFinder == null) return null;

            view = viewFinder.findViewById(id);
            cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public String getTitle() {
        // An empty title is returned.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed so no references to the old hierarchy are kept.
        clearCache();
    }
}
