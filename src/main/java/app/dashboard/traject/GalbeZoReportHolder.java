/*
 * Fills a compact row from a GalbeZo report. It picks the title's road text and the details text
 * from the road name, comment and place, and shows an hmp speed only for GalbeZoHmp reports.
 */
package app.dashboard.traject;

import android.view.View;
import android.view.ViewGroup;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

public final class GalbeZoReportHolder extends CompactReportHolder {
    public GalbeZoReportHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void updateDetails() {
        // A road name that passes isAnyCode goes in the title, otherwise the place; null becomes
        // empty text, so the road view is hidden.
        if (currentConfig.showRoad) {
            String roadText = AppUtils.Helpers.isAnyCode(getCurrentReport().asGalbeZo().getRoadName())
                    ? getCurrentReport().asGalbeZo().getRoadName()
                    : getCurrentReport().asGalbeZo().getPlace();
            roadText = roadText != null ? roadText : "";

            titleView.getRoadView().setText(roadText);
            titleView.getRoadView().setVisibility(titleView.getRoadView().getText().length() > 0
                    ? View.VISIBLE
                    : View.GONE);
        }
        // Set even when showRoad is false; titleView.bind runs after this hook, so it sees the
        // flag.
        titleView.setBindRoad(false);

        // The details take what the title did not: with a coded road name they show the comment,
        // or the place when the comment is null, and otherwise the road name.
        String text = AppUtils.Helpers.isAnyCode(getCurrentReport().asGalbeZo().getRoadName())
                ? getCurrentReport().asGalbeZo().getComment() != null
                    ? getCurrentReport().asGalbeZo().getComment()
                    : getCurrentReport().asGalbeZo().getPlace()
                : getCurrentReport().asGalbeZo().getRoadName();
        detailsText.setText(text);
        detailsText.setVisibility(detailsText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        hmpView.setVisibility(View.VISIBLE);
        // Only GalbeZoHmp reports carry an hmp speed; others get empty text, which hides the
        // view below.
        hmpView.setText(getCurrentReport() instanceof GalbeZoHmp
                ? String.valueOf(getCurrentReport().asGalbeZoHmp().getHmpSpeed())
                : "");
        hmpView.setVisibility(hmpView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }
}
