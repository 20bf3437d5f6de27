/*
 * Generic list row that inflates a given layout, remembers the bound report and opens the report
 * details screen when tapped. bind works out whether the report changed, installs the click
 * listener and then hands the item and that flag to the subclass's bindItem.
 */
package app.dashboard.traject;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.BaseViewHolder;
import app.list.item.report.ReportItem;
import event.bus.SubscriptionManager;

import nl.talririx.controllers.activities.report.ReportDetailsActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public abstract class ClickableReportHolder<T extends ReportItem> extends BaseViewHolder<T> {
    public BaseReport currentReport;
    public final SubscriptionManager subscriptions;

    public ClickableReportHolder(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));

        subscriptions = new SubscriptionManager();
    }

    @Override
    public void bind(T item) {
        // True on the first bind, because equals against a null currentReport is false, and true
        // whenever the row now shows a different report. Subclasses can use it to animate only on
        // change.
        boolean doAnimation = !item.report.equals(currentReport);
        currentReport = item.report;

        itemView.setOnClickListener(v -> {
            if ( item.report instanceof CitsLaneClosed ) {
                return; // Disable click on lane closed.
            }

            ReportDetailsActivity_.IntentBuilder builder = ReportDetailsActivity_.createIntentBuilder(getContext());
            builder.withReport(item.report);
            // The new-task flag is set on the builder's intent before start.
            builder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.start();
        });

        bindItem(item, doAnimation);
    }

    public abstract void bindItem(T item, boolean doAnimation);
}
