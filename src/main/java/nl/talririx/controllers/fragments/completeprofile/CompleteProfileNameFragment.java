/*
 * Collects a first name while the profile is completed and sends it through the ProfileSource that
 * AccountManager returns when the fragment is built. The continue action calls saveName, which
 * puts the button into its loading state and passes the field text and a NameResultListener to
 * updateFirstName. showError, given a field-name resource, shows an error dialog only while the
 * fragment is still attached. onViewCreated wires the editor action and the later button. Every
 * view lookup goes through getViewById, whose cache is emptied in onDestroyView so a recreated
 * layout never gets views from the old one.
 */
package nl.talririx.controllers.fragments.completeprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.profile.ProfileSource;
import app.account.AccountManager;
import app.dialog.listeners.InformationDialog;
import app.ui.input.BaseFormFragment;
import app.ui.completeprofile.NameEditorActionListener;
import app.ui.completeprofile.NameResultListener;
import app.ui.completeprofile.SkipNameClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import app.util.LocalizedText;

public final class CompleteProfileNameFragment extends BaseFormFragment {
    /**
     * Looked up once in the constructor; saveName checks it for null before each send.
     */
    public final ProfileSource userService;

    public CompleteProfileNameFragment() {
        super();
        this.userService = AccountManager.getUserService(getContext());
    }

    // Accessors used by the listener classes
    public static final void access$setLoading(CompleteProfileNameFragment fragment, boolean loading) {
        fragment.setLoading(loading);
    }

    public static final void access$saveName(CompleteProfileNameFragment fragment) {
        fragment.saveName();
    }

    @Override
    public boolean isActionEnabled() {
        // Always true, so the continue action stays available even with an empty field, and an
        // empty name goes out as an empty string.
        return true;
    }

    @Override
    public void onActionClick() {
        saveName();
    }

    @Override
    public NightmodeTextView getTextView() {
        // These accessors give the base form class the button, clear icon, layout and field of
        // this layout by id; each returns null while no view exists.
        return (NightmodeTextView) getViewById(R.id.fragmentCompleteProfileNameContinueButton);
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) getViewById(R.id.fragmentCompleteProfileNameCancel);
    }

    @Override
    public TextInputLayout getInputLayout() {
        return (NightmodeTextInputLayout) getViewById(R.id.fragmentCompleteProfileNameLayout);
    }

    @Override
    public TextInputEditText getEditText() {
        return (NightmodeTextInputEditText) getViewById(R.id.fragmentCompleteProfileNameInputEditText);
    }

    public final void saveName() {
        // Without a userService nothing is sent, so the button keeps its label.
        if (this.userService == null) return;
        // Loading is switched on before the request and the label is cleared; nothing in this
        // method switches it off again, so that needs a later setLoading(false).
        setLoading(true);
        NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) getViewById(R.id.fragmentCompleteProfileNameInputEditText);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextInputEditText, "fragmentCompleteProfileNameInputEditText");
        // String.valueOf turns the editable into a plain string at send time; the text is not
        // trimmed.
        String text = String.valueOf(nightmodeTextInputEditText.getText());
        this.userService.updateFirstName(text, new NameResultListener(this));
    }

    public final void setLoading(boolean loading) {
        // The branches mirror each other: true shows the spinner and blanks the button label,
        // false hides the spinner with GONE, freeing its space, and puts back the localized
        // continue label.
        if (loading) {
            ProgressBar progressBar = (ProgressBar) getViewById(R.id.fragmentCompleteProfileNameContinueButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentCompleteProfileNameContinueButtonProgress");
            progressBar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) getViewById(R.id.fragmentCompleteProfileNameContinueButton);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "fragmentCompleteProfileNameContinueButton");
            nightmodeTextView.setText("");
        } else {
            ProgressBar progressBar = (ProgressBar) getViewById(R.id.fragmentCompleteProfileNameContinueButtonProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "fragmentCompleteProfileNameContinueButtonProgress");
            progressBar.setVisibility(View.GONE);
            LocalizedText.setLocalizedText((NightmodeTextView) getViewById(R.id.fragmentCompleteProfileNameContinueButton),
                    "fragmentCompleteProfileNameContinueButton", this, R.string.action_continue);
        }
    }

    public static final void showError(CompleteProfileNameFragment completeProfileNameFragment, int fieldNameResId) {
        Context context = completeProfileNameFragment.getContext();
        // Does nothing when the fragment is detached or has no context, so a callback that arrives
        // after the screen has closed shows no dialog.
        if (!completeProfileNameFragment.isAdded() || context == null) return;

        String title = completeProfileNameFragment.getString(R.string.oops);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.oops)");
        // The field name is resolved from fieldNameResId and formatted into the error text, so one
        // message string serves any profile field.
        String message = completeProfileNameFragment.getString(R.string.error_updating_user_field, completeProfileNameFragment.getString(fieldNameResId));
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.error…etString(fieldNameResId))");
        InformationDialog informationDialog = new InformationDialog(context, title, message, null, null, 24);
        informationDialog.show();
    }

    @Override
    public String getTitle() {
        // Empty title, so the base class gets no heading text for this screen.
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_complete_profile_name, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NightmodeTextInputEditText) getViewById(R.id.fragmentCompleteProfileNameInputEditText)).setOnEditorActionListener(new NameEditorActionListener(this));
        ((NightmodeTextView) getViewById(R.id.fragmentCompleteProfileNameLaterButton)).setOnClickListener(new SkipNameClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view being destroyed; clearing them here makes the next
        // getViewById search the new view.
        clearCache();
    }

    /**
     * Maps boxed view ids to views; it is created lazily and shared by every accessor.
     */
    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) hashMap.clear();
    }

    public View getViewById(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap<>();
        Map<Object,Object> map = this.viewCache;

        // A stored null counts as a miss, so an id that was not found before is searched again on
        // the next call.
        View view = (View) map.get(id);
        if (view == null) {
            View rootView = getView();
            // Before onCreateView or after onDestroyView there is no root view; null is returned
            // and nothing is cached.
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            map.put(id,view);
        }
        return view;
    }
}
