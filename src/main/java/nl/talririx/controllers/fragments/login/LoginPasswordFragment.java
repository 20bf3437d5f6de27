/*
 * Second login step: receives the email as a required navigation argument, shows it, and logs in
 * with that email and the typed password. The login button is enabled once the trimmed password
 * has at least five characters. Tapping the button calls login, which switches on the loading
 * state and passes a LoginPasswordResultHandler to the account service. The access$ methods expose
 * the email, login and setLoading to other classes. The editor and forgot-password listeners
 * receive the fragment itself. Views come from a per-view cache cleared in onDestroyView.
 */
package nl.talririx.controllers.fragments.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.account.AccountManager;
import app.ui.input.BaseFormFragment;
import app.login.fragments.LoginPasswordEditorListener;
import app.login.fragments.LoginPasswordFragmentArgs;
import app.login.fragments.LoginPasswordResultHandler;
import app.login.fragments.LoginPasswordSubmitClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import app.util.LocalizedText;

public final class LoginPasswordFragment extends BaseFormFragment {
    /**
     * Starts empty and is replaced in onCreate; it stays empty only when the fragment has no
     * arguments at all.
     */
    public String email = "";

    // Accessors used by the listener classes
    public static final String access$getEmail(LoginPasswordFragment fragment) {
        return fragment.email;
    }

    public static final void access$login(LoginPasswordFragment fragment) {
        fragment.login();
    }

    public static final void access$setLoading(LoginPasswordFragment fragment, boolean loading) {
        fragment.setLoading(loading);
    }

    @Override
    public void onActionClick() {
        // Logged before login starts, with "Login" as the button parameter.
        AppUtils.Helpers.logEventWithParams("login - action - login button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Login")});
        login();
    }

    @Override
    public boolean isActionEnabled() {

        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) getViewById(R.id.fragmentLoginPasswordInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextInputEditText, "fragmentLoginPasswordInputEditText");
        Editable editable = nightmodeTextInputEditText.getText();
        // Example: " abcd " trims to four characters and keeps the button disabled, while "abcde"
        // enables it. A null editable gives "null", four characters long, so the button is
        // disabled too.
        return String.valueOf(editable != null ? StringsKt.trim(editable) : null).length() >= 5;
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) getViewById(R.id.fragmentLoginPasswordContinueButton);
    }

    @Override
    public ImageView getClearIcon() {
        return ((NightmodeImageView) getViewById(R.id.fragmentLoginPasswordCancel));
    }

    @Override
    public TextInputLayout getInputLayout() {
        return ((NightmodeTextInputLayout) getViewById(R.id.fragmentLoginPasswordLayout));
    }

    @Override
    public TextInputEditText getEditText() {
        return (NightmodeTextInputEditText) getViewById(R.id.fragmentLoginPasswordInputEditText);
    }

    public final void setLoading(boolean loading) {
        // True shows the spinner and blanks the label; false hides the spinner and restores the
        // localized login label.
        if (loading) {
            ProgressBar progressBar = (ProgressBar) getViewById(R.id.fragmentLoginPasswordContinueButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentLoginPasswordContinueButtonProgress");
            progressBar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) getViewById(R.id.fragmentLoginPasswordContinueButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentLoginPasswordContinueButton");
            nightmodeTextView.setText("");
        } else {
            ProgressBar progressBar = (ProgressBar) getViewById(R.id.fragmentLoginPasswordContinueButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentLoginPasswordContinueButtonProgress");
            progressBar.setVisibility(View.GONE);
            LocalizedText.setLocalizedText((NightmodeTextView) getViewById(R.id.fragmentLoginPasswordContinueButton),
                    "fragmentLoginPasswordContinueButton", this, R.string.login);
        }
    }

    public final void login() {
        // Loading goes on first and stays on until setLoading(false) is called, which this method
        // does not do.
        setLoading(true);
        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) getViewById(R.id.fragmentLoginPasswordInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextInputEditText, "fragmentLoginPasswordInputEditText");
        // The password is sent untrimmed, while the enabled check counted trimmed characters. The
        // account service is looked up from the activity on each call.
        AccountManager.getAccountService(super.getActivity()).logIn(this.email, String.valueOf(nightmodeTextInputEditText.getText()), new LoginPasswordResultHandler(this));
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        String emailValue = "";
        // Without arguments the email stays empty and nothing is thrown.
        if (arguments != null) {
            Map<String,Object> map = new HashMap<>();
            arguments.setClassLoader(LoginPasswordFragmentArgs.class.getClassLoader());
            // When arguments exist, the email key is required and must not be null; breaking
            // either rule throws IllegalArgumentException and stops creation.
            if (arguments.containsKey("email")) {
                String bundleEmail = arguments.getString("email");
                if (bundleEmail == null) {
                    throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
                } else {
                    map.put("email", bundleEmail);
                    String storedEmail = (String) map.get("email");
                    // The value was just stored and is not null, so the empty fallback never
                    // applies here.
                    emailValue = (storedEmail == null ? "" : storedEmail);
                }
            } else {
                throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
            }
        }

        this.email = emailValue;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_login_password, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (NightmodeTextView) getViewById(R.id.fragmentLoginPasswordEmail);
        Intrinsics.checkExpressionValueIsNotNull(textView, "fragmentLoginPasswordEmail");
        // Shows which address the password is for, taken from the field parsed in onCreate.
        textView.setText(this.email);
        ((NightmodeTextInputEditText) getViewById(R.id.fragmentLoginPasswordInputEditText)).setOnEditorActionListener(new LoginPasswordEditorListener(this));
        ((NightmodeTextView) getViewById(R.id.fragmentLoginPasswordForgotPassword)).setOnClickListener(new LoginPasswordSubmitClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout before a new one is created.
        clearCache();
    }

    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) hashMap.clear();
    }

    public View getViewById(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap<>();
        Map<Object,Object> map = this.viewCache;

        // Cached by boxed id; a cached null reads as a miss and is searched again.
        View view = (View) map.get(id);
        if (view == null) {
            View rootView = getView();
            // With no root view, null is returned and nothing is cached.
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            map.put(id,view);
        }
        return view;
    }
}
