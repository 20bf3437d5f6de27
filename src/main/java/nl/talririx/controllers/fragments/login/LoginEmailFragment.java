/*
 * First login step: takes an email address, enables continue only when the trimmed text matches
 * the platform email pattern, and navigates to the password step with that address. onCreate reads
 * the optional hideFacebookButton argument. onViewCreated prefills the field from the saved-login
 * preference, then either hides the Facebook button and its separator or wires its listener. It
 * also logs two analytics events and wires the register link. setFacebookLoading is static and
 * switches that button between a spinner and its label. Views come from a per-view cache that is
 * cleared in onDestroyView.
 */
package nl.talririx.controllers.fragments.login;

import androidx.navigation.Navigation;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import n.a.f.q.preferences.PreferenceStore;
import app.ui.input.BaseFormFragment;
import app.login.fragments.FacebookButtonClickListener;
import app.login.fragments.LoginEmailEditorListener;
import app.login.fragments.LoginEmailFragmentArgs;
import app.login.fragments.LoginEmailRegisterClickListener;
import app.login.fragments.LoginEmailToPasswordAction;
import app.misc.PrefKeys;

import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class LoginEmailFragment extends BaseFormFragment {
    /**
     * Set once in onCreate from the arguments; false when no argument is given.
     */
    public boolean hideFacebookButton;

    @Override
    public boolean isActionEnabled() {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        EditText editText = getEditText();
        CharSequence trimmedString = (editText != null && (editText.getText() != null) ? StringsKt.trim(editText.getText()) : null);
        return pattern.matcher(String.valueOf(trimmedString)).matches();
    }

    @Override
    public void onActionClick() {
        View view = getView();
        // The nav controller is found from the root view, so without a view the click is ignored.
        if (view == null) return;
        NavController navController = Navigation.findNavController(view);
        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) getViewById(R.id.fragmentLoginEmailInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextInputEditText, "fragmentLoginEmailInputEditText");
        Editable editable = nightmodeTextInputEditText.getText();
        String trimmedString = String.valueOf(editable != null ? StringsKt.trim(editable) : null);
        // The address is passed trimmed, the same form isActionEnabled tested; the action's second
        // argument is left null.
        navController.navigate(new LoginEmailToPasswordAction(trimmedString, null));
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) getViewById(R.id.fragmentLoginEmailContinueButton);
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) getViewById(R.id.fragmentLoginEmailCancel);
    }

    @Override
    public TextInputLayout getInputLayout() {
        return (NightmodeTextInputLayout) getViewById(R.id.fragmentLoginEmailLayout);
    }

    @Override
    public EditText getEditText() {
        return (NightmodeTextInputEditText) getViewById(R.id.fragmentLoginEmailInputEditText);
    }

    public static final void setFacebookLoading(LoginEmailFragment loginEmailFragment, boolean loading) {

        // Both branches act on the same pair of views: loading shows the spinner, blanks the
        // button text and calls applyCompoundDrawables(true); the other branch hides the spinner,
        // restores the further-with-Facebook text and calls applyCompoundDrawables(false).
        if (loading) {
            NightmodeProgressbar nightmodeProgressbar = (NightmodeProgressbar) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeProgressbar, "fragmentLoginEmailFbButtonProgress");
            nightmodeProgressbar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentLoginEmailFbButton");
            nightmodeTextView.setText("");
            ((NightmodeTextView) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButton)).applyCompoundDrawables(true);
        } else {
            NightmodeProgressbar nightmodeProgressbar = (NightmodeProgressbar) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeProgressbar, "fragmentLoginEmailFbButtonProgress");
            nightmodeProgressbar.setVisibility(View.GONE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentLoginEmailFbButton");
            nightmodeTextView.setText(loginEmailFragment.getString(R.string.further_with_facebook));
            NightmodeTextView nightmodeTextViewD = (NightmodeTextView) loginEmailFragment.getViewById(R.id.fragmentLoginEmailFbButton);
            nightmodeTextViewD.applyCompoundDrawables(false);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean hideFacebook;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Map<String, Object> map = new HashMap<>();
            // The bundle is given the class loader of LoginEmailFragmentArgs before any value is
            // read from it.
            arguments.setClassLoader(LoginEmailFragmentArgs.class.getClassLoader());

            // Only a present key is copied into the map; a missing key makes the lookup below
            // return null.
            if (arguments.containsKey("hideFacebookButton")) {
                hideFacebook = arguments.getBoolean("hideFacebookButton");
                map.put("hideFacebookButton", Boolean.valueOf(hideFacebook));
            }

            Boolean bool = (Boolean) map.get("hideFacebookButton");
            // A null from the map becomes false, so hideFacebookButton is false both without
            // arguments and without the key.
            hideFacebook = (bool == null ? false : bool);
        } else hideFacebook = false;

        this.hideFacebookButton = hideFacebook;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_login_email, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NightmodeTextInputEditText) getViewById(R.id.fragmentLoginEmailInputEditText)).setOnEditorActionListener(new LoginEmailEditorListener(this));

        Context context = getContext();
        if (context != null) {
            PreferenceStore<String> preferenceStore = PrefKeys.accountSavedLogin;
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            // Reads the last saved login from preferences; null or empty leaves the field
            // untouched.
            CharSequence charSequence = preferenceStore.getValue(context);

            if (charSequence != null && charSequence.length() > 0) {
                ((NightmodeTextInputEditText) getViewById(R.id.fragmentLoginEmailInputEditText)).setText(charSequence);
                // Called after setText so the enabled check sees the prefilled address.
                applyEnabledState();
            }
        }

        // When hidden, the Facebook button and the "or" separator both go GONE and no click
        // listener is attached; otherwise only the listener is set and both stay visible.
        if (this.hideFacebookButton) {
            NightmodeTextView nightmodeTextView = (NightmodeTextView) getViewById(R.id.fragmentLoginEmailFbButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentLoginEmailFbButton");
            nightmodeTextView.setVisibility(View.GONE);
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) getViewById(R.id.fragmentLoginEmailOrButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView2, "fragmentLoginEmailOrButton");
            nightmodeTextView2.setVisibility(View.GONE);
        } else {
            ((NightmodeTextView) getViewById(R.id.fragmentLoginEmailFbButton)).setOnClickListener(new FacebookButtonClickListener(this));
        }
        // Both events are logged every time the view is created, not when a button is tapped.
        AppUtils.Helpers.logEvent("login - action - continue button tapped");
        AppUtils.Helpers.logEventWithParams("login - action - login button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "continue")});

        ((NightmodeTextView) getViewById(R.id.fragmentLoginEmailNoAccountButton)).setOnClickListener(new LoginEmailRegisterClickListener(this));
        // Runs again at the end so the continue button matches the field whether or not a saved
        // login was filled in.
        applyEnabledState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout so a recreated one is searched afresh.
        clearCache();
    }

    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) hashMap.clear();
    }

    public View getViewById(int id) {
        // The map is created on first use and keys are boxed Integer view ids.
        if (this.viewCache == null) this.viewCache = new HashMap<>();
        Map<Object,Object> map = this.viewCache;

        // A cached null counts as a miss, so an id that is absent is searched again on every call.
        View view = (View) map.get(id);
        if (view == null) {
            View rootView = getView();
            // With no root view, either not yet created or already destroyed, null is returned
            // without caching.
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            map.put(id,view);
        }
        return view;
    }
}
