package app.dashboard.traject;

import android.view.View;
import android.view.ViewGroup;

import app.config.contract.AppUtils;

import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * Incident row showing road, alert reason and a details line.
 */
public final class IncidentReportHolder extends CompactReportHolder {
    public IncidentReportHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void updateDetails() {
        titleView.setBindRoad(false);
        // The road is shown only when it passes isAnyCode; otherwise it is left empty and hidden.
        titleView.getRoadView().setText(AppUtils.Helpers.isAnyCode(getCurrentReport().asIncident().getRoad())
                ? getCurrentReport().asIncident().getRoad()
                : "");
        titleView.getRoadView().setVisibility(titleView.getRoadView().getText().length() > 0 && currentConfig.showRoad
                ? View.VISIBLE
                : View.GONE);

        Incident incident = getCurrentReport().asIncident();
        CharSequence builder = incident.getTypeAlertText(getContext());

        if (builder.length() > 0)
        {
            reasonText.setText(builder);
            reasonText.setVisibility(View.VISIBLE);
        }
        else
        {
            reasonText.setVisibility(View.GONE);
        }

        // With the road shown the details use the road name; otherwise the incident description
        // is used.
        detailsText.setText(titleView.getRoadView().getText().length() > 0
                ? getCurrentReport().asIncident().getRoadName()
                : getCurrentReport().asIncident().getShortDescription(detailsText.getContext()));
        detailsText.setVisibility(View.VISIBLE);
    }
}
