package app.list.item.report;

import app.model.item.ListItem;

import app.core.popup.state.config.ReportConfig;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

/**
 * Wrapper in which a report can be encapsulated, together with a ReportConfig.
 *
 * @see app.model.item.ListItem
 */
public final class ReportRowItem implements ListItem {

    public BaseReport report;

    public boolean expanded;

    public ReportConfig filter;

    /**
     * The first match wins, so when a report matches several types the earlier check decides.
     * Reports matching no listed type return 1000.
     */
    @Override
    public int getCount() {
        if (report instanceof TrafficJam) { return 1008; }
        if (report instanceof AvgSpeedCheck) { return 1002; }
        if (report instanceof CitsBridgeClosed) { return 1003; }
        if (report instanceof CitsLaneClosed) { return 1004; }
        if (report instanceof Incident) { return 1005; }
        if (report instanceof WelreNix) { return 1006; }
        if (report instanceof GalbeZo) { return 1007; }
        return 1000;
    }

    @Override
    public int getItemId() {
        // A null report or a null filter throws here.
        int hashCode = report.hashCode();
        // Combine the ReportConfig's boolean flags
        ReportConfig config = filter;
        // Boolean.hashCode is 1231 for true and 1237 for false. Equal terms cancel under XOR, so
        // the ten flags reduce to their parity. An even number of true flags gives 0, and an odd
        // number gives 1231 ^ 1237 = 6. For example, all false gives 0.
        int i = Boolean.valueOf(config.showIcon).hashCode() ^ Boolean.valueOf(config.showText).hashCode()
                ^ Boolean.valueOf(config.showDistance).hashCode() ^ Boolean.valueOf(config.showHmp).hashCode()
                ^ Boolean.valueOf(config.showRoad).hashCode() ^ Boolean.valueOf(config.showProgress).hashCode()
                ^ Boolean.valueOf(config.showProgressText).hashCode() ^ Boolean.valueOf(config.showDetails).hashCode()
                        ^ Boolean.valueOf(config.multiLineDetails).hashCode() ^ Boolean.valueOf(config.showReason).hashCode();
        return hashCode ^ i;
    }
}
