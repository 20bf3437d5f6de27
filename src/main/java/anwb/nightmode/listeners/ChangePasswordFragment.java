/*
 * Screen for changing the account password, with fields for the current password, the new password
 * and its repeat. The getters below override BaseAccountFragment and expose the form's edit texts,
 * clear icons, input layouts and action text view. On submit, onActionClick checks the inputs
 * locally in a fixed order and reports only the first failure. If all checks pass, it logs in
 * again with the stored user name and the current password. The login receives a
 * PasswordVerifyCallback holding the account service and all three passwords. Views are looked up
 * through _$_findCachedViewById, whose cache is emptied in onDestroyView.
 */
package anwb.nightmode.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.profile.ProfileSource;
import app.account.AccountManager;
import app.callbacks.activity.NavigationCallbacks;
import app.dialog.alert.StyledAlertDialog;
import app.ui.input.BaseAccountFragment;
import app.config.contract.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;
import nl.talririx.views.nightmode.NightmodeTextInputLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import unnamed.DialogCancelHandler;

/**
 * Fragment to change the account password.
 */
public final class ChangePasswordFragment extends BaseAccountFragment {

    /**
     * The title reuses the string that setLoading shows on the continue button when not loading.
     */
    @Override public String getTitle() {
        return getString(R.string.edit_password);
    }

