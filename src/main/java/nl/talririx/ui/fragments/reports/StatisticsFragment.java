package nl.talririx.ui.fragments.reports;

import app.map.overview.ReportsFragment;
import nl.talririx.ui.fragments.base.controllers.ReportsSectionController;
import nl.talririx.ui.reports.zalvelor.ReportListFragment;

/**
 * The reports tab of the main screen: the report overview with one section per kind of report.
 * Collapsing a section (when the tab is tapped again) brings its list back to the top. Weather
 * warnings and favourite roads are part of the all-reports list.
 */
public class StatisticsFragment extends ReportsFragment {
    public ReportsSectionController activeController;
    /**
     * These initializers run after the ReportsFragment constructor, so each section keeps the list
     * fragment its tab field holds at that moment.
     */
    public final ReportsSectionController trafficController = new Section(trafficJamsTab);
    public final ReportsSectionController galbeZoController = new Section(speedTrapsTab);
    public final ReportsSectionController alrarexController = new Section(alraRexTab);
    /**
     * Weather and favourites share the all-reports list, so collapsing either scrolls that same
     * list.
     */
    public final ReportsSectionController weatherController = new Section(allReportsTab);
    public final ReportsSectionController favoritesController = new Section(allReportsTab);

    static final class Section implements ReportsSectionController {
        final ReportListFragment list;

        Section(ReportListFragment list) {
            this.list = list;
        }

        @Override
        public void collapse() {
            // The list has no RecyclerView before its view is created; there is nothing to scroll
            // then.
            if (list.recyclerView != null) {
                list.recyclerView.scrollToPosition(0);
            }
        }
    }
}
