/*
 * Handles taps on the overlay that covers the start screen's continue button while the consent
 * toggle is unchecked. It shows the accept-first error as a long toast and, when the fragment has
 * an analytics instance, logs WALKTHROUGH_COULDNT_ACCEPT.
 */
package app.walkthrough;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import lu.rtl.newmedia.rtltrafic.R;

public final class OverlayClickListener implements View.OnClickListener {
    public final View overlayView;
    public final WalkthroughStartFragment fragment;

    @Override
    public final void onClick(View view) {
        Toast.makeText(overlayView.getContext(), fragment.getString(R.string.gdpr_error_accept_first), Toast.LENGTH_LONG).show();
        // Analytics stays null unless tracking was enabled and a context existed in onViewCreated,
        // and logging is skipped in that case.
        FirebaseAnalytics analytics = WalkthroughStartFragment.accessAnalytics(fragment);
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("content", true);
            analytics.logEvent("WALKTHROUGH_COULDNT_ACCEPT", bundle);
        }
    }

    public OverlayClickListener(View overlayView, WalkthroughStartFragment fragment) {
        this.overlayView = overlayView;
        this.fragment = fragment;
    }
}
