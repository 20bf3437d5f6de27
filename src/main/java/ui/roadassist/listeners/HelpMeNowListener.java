/*
 * Click handler for RoadAssistActivity that hides the main layout, shows the hidden web view in
 * its place and logs an analytics event for the tap.
 */
package ui.roadassist.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;

import nl.talririx.controllers.activities.roadassist.RoadAssistActivity;

public final class HelpMeNowListener implements View.OnClickListener {

    public final RoadAssistActivity activity;

    public HelpMeNowListener(RoadAssistActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Swap the main layout for the hidden web view
        RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
        // GONE rather than INVISIBLE also drops the main layout from measurement, so it takes no
        // space while the web view is shown.
        mainLayout.setVisibility(RelativeLayout.GONE);

        WebView wv = activity.findViewById(R.id.hiddenWebviewLayout);
        wv.setVisibility(WebView.VISIBLE);

        AppUtils.Helpers.logEvent("roadassist - help me now");
    }
}
