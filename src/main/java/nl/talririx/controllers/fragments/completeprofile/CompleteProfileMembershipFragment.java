/*
 * Runs the membership step of profile completion. The user types a membership id; the continue
 * button submits it, and a later button skips. Submitting shows a spinner in place of the continue
 * label and passes the text to the profile together with a result listener. The static accessors
 * let the screen's listeners switch the spinner, submit again or show an error dialog. Views come
 * from an id cache that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.completeprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.profile.ProfileSource;
import app.account.AccountManager;
import app.profile2.UserProfileData2;
import app.dialog.listeners.InformationDialog;
import app.ui.completeprofile.MembershipEditorActionListener;
import app.ui.completeprofile.MembershipResultListener;
import app.ui.completeprofile.SkipMembershipClickListener;
import app.ui.input.BaseFormFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class CompleteProfileMembershipFragment extends BaseFormFragment {
    /**
     * Set while the instance is being built. It may be null, which submitMembership checks before
     * using it.
     */
    public final ProfileSource account = AccountManager.getUserService(getContext());
    public HashMap viewCache;

    // Accessors used by the listeners of this screen
    public static final void setLoading(CompleteProfileMembershipFragment fragment, boolean loading) {
        // Static entry points for the screen's listeners; they forward to the instance methods.
        fragment.setLoading(loading);
    }

    public static final void submitMembership(CompleteProfileMembershipFragment fragment) {
        fragment.submitMembership();
    }

    public final void submitMembership() {
        // The spinner is turned on before the account check, so every path through this method
        // shows it first.
        setLoading(true);
        ProfileSource account = this.account;
        if (account != null) {
            // The account must be a UserProfileData2, since only that type offers setMembershipId
            // here.
            UserProfileData2 userAccount = (UserProfileData2) account;
            NightmodeTextInputEditText nightmodeTextInputEditText = (NightmodeTextInputEditText) findViewById(R.id.fragmentCompleteProfileMembershipInputEditText);
            // The field's text is sent as typed. On this path the spinner stays visible after the
            // call; this method does not clear it.
            userAccount.setMembershipId(String.valueOf(nightmodeTextInputEditText.getText()), new MembershipResultListener(this));
            return;
        }
        // With no account there is nothing to send, so the button goes back to its normal state at
        // once.
        setLoading(false);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.fragmentCompleteProfileMembershipContinueButtonProgress);
            progressBar.setVisibility(View.VISIBLE);
            TextView continueText = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileMembershipContinueButton);
            // The label is blanked so the spinner sits alone in the button.
            continueText.setText("");
            return;
        }
        ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.fragmentCompleteProfileMembershipContinueButtonProgress);
        // GONE rather than INVISIBLE, so the bar takes up no room once loading ends.
        progressBar2.setVisibility(View.GONE);
        NightmodeTextView continueButton = (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileMembershipContinueButton);
        // The label is restored from resources rather than from the text blanked earlier.
        continueButton.setText(getString(R.string.action_continue));
    }

    public static final void showError(CompleteProfileMembershipFragment fragment, int fieldNameResId) {
        // Nothing is shown once the fragment is detached or has no context.
        if (fragment.isAdded()) {
            Context context = fragment.getContext();
            if (context != null) {
                String string = fragment.getString(R.string.oops);
                String message = fragment.getString(R.string.error_updating_user_field, fragment.getString(fieldNameResId));
                // Unlike the gender step, this dialog carries a close action.
                new InformationDialog(context, string, message, Integer.valueOf(R.string.action_close), null, 16).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_membership, container, false);
    }

    @Override
    public TextInputLayout getInputLayout() {
        // Unlike the other steps, this one has a real text field, so the input layout, the edit
        // text and the clear icon are that field's views.
        return (NightmodeTextInputLayout) findViewById(R.id.fragmentCompleteProfileMembershipLayout);
    }

    @Override
    public TextInputEditText getEditText() {
        return (NightmodeTextInputEditText) findViewById(R.id.fragmentCompleteProfileMembershipInputEditText);
    }

    @Override
    public NightmodeTextView getTextView() {
        return (NightmodeTextView) findViewById(R.id.fragmentCompleteProfileMembershipContinueButton);
    }

    @Override
    public boolean isActionEnabled() {
        return true;
    }

    @Override
    public ImageView getClearIcon() {
        return (NightmodeImageView) findViewById(R.id.fragmentCompleteProfileMembershipCancel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NightmodeTextInputEditText) findViewById(R.id.fragmentCompleteProfileMembershipInputEditText)).setOnEditorActionListener(new MembershipEditorActionListener(this));
        ((NightmodeTextView) findViewById(R.id.fragmentCompleteProfileMembershipLaterButton)).setOnClickListener(new SkipMembershipClickListener(this));
    }

    @Override
    public void onActionClick() {
        // Continue takes the same submit path as the static submitMembership accessor.
        submitMembership();
    }

    /**
     * Cached lookup: a null entry counts as a miss and is searched again, and with no root view
     * the result is null and nothing is cached.
     */
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache along with the view keeps a later view hierarchy from getting views
        // of the old one.
        clearCache();
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public String getTitle() {
        return "";
    }
}
