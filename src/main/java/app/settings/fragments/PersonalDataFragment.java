/*
 * Personal-data settings screen with two entries, right of inspection and right to forgetfulness.
 * onViewCreated wires each entry to a click listener that composes a support email.
 * buildUserIdText supplies the user-id line appended to both emails. sendForgetfulnessRequest is
 * the shared sender used by both the forgetfulness listener and its confirm action.
 */
package app.settings.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.account.AccountManager;
import app.profile.ProfileSource;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.ui.settings.SettingsBaseFragment;

public final class PersonalDataFragment extends SettingsBaseFragment {
    public HashMap _$_findViewCache;

    // Accessor used by the click listeners.
    public static final String getUserIdLabel(PersonalDataFragment fragment) {
        return fragment.buildUserIdText();
    }

    /**
     * Returns an empty string when there is no user service, so the email body then ends with the
     * resource text alone. The service is looked up twice.
     */
    public final String buildUserIdText() {
        if (AccountManager.getUserService(getContext()) != null) {
            ProfileSource userService = AccountManager.getUserService(getContext());
            // The account's object id is put into the id line; null goes in if the service
            // vanished between the two lookups.
            String userIdText = getString(R.string.gdpr_user_id, new Object[]{userService != null ? userService.getUserId() : null});
            Intrinsics.checkExpressionValueIsNotNull(userIdText, "getString(R.string.gdpr_\u2026count(context)?.objectId)");
            return userIdText;
        }
        return "";
    }

    @Override
    public String getTitle() {
        String title = getString(R.string.gdpr_personal_data);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.gdpr_personal_data)");
        return title;
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return layoutInflater.inflate(R.layout.fragment_settings_personal_data, viewGroup, false);
    }

    public static final void sendForgetfulnessRequest(PersonalDataFragment fragment, Context context) {
        String subject = fragment.getString(R.string.gdpr_right_to_forgetfulness);
        Intrinsics.checkExpressionValueIsNotNull(subject, "getString(R.string.gdpr_right_to_forgetfulness)");
        // The app name is read from the SDK's resources and inserted into the email text.
        String text = fragment.getString(R.string.gdpr_right_to_forgetfulness_email, new Object[]{fragment.getString(com.garvevo.mobilesdk.R.string.app_name)});

        // The user-id line is appended right after the text, with no separator added here.
        String userId = fragment.buildUserIdText();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(text);
        stringBuilder.append(userId);
        // The recipient is the support address for the current app variant.
        AppUtils.Helpers.sendEmail(context, AppVariant.supportEmail(), subject, stringBuilder.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // The root view is passed in so each listener takes its context from it.
        view.findViewById(R.id.rightOfInspection).setOnClickListener(new RightOfInspectionClickListener(this, view));
        view.findViewById(R.id.rightToForgetfulness).setOnClickListener(new ForgetfulnessClickListener(this, view));
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
