package app.ui.dashboard;

import java.util.ArrayList;

import lu.rtl.newmedia.rtltrafic.R;

import m.c.b.l_2;

import nl.talririx.views.SmileyView;

/**
 * Shows the built items in the smiley view, on the UI thread.
 */
public final class SmileyUpdateLambda extends l_2 implements m.c.a.b_2 {
    public final ReportsLoadLambda owner;
    public final ArrayList reports;

    public SmileyUpdateLambda(ReportsLoadLambda reportsLoadLambda, ArrayList arrayList) {
        super(1);
        this.owner = reportsLoadLambda;
        this.reports = arrayList;
    }

    @Override
    public Object invoke(Object object) {
        // The fragment may be detached by the time this runs on the UI thread. Then the built
        // items are dropped.
        if (owner.dashboard.isAdded()) {
            SmileyView smileyView = (SmileyView) owner.dashboard.findViewCached(R.id.smileyView);
            if (smileyView != null) {
                smileyView.setItems(reports);
            }
        }
        return m.l_2.a;
    }
}
