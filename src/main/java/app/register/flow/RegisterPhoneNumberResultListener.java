/*
 * Receives the outcome of phone verification on the phone-number step. A positive result moves on
 * to the code step, carrying the registration details kept on the fragment, the prefix and number
 * from its views, and the result under "code". Anything else logs the failure and shows an error
 * dialog.
 */
package app.register.flow;

import androidx.navigation.Navigation;
import android.content.Context;
import android.view.View;

import app.config.contract.AppUtils;
import app.phone.PhoneVerifier;
import app.dialog.listeners.InformationDialog;

import androidx.navigation.NavController;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterPhoneNumberFragment;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterPhoneNumberResultListener implements PhoneVerifier.VerificationCallback {
    public final RegisterPhoneNumberFragment fragment;

    @Override
    public final void onResult(int codeResult) {
        // Skipped once the fragment is detached, since its view and context are used below.
        if (this.fragment.isAdded()) {
            // The progress indicator is hidden before branching, for success and failure alike.
            RegisterPhoneNumberFragment.setProgressVisible(this.fragment, false);
            // Only values above zero count as success; 0 and negatives fall through to the error
            // dialog.
            if (codeResult > 0) {
                View view = this.fragment.getView();
                if (view != null) {
                    NavController navController = Navigation.findNavController(view);
                    // The prefix view's text and the number field are read when the result
                    // arrives, not when verification started.
                    ActionToRegisterCodeFragment directions = new ActionToRegisterCodeFragment(RegisterPhoneNumberFragment.getEmail(this.fragment), RegisterPhoneNumberFragment.getPassword(this.fragment), RegisterPhoneNumberFragment.getFirstName(this.fragment), RegisterPhoneNumberFragment.getLastName(this.fragment), ((NightmodeTextView) this.fragment.requireView().findViewById(R.id.registerPhoneNumberFragmentNumberPrefix)).getText().toString(), String.valueOf(((NightmodeEditText) this.fragment.requireView().findViewById(R.id.registerPhoneNumberFragmentEditText)).getText()), ((NightmodeTextView) this.fragment.requireView().findViewById(R.id.registerPhoneNumberFragmentNumberPrefix)).getText().toString(), null);
                    // The result is added to the directions' values map after construction, before
                    // navigating.
                    directions.values.put("code", codeResult);
                    navController.navigate(directions);
                    return;
                }
                return;
            }
            AppUtils.Helpers.logEvent("register touring - action - phone validation failed");
            Context context = this.fragment.getContext();
            // Without a context the failure is logged but no dialog appears.
            if (context != null) {
                InformationDialog dialog = new InformationDialog(context, R.string.oops, R.string.error_phone_nr_no_connection, Integer.valueOf(R.string.action_close), null, 16);
                dialog.show();
            }
        }
    }

    public RegisterPhoneNumberResultListener(RegisterPhoneNumberFragment registerPhoneNumberFragment) {
        this.fragment = registerPhoneNumberFragment;
    }
}
