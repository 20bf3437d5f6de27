/*
 * Click handler for the right-of-inspection entry. It builds the subject and body from string
 * resources, inserting the app name, and appends the user-id line through the fragment's accessor.
 * The result goes to the email helper with the support address. Unlike the forgetfulness path,
 * there is no subscription check and no confirmation step.
 */
package app.settings.fragments;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.misc.AppVariant;

public final class RightOfInspectionClickListener implements View.OnClickListener {
    public final PersonalDataFragment personalDataFragment;

    public final View view;

    public RightOfInspectionClickListener(PersonalDataFragment personalDataFragment, View view) {
        this.personalDataFragment = personalDataFragment;

        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        String subject = this.personalDataFragment.getString(R.string.gdpr_right_of_inspection);
        Intrinsics.checkExpressionValueIsNotNull(subject, "getString(R.string.gdpr_right_of_inspection)");

        // The app name from the SDK's resources fills the body's placeholder.
        String text = this.personalDataFragment.getString(R.string.gdpr_right_of_inspection_email, new Object[]{this.personalDataFragment.getString(com.garvevo.mobilesdk.R.string.app_name)});

        // An empty string when no user service is available.
        String userId = PersonalDataFragment.getUserIdLabel(this.personalDataFragment);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(text);
        stringBuilder.append(userId);
        text = stringBuilder.toString();
        // The context comes from the fragment's root view captured at construction, not from the
        // clicked view.
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        AppUtils.Helpers.sendEmail(context, AppVariant.supportEmail(), subject, text);
    }
}
