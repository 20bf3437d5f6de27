/*
 * Pager adapter for report tabs, backed by three lists filled only through addPage so they stay
 * index-aligned: page, title and title resource id. Titles of report-list tabs get their current
 * report count appended. The page the pager last made primary is kept in currentFragment.
 */
package app.layout.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;
import nl.talririx.ui.reports.zalvelor.ReportListFragment;
import app.util.LocalizedText;

public class TabbedReportAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        return pages.size();
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Remembers the fragment the pager shows as primary so callers can reach the visible page.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    //region Fragment pager adapter members

    public final List<BaseFragment> pages;
    public final List<String> titles;
    public final List<Integer> titleResIds;

    public Fragment currentFragment;

    //endregion

    public TabbedReportAdapter(FragmentManager fm) {
        super(fm);

        pages = new ArrayList<>();
        titles = new ArrayList<>();
        titleResIds = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    public void addPage(BaseFragment page, String title, int resId) {
        pages.add(page);
        titles.add(title);
        titleResIds.add(resId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        BaseFragment currentPage = pages.get(position);

        // Tabs registered with the everything or trip-times id, and pages that are not a
        // ReportListFragment, keep their plain title.
        if (titleResIds.get(position) != R.integer.reports_tab_everything &&
                titleResIds.get(position) != R.integer.reports_tab_trip_times &&
                currentPage instanceof ReportListFragment) {
            ReportListFragment reportListFragment = (ReportListFragment) currentPage;
            int numberOfReports = reportListFragment.reports.size();
            // Example: with three reports, the format built from the title and "(%s)" gets "3" in
            // place of %s.
            String countedTitleFormat = LocalizedText.combine(title, "(%s)");

            title = String.format(countedTitleFormat, String.valueOf(numberOfReports));
        }
        return title;
    }
}
