/*
 * Handles clicks on the navigation feedback button. It logs an analytics event, then starts an
 * ACTION_VIEW intent for the URL in url_navigation_feedback through the fragment. If no app can
 * handle the intent, startActivity throws ActivityNotFoundException.
 */
package app.settings.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

public final class NavigationFeedbackListener implements View.OnClickListener {
    public final NavigationSettingsFragment fragment;

    @Override
    public final void onClick(View v) {
        AppUtils.Helpers.logEvent("settings - navigation - feedback");
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.fragment.getResources().getString(R.string.url_navigation_feedback))));
    }

    public NavigationFeedbackListener(NavigationSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