    @Override
    public void onActionClick() {
        // Returns early when detached, because the view lookups and getString below need an
        // attached fragment.
        if (!isAdded())
            return;

        // The spinner is turned on before validation. Every local failure branch turns it off
        // again, while the login branch leaves it on while the request runs.
        setLoading(true);

        //First verify current password is correct.
        final String currentPassword = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordCurrentInputEditText)).getText());
        final String newPassword = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewInputEditText)).getText());
        final String newPasswordAgain = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewAgainInputEditText)).getText());
        // Both services are fetched with the view's context, or with null when there is no view.
        final ProfileSource accountSource = AccountManager.getUserService(getView() != null ? getView().getContext() : null);
        final NavigationCallbacks accountRetroService = AccountManager.getAccountService(getView() != null ? getView().getContext() : null);
        boolean emptyFields = TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordAgain);
        if (emptyFields) {
            // Each alert in this method passes success=false, so showAlert also logs a failed
            // password-change event.
            setLoading(false);
            showAlert(R.string.oops,
                    R.string.error_not_all_fields_filled,
                    R.string.action_back,
                    false,
                    DialogCancelHandler.CANCEL_FIRST);
        } else if (!(Patterns.EMAIL_ADDRESS.matcher(accountSource.getUserName()).matches())) {
            // The stored user name must match the email pattern, because it is the name the login
            // below sends. Otherwise a generic unknown-error alert is shown.
            setLoading(false);
            showAlert(R.string.oops, R.string.unknown_error,
                    R.string.action_back,
                    false,
                    DialogCancelHandler.CANCEL_SECOND);
        } else if (!newPassword.equals(newPasswordAgain)) {
            setLoading(false);
            showAlert(R.string.oops,
                    R.string.error_passwords_dont_match,
                    R.string.action_back,
                    false,
                    DialogCancelHandler.CANCEL_THIRD);
        } else
            //Verify creds
            accountRetroService.logIn(accountSource.getUserName(), currentPassword,
                    new PasswordVerifyCallback(this, accountRetroService, currentPassword, newPassword, newPasswordAgain));

    }

    //Check if form filled in properly.
    @Override
    public boolean isActionEnabled() {
        // True only when all three fields are non-empty and each passes AppUtils.Helpers.isValidPassword;
        // any single failure makes the whole form invalid.
        boolean validField1 = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordCurrentInputEditText)).getText()).length() > 0;
        boolean validField2 = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewInputEditText)).getText()).length() > 0;
        boolean validField3 = String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewAgainInputEditText)).getText()).length() > 0;
        // The current password must pass the same isValidPassword check as the two new entries
        // before the action is enabled.
        boolean validFormat1 = AppUtils.Helpers.isValidPassword(String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordCurrentInputEditText)).getText()));
        boolean validFormat2 = AppUtils.Helpers.isValidPassword(String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewInputEditText)).getText()));
        boolean validFormat3 = AppUtils.Helpers.isValidPassword(String.valueOf(((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewAgainInputEditText)).getText()));
        return !validField1 || !validField2 || !validField3 || !validFormat1 || !validFormat2 || !validFormat3
                ? false : true;
    }

    @Override
    public NightmodeTextView getTextView() {
        // The continue button is a text view, and setLoading swaps its text for the spinner.
        return (NightmodeTextView) _$_findCachedViewById(R.id.accountChangePasswordContinueButton);
    }

    @Override
    public ImageView[] getClearIcons() {
        // The clear icons, edit texts and input layouts are each returned in the order current,
        // new, repeat, so index 1 refers to the new-password field in all three arrays.
        return new ImageView[]{(NightmodeImageView) _$_findCachedViewById(R.id.accountChangePasswordCurrentCancel),
                (NightmodeImageView) _$_findCachedViewById(R.id.accountChangePasswordNewCancel),
                (NightmodeImageView) _$_findCachedViewById(R.id.accountChangePasswordNewAgainCancel)};
    }

    @Override
    public EditText[] getEditTexts() {
        return new EditText[]{(NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordCurrentInputEditText),
                (NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewInputEditText),
                (NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewAgainInputEditText)};
    }

    @Override
    public TextInputLayout[] getInputLayouts() {
        return new TextInputLayout[]{(NightmodeTextInputLayout) _$_findCachedViewById(R.id.accountChangePasswordCurrentLayout),
                (NightmodeTextInputLayout) _$_findCachedViewById(R.id.accountChangePasswordNewLayout),
                (NightmodeTextInputLayout) _$_findCachedViewById(R.id.accountChangePasswordNewAgainLayout)};
    }



    /**
     * Passing attachToRoot=false returns the inflated view without adding it, and the fragment
     * framework attaches it to the container.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //Inflate our current layout first.
        return inflater.inflate(R.layout.fragment_account_change_password, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so cached views from the destroyed hierarchy are dropped. Without
        // this, lookups after the view is recreated would return views from the old layout.
        clearCache();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = getContext();

        //Show profile picture if it exists in account.
        if (AccountManager.getUserService(context) != null) {
            final Bitmap profile = AccountManager.getUserService(context).getAvatar();
            // The same bitmap is set for the day and night drawables, so the avatar does not
            // change in night mode.
            if (profile != null) {
                ((NightmodeCircleImageView) _$_findCachedViewById(R.id.accountChangePasswordProfile)).setDayDrawable(profile);
                ((NightmodeCircleImageView) _$_findCachedViewById(R.id.accountChangePasswordProfile)).setNightDrawable(profile);
            }
        }


        //Key listener on the last field
        ((NightmodeTextInputEditText) _$_findCachedViewById(R.id.accountChangePasswordNewAgainInputEditText)).setOnKeyListener(new EnterKeyListener(this));

    }



    //Set progress indicator
    public final void setLoading(final boolean loading) {
        ((ProgressBar) _$_findCachedViewById(R.id.accountChangePasswordProgress)).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((NightmodeTextView) _$_findCachedViewById(R.id.accountChangePasswordContinueButton)).setText(loading ? "" : getString(R.string.edit_password));
    }

    /**
     * Builds a styled alert with one positive button whose click goes to callback through a
     * DialogClickAdapter. It then logs a password-change analytics event with the given success
     * flag.
     */
    public final void showAlert(final int title, final int message, final int button, final boolean success, final Function2<? super DialogInterface, ? super Integer, Unit> callback) {

        final Context context = getContext();

        // With no context, no dialog is shown, but the analytics event at the end is still logged.
        if (context != null) {
            AlertDialog.Builder ab = new StyledAlertDialog(context);
            ab.setTitle(title);
            ab.setMessage(message);
            ab.setPositiveButton(button, new DialogClickAdapter(title, message, button, callback));
            ab.show();
        }

        Helpers.logEventWithParams("account - wachtwoord wijzigen",
                new AnalyticsParam("success", success ? "true" : "false"));

    }

    @Override
    public void clearCache() {
        // The null check is needed because the map is created only on the first lookup.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Returns the view with this id from the current root view and stores each lookup in
     * _$_findViewCache by Integer id. Returns null without touching the cache when there is no
     * root view.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        // A cached null is treated as a miss, so an id that was not found earlier is looked up
        // again on the next call.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * A raw HashMap from Integer view id to View, created on the first lookup and emptied by
     * clearCache.
     */
    public HashMap _$_findViewCache;
}
