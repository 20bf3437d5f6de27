/*
 * Completes the Facebook registration once subscription validation calls back, first restoring the
 * email step's button. It then either navigates to the main screen and finishes the activity, or
 * logs the failure and shows an account error. It reaches the fragment, view and activity through
 * the login listener chain.
 */
package app.register.flow;

import androidx.navigation.Navigation;
import android.view.View;
import android.widget.TextView;

import app.core.AppUtilsKt;
import app.reports.model.AnalyticsParam;
import app.model.LoginResult;
import app.config.contract.AppUtils;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class FacebookRegisterCallback<T> implements FunctionCallback<Map<?, ?>> {
    public final FacebookLoginListener loginListener;
    public final boolean succeeded;

    public FacebookRegisterCallback(FacebookLoginListener facebookLoginListener, boolean succeeded) {
        this.loginListener = facebookLoginListener;
        this.succeeded = succeeded;
    }

    @Override
    public void done(Map<?, ?> result, ParseException e) {
        TextView textView = (NightmodeTextView) this.loginListener.clickListener.fragment.getCachedView(R.id.fragmentRegisterEmailFbButton);
        // The button is reset only while the fragment still returns the cached view.
        if (textView != null) {
            textView.setClickable(true);
            RegisterEmailFragment.setFacebookButtonLoading(this.loginListener.clickListener.fragment, false);
        }
        // The branch follows the login outcome captured at construction.
        if (this.succeeded) {
            AppUtils.Helpers.logEvent("register - action - facebook register succeeded");
            View view = this.loginListener.view;
            if (view != null) {
                Navigation.findNavController(view).navigate(AppUtilsKt.mainDrawerAction());
            }
            // The activity is finished whether or not navigation ran.
            this.loginListener.activity.finish();
            return;
        }
        // Any failed login ends here with the parse-registration-failed account error.
        AppUtils.Helpers.logEventWithParams("register - action - facebook register failed", new AnalyticsParam[]{new AnalyticsParam("Reason", "Parse registration failed")});
        AppUtils.Helpers.showAccountError(this.loginListener.clickListener.fragment.getContext(), LoginResult.ERROR_PARSE_REGISTER_FAILED);
    }
}
