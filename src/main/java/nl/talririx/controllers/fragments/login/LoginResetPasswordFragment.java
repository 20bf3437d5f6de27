/*
 * Shows a one-field email form that asks the account service to send a password-reset code. The
 * address comes from the required navigation argument loginEmailReset in onCreate and is copied
 * into the field once the view exists. The base form class drives the action through the accessors
 * for the edit text, action view, clear icon and layout, plus isActionEnabled and onActionClick. A
 * request first switches the continue button to its spinner, then passes the trimmed text and a
 * result handler to the account service; setLoading(false) restores the label. Views are looked up
 * through a per-id cache that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.login;

import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.regex.Pattern;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.input.BaseFormFragment;
import app.login.fragments.LoginResetPasswordEditorListener;
import app.login.fragments.LoginResetPasswordFragmentArgs;
import app.login.fragments.LoginResetPasswordResultHandler;
import app.config.contract.AppUtils.Helpers;
import app.account.AccountManager;
import app.callbacks.activity.NavigationCallbacks;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class LoginResetPasswordFragment extends BaseFormFragment {
    /**
     * Address read from the arguments; never null after onCreate, and empty when no arguments
     * bundle was given.
     */
    public String email;
    /**
     * Maps view ids to views found in the current view hierarchy; findView creates it lazily and
     * clearCache empties it.
     */
    public HashMap viewCache;

    // Accessors used by the listener classes.
    public static final void access$setLoading(LoginResetPasswordFragment fragment, boolean loading) {
        fragment.setLoading(loading);
    }

    public static final void access$requestPasswordReset(LoginResetPasswordFragment fragment) {
        fragment.requestPasswordReset();
    }

    /**
     * Returns the cached view for an id, or else searches the fragment's root view and caches a
     * hit. A miss, or a call made before a view exists or after it is destroyed, returns null and
     * stores nothing, so a later call searches again.
     */
    public View findView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (findViewById == null) {
            View view = getView();
            findViewById = view != null ? view.findViewById(viewId) : null;
            if (findViewById != null) {
                this.viewCache.put(Integer.valueOf(viewId), findViewById);
            } else {
                return null;
            }
        }
        return findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String loginEmailReset;
        if (arguments != null) {
            HashMap argumentsMap = new HashMap();
            // The class loader is set before any value is read, so the bundle unpacks its contents
            // with the loader of LoginResetPasswordFragmentArgs.
            arguments.setClassLoader(LoginResetPasswordFragmentArgs.class.getClassLoader());
            // The argument must be present and non-null; a missing key or a null value throws
            // IllegalArgumentException instead of falling back to an empty address.
            if (!arguments.containsKey("loginEmailReset")) {
                throw new IllegalArgumentException("Required argument \"loginEmailReset\" is missing and does not have an android:defaultValue");
            }
            String argument = arguments.getString("loginEmailReset");
            if (argument == null) {
                throw new IllegalArgumentException("Argument \"loginEmailReset\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("loginEmailReset", argument);
            loginEmailReset = (String) argumentsMap.get("loginEmailReset");
            if (loginEmailReset == null) {
                loginEmailReset = "";
            }
        } else {
            // Without any arguments bundle the address is empty, so onViewCreated leaves the field
            // blank.
            loginEmailReset = "";
        }
        this.email = loginEmailReset;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater reaches the Kotlin parameter check, which throws, so the final throw is
        // never reached.
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_login_password_reset, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);
            CharSequence charSequence = this.email;
            // Only a non-empty address is copied into the field, and applyEnabledState runs right
            // after so the action state follows the prefilled text.
            if (charSequence != null && charSequence.length() > 0) {
                ((NightmodeTextInputEditText) findView(R.id.fragmentLoginPasswordResetInputEditText)).setText(this.email);
                applyEnabledState();
            }
            ((NightmodeTextInputEditText) findView(R.id.fragmentLoginPasswordResetInputEditText)).setOnEditorActionListener(new LoginResetPasswordEditorListener(this));
            applyEnabledState();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public TextInputEditText getEditText() {
        return (NightmodeTextInputEditText) findView(R.id.fragmentLoginPasswordResetInputEditText);
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) findView(R.id.fragmentLoginPasswordResetContinueButton);
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) findView(R.id.fragmentLoginPasswordResetCancel);
    }

    @Override
    public TextInputLayout getInputLayout() {
        return (NightmodeTextInputLayout) findView(R.id.fragmentLoginPasswordResetLayout);
    }

    @Override
    public boolean isActionEnabled() {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        NightmodeTextInputEditText inputEditText = (NightmodeTextInputEditText) findView(R.id.fragmentLoginPasswordResetInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(inputEditText, "fragmentLoginPasswordResetInputEditText");
        Editable text = inputEditText.getText();
        return pattern.matcher(String.valueOf(text != null ? StringsKt.trim(text) : null)).matches();
    }

    @Override
    public void onActionClick() {
        requestPasswordReset();
    }

    /**
     * The spinner is shown before the call so the button does not read as idle while the request
     * runs. The address is trimmed the same way as in isActionEnabled, and a
     * LoginResetPasswordResultHandler holding this fragment receives the outcome.
     */
    public final void requestPasswordReset() {
        setLoading(true);
        Helpers.logEvent("account - wachtwoord vergeten");
        NavigationCallbacks accountService = AccountManager.getAccountService(getContext());
        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) findView(R.id.fragmentLoginPasswordResetInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextInputEditText, "fragmentLoginPasswordResetInputEditText");
        Editable text = nightmodeTextInputEditText.getText();
        accountService.requestCode(String.valueOf(text != null ? StringsKt.trim(text) : null), new LoginResetPasswordResultHandler(this));
    }

    /**
     * While loading, the progress bar is shown and the button text cleared, so only the spinner is
     * visible. Otherwise the bar is removed and the text is reset to the login string. Both
     * branches need the views to exist.
     */
    public final void setLoading(boolean loading) {
        String str = "fragmentLoginPasswordResetContinueButtonProgress";
        if (loading) {
            ProgressBar progressBar = (ProgressBar) findView(R.id.fragmentLoginPasswordResetContinueButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, str);
            progressBar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) findView(R.id.fragmentLoginPasswordResetContinueButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentLoginPasswordResetContinueButton");
            nightmodeTextView.setText("");
            return;
        }
        ProgressBar progressBar2 = (ProgressBar) findView(R.id.fragmentLoginPasswordResetContinueButtonProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar2, str);
        progressBar2.setVisibility(View.GONE);
        TextView continueButton = (NightmodeTextView) findView(R.id.fragmentLoginPasswordResetContinueButton);
        Intrinsics.checkExpressionValueIsNotNull(continueButton, "fragmentLoginPasswordResetContinueButton");
        continueButton.setText(getString(R.string.login));
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so ids are not resolved to views from
        // the old hierarchy once a new view is created.
        clearCache();
    }

}
