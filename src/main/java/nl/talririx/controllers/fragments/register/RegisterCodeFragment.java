/*
 * Drives one step of a registration flow: it takes the user's details and an expected numeric code
 * from navigation arguments, asks the user to type that code, and moves on once it matches.
 * onCreate must fill the fields first, because onViewCreated puts the prefix and phone number into
 * the resend text and onActionClick reads every field. onActionClick parses the typed text,
 * compares it with requestId, and either shows an error dialog or navigates with an action
 * carrying the details. View lookups go through a map cache that onDestroyView clears.
 */
package nl.talririx.controllers.fragments.register;

import android.content.Context;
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

import app.dialog.listeners.InformationDialog;
import app.register.flow.RegisterCodeArgs;
import app.register.flow.RegisterCodeEditorActionListener;
import app.register.flow.RegisterCodeResendClickListener;
import app.register.flow.RegisterCodeToReceiveNewsAction;

import app.ui.input.BaseFormFragment;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterCodeFragment extends BaseFormFragment {
    /**
     * Expected code, -1 until onCreate copies it from the arguments; setRequestId can overwrite
     * it, and onActionClick always compares against the current value.
     */
    public int requestId = -1;

    /**
     * These string fields stay null until onCreate fills them; the accessors and onActionClick
     * throw rather than return null.
     */
    public String email;

    public String password;

    public String countryPrefix;

    public String firstName;

    public String lastName;

    public String phoneNumber;

    public String countryLanguage;

    /**
     * Static accessor taking the fragment explicitly, so code holding only a fragment reference
     * can read the field; it throws UninitializedPropertyAccessException through Intrinsics if the
     * field is still null.
     */
    public static final String getCountryLanguage(RegisterCodeFragment fragment) {
        String countryLanguage = fragment.countryLanguage;
        if (countryLanguage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryLanguage");
            throw null;
        }
        return countryLanguage;
    }

    public static final String getCountryPrefix(RegisterCodeFragment fragment) {
        String countryPrefix = fragment.countryPrefix;
        if (countryPrefix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryPrefix");
            throw null;
        }
        return countryPrefix;
    }

    public static final String getPhoneNumber(RegisterCodeFragment fragment) {
        String phoneNumber = fragment.phoneNumber;
        if (phoneNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
            throw null;
        }
        return phoneNumber;
    }

    /**
     * These overrides all resolve through getCachedView, so each returns null until the fragment's
     * view exists.
     */
    @Override
    public TextInputLayout getInputLayout() {
        return (NightmodeTextInputLayout) getCachedView(R.id.fragmentRegisterCodeLayout);
    }

    @Override
    public EditText getEditText() {
        return (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterCodeInputEditText);
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) getCachedView(R.id.fragmentRegisterCodeCancel);
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) getCachedView(R.id.fragmentRegisterCodeContinueButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field keeps its default, and later reads of the string fields
        // throw.
        Bundle args = getArguments();

        if (args != null) {
            RegisterCodeArgs arg = RegisterCodeArgs.fromBundle(args);

            // Code the user must type to continue.
            requestId = arg.getCode();

            String pref = arg.getCountryPrefix();
            // Each argument is checked non-null before assignment; a null value throws here
            // instead of failing later.
            Intrinsics.checkExpressionValueIsNotNull(pref, "RegisterCodeFragmentArgs\u2026mBundle(it).countryPrefix");
            countryPrefix = pref;
            String phone = arg.getPhoneNumber();
            Intrinsics.checkExpressionValueIsNotNull(phone, "RegisterCodeFragmentArgs\u2026romBundle(it).phoneNumber");
            phoneNumber = phone;
            String lang = arg.getCountryLanguage();
            Intrinsics.checkExpressionValueIsNotNull(lang, "RegisterCodeFragmentArgs\u2026undle(it).countryLanguage");
            countryLanguage = lang;
            String mail = arg.getEmail();
            Intrinsics.checkExpressionValueIsNotNull(mail, "RegisterCodeFragmentArgs.fromBundle(it).email");
            email = mail;
            String pass = arg.getPassword();
            Intrinsics.checkExpressionValueIsNotNull(pass, "RegisterCodeFragmentArgs.fromBundle(it).password");
            password = pass;
            String first = arg.getFirstName();
            Intrinsics.checkExpressionValueIsNotNull(first, "RegisterCodeFragmentArgs.fromBundle(it).firstName");
            firstName = first;
            String last = arg.getLastName();
            Intrinsics.checkExpressionValueIsNotNull(last, "RegisterCodeFragmentArgs.fromBundle(it).lastName");
            lastName = last;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws instead of returning a view.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        // The superclass runs before the cached lookups below, which need getView to return the
        // newly created view.
        super.onViewCreated(view, savedInstanceState);

        NightmodeTextView resent = (NightmodeTextView) getCachedView(R.id.registerCodeFragmentResent);

        // Prefix and number are joined with one space, e.g. "+352" and "621000" give "+352 621000"
        // for the resent_code format.
        resent.setText(resent.getContext().getString(R.string.resent_code, countryPrefix + ' ' + phoneNumber));
        resent.setOnClickListener(new RegisterCodeResendClickListener(resent, RegisterCodeFragment.this));

        NightmodeTextInputEditText inputEdit = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterCodeInputEditText);

        // The listener holds this fragment so it can act on it from the keyboard's editor action.
        inputEdit.setOnEditorActionListener(new RegisterCodeEditorActionListener(RegisterCodeFragment.this));
    }

    @Override
    public void onActionClick() {
        // Skipped when the fragment is not attached, since it needs a context for the dialog and a
        // view for navigation.
        if (isAdded()) {
            NightmodeTextInputEditText inputEditText = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterCodeInputEditText);
            Intrinsics.checkExpressionValueIsNotNull(inputEditText, "fragmentRegisterCodeInputEditText");
            Editable text = inputEditText.getText();
            // toIntOrNull yields null for empty, non-numeric or out-of-int-range text, e.g. "12a"
            // gives null, while "0042" gives 42, so leading zeros do not matter.
            Integer inputCode = StringsKt.toIntOrNull(String.valueOf(text));

            // The Integer is unboxed for the comparison, so values are compared: with requestId
            // 1234, typing "1234" navigates and "1243" shows the dialog.
            if (inputCode == null || inputCode != requestId) {
                Context context = getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    new InformationDialog(context, R.string.oops, R.string.error_phone_nr_invalid_number, Integer.valueOf(R.string.action_back), null, 16).show();
                }
            } else {
                // getView is null once the view is destroyed; then the click does nothing.
                View view = getView();

                if (view != null) {
                    NavController nav = Navigation.findNavController(view);

                    // Each field is re-read and checked, so a fragment created without arguments
                    // throws here instead of navigating.
                    String emailValue = email;

                    if (emailValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("email");
                        throw null;
                    }

                    String firstNameValue = firstName;

                    if (firstNameValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstName");
                        throw null;
                    }

                    String lastNameValue = lastName;

                    if (lastNameValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastName");
                        throw null;
                    }

                    String countryPrefixValue = countryPrefix;

                    if (countryPrefixValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("countryPrefix");
                        throw null;
                    }

                    String phoneNumberValue = phoneNumber;

                    if (phoneNumberValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
                        throw null;
                    }

                    String passwordValue = password;

                    if (passwordValue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("password");
                        throw null;
                    }

                    // The action carries every detail the next step needs.
                    nav.navigate(new RegisterCodeToReceiveNewsAction(emailValue, firstNameValue, lastNameValue, countryPrefixValue, phoneNumberValue, passwordValue, null));
                }
            }
        }
    }

    @Override
    public boolean isActionEnabled() {
        // Only checks for at least one character; non-numeric input still enables the action, and
        // onActionClick rejects it.
        NightmodeTextInputEditText inputEditText = (NightmodeTextInputEditText) getCachedView(R.id.fragmentRegisterCodeInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(inputEditText, "fragmentRegisterCodeInputEditText");
        Editable text = inputEditText.getText();
        return !(text == null || text.length() < 1);
    }

    /**
     * Static setter that replaces the expected code on the given fragment.
     */
    public static final void setRequestId(RegisterCodeFragment fragment, int requestId) {
        fragment.requestId = requestId;
    }

    /**
     * Map from view id to found view, created lazily by getCachedView.
     */
    public HashMap cachedViews;

    @Override
    public void clearCache() {
        // The map may never have been created if no lookup ran.
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * On a miss it searches the fragment's root view and stores the result; if findViewById found
     * nothing, the stored null counts as a miss again, so the next call retries. Without a root
     * view it returns null and caches nothing.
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
        // Empty title for this screen.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops references to old views, so the next
        // onViewCreated looks up views from the new hierarchy.
        clearCache();
    }
}
