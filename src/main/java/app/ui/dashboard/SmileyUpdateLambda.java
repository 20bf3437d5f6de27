/*
 * UI-thread step of a dashboard reload. It puts the items built by ReportsLoadLambda into the
 * smiley view and reaches the fragment through the loader that created it.
 */
package app.ui.dashboard;

import java.util.ArrayList;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Lambda;

import nl.talririx.views.SmileyView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the built items in the smiley view, on the UI thread.
 */
public final class SmileyUpdateLambda extends Lambda implements Function1 {
    public final ReportsLoadLambda owner;
    public final ArrayList reports;

    public SmileyUpdateLambda(ReportsLoadLambda reportsLoadLambda, ArrayList arrayList) {
        super(1);
        this.owner = reportsLoadLambda;
        this.reports = arrayList;
    }

    @Override
    public Object invoke(Object object) {
        // The fragment may have been detached while the background pass ran; in that case the
        // items are dropped.
        if (owner.dashboard.isAdded()) {
            SmileyView smileyView = (SmileyView) owner.dashboard.findViewCached(R.id.smileyView);
            // The cached lookup returns null when the fragment has no view, and the update is then
            // skipped.
            if (smileyView != null) {
                smileyView.setItems(reports);
            }
        }
        return Unit.INSTANCE;
    }
}
