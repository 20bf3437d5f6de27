/*
 * Fills a compact row from a WelreNix report. Its description goes in the details and is hidden
 * when empty, and a nonzero icon code replaces the title icon with that code shown in the
 * max-speed view.
 */
package app.dashboard.traject;

import android.view.View;
import android.view.ViewGroup;

public final class WelreNixReportHolder extends CompactReportHolder {
    public WelreNixReportHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void updateDetails() {
        CharSequence text = getCurrentReport().asWelreNix().getDescription(detailsText.getContext());
        detailsText.setText(text);
        detailsText.setVisibility(detailsText.getText().length() > 0 ? View.VISIBLE : View.GONE);

        // A zero code leaves the icon and max-speed views as they were.
        if ( getCurrentReport().asWelreNix().getIconCode() != 0 ) {
            titleView.getMaxSpeedView().setVisibility(View.VISIBLE);
            titleView.getMaxSpeedView().setText(String.valueOf(getCurrentReport().asWelreNix().getIconCode()));
            titleView.getIconView().setVisibility(View.GONE);
        }
    }
}
