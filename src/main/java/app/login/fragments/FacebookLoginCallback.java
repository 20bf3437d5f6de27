/*
 * Finishes Facebook sign-in once subscription validation reports back. It reaches the login
 * fragment through the result handler and that handler's button listener. It restores the Facebook
 * button and the loading indicator, then closes the host activity on success or reports a
 * registration error on failure. The outcome comes only from the success flag captured when the
 * account service answered; done does not read the map or the exception passed to it.
 */
package app.login.fragments;

import androidx.navigation.Navigation;
import android.view.View;
import android.widget.TextView;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.model.LoginResult;
import app.config.contract.AppUtils;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class FacebookLoginCallback<T> implements FunctionCallback<Map<String, ? extends Object>> {
    public final FacebookLoginResultHandler parent;

    public final boolean success;

    public FacebookLoginCallback(FacebookLoginResultHandler facebookLoginResultHandler, boolean success) {
        this.parent = facebookLoginResultHandler;
        this.success = success;
    }

    @Override
    public void done(Map<String, ? extends Object> map, ParseException parseException) {
        // The button and loading state are restored before branching, so both outcomes leave the
        // screen usable again.
        NightmodeTextView fragmentLoginFbButton = (NightmodeTextView) this.parent.buttonListener.fragment.getViewById(R.id.fragmentLoginEmailFbButton);
        fragmentLoginFbButton.setClickable(true);
        LoginEmailFragment.setFacebookLoading(this.parent.buttonListener.fragment, false);
        if (this.success) {
            Helpers.logEvent("login - action - login facebook succeeded");
            View view = this.parent.view;
            if (view != null) {
                Navigation.findNavController(view);
            }
            this.parent.activity.finish();
            return;
        }
        // On failure the reason is logged and the registration-failed account error is shown in
        // the fragment's context, and the screen stays open.
        Helpers.logEventWithParams("login - action - login facebook failed", new AnalyticsParam[]{new AnalyticsParam("Reason", "Parse registration failed")});
        AppUtils.Helpers.showAccountError(this.parent.buttonListener.fragment.getContext(), LoginResult.ERROR_PARSE_REGISTER_FAILED);
    }
}
