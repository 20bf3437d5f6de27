/*
 * Base list row for a compact traffic report: it inflates one shared layout, looks up its
 * sub-views once and hides the optional parts. bind casts the item to ReportRowItem and stores its
 * report and ReportConfig. It then calls the updateDetails hook for subclasses, binds the title
 * and shows or hides the progress, details, hmp and reason sections from the config flags. Row
 * removals are animated through the AnimateViewHolder interface.
 */
package app.dashboard.traject;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.core.popup.state.config.ReportConfig;
import app.list.item.report.ReportRowItem;
import app.model.item.ListItem;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.CompactReportTitleView;
import nl.talririx.views.CustomArrowProgressBar;
import nl.talririx.views.HmpView;
import nl.talririx.views.nightmode.NightmodeTextView;

public abstract class CompactReportHolder extends BaseViewHolder implements jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder {
    /**
     * Report and config from the last bind, null before the first one. updateDetails overrides and
     * the helper actions read them, the report through getCurrentReport.
     */
    public BaseReport currentReport;
    public ReportConfig currentConfig;
    public final CompactReportTitleView titleView;
    public final LinearLayout reasonContainer;
    public final LinearLayout progressContainer;
    public final ConstraintLayout detailsContainer;
    public final ConstraintLayout detailsHmpContainer;
    public final LinearLayout progressTextContainer;
    public final CustomArrowProgressBar progressBar;
    public final NightmodeTextView progressText;
    /**
     * Subscriptions owned by this row; LaneClosedHolder adds to it on attach and clears it on
     * detach.
     */
    public final SubscriptionManager subscriptions;
    public final TextView reasonText;
    public final NightmodeTextView detailsText;
    public final HmpView hmpView;

    public CompactReportHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_compact_report, parent, false));
        reasonContainer = itemView.findViewById(R.id.reportViewReasonTextContainer);
        detailsContainer = itemView.findViewById(R.id.reportViewDetailsTextContainer);
        detailsHmpContainer = itemView.findViewById(R.id.reportViewDetailsTextHMPContainer);
        progressTextContainer = itemView.findViewById(R.id.reportViewProgressbarTextContainer);
        titleView = itemView.findViewById(R.id.reportTitleView);
        progressBar = itemView.findViewById(R.id.reportViewProgressbar);
        progressText = itemView.findViewById(R.id.reportViewProgressbarText);
        progressContainer = itemView.findViewById(R.id.progressBarContainer);
        reasonText = itemView.findViewById(R.id.reportViewReasonText);
        detailsText = itemView.findViewById(R.id.reportViewDetailsText);
        hmpView = itemView.findViewById(R.id.reportViewDetailsHmpView);
        subscriptions = new SubscriptionManager();

        // Starts with the title's distance, hmp and road views and every optional section hidden.
        // bind and the subclass hooks then turn on what the report and config need.
        titleView.getDistanceView().setVisibility(View.GONE);
        titleView.getHmpView().setVisibility(View.GONE);
        titleView.getRoadView().setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        reasonContainer.setVisibility(View.GONE);
        detailsContainer.setVisibility(View.GONE);

        this.itemView.setOnClickListener(new ReportDetailsClickListener(this));
    }

    public final BaseReport getCurrentReport() {
        return currentReport;
    }

    @Override
    public void bind(ListItem listItem) {
        ReportRowItem item = (ReportRowItem) listItem;
        currentReport = item.report;
        currentConfig = item.filter;
        // updateDetails runs before titleView.bind, so the title binding already sees any
        // setBindRoad flag and road text a subclass set in the hook.
        updateDetails();
        titleView.bind(currentConfig, currentReport, item.expanded);

        // The progress text shows only when both showProgress and showProgressText are set;
        // without showProgress both are hidden.
        if (currentConfig.showProgress) {
            progressContainer.setVisibility(View.VISIBLE);
            progressTextContainer.setVisibility(currentConfig.showProgressText ? View.VISIBLE : View.GONE);
        } else {
            progressContainer.setVisibility(View.GONE);
            progressTextContainer.setVisibility(View.GONE);
        }

        if (currentConfig.showDetails) {
            detailsContainer.setVisibility(View.VISIBLE);
            detailsHmpContainer.setVisibility(currentConfig.showHmp ? View.VISIBLE : View.GONE);

            // Multi-line details wrap to at most two lines. Hidden details are reset to single
            // line so a reused row does not keep an earlier multi-line setting.
            if (currentConfig.multiLineDetails) {
                detailsText.setSingleLine(false);
                detailsText.setMaxLines(2);
            } else {
                detailsText.setSingleLine(true);
            }
        } else {
            detailsContainer.setVisibility(View.GONE);
            detailsHmpContainer.setVisibility(View.GONE);
            detailsText.setSingleLine(true);
        }

        // The config decides the reason container, but reasonText inside it can still be hidden by
        // a subclass, as IncidentReportHolder does when the alert text is empty.
        reasonContainer.setVisibility(currentConfig.showReason ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook for subclasses to fill the type-specific title, details and progress views. It is
     * called on every bind after currentReport and currentConfig are set, and does nothing here.
     */
    public void updateDetails() {
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener) {
        // Animates only when holder.getAdapterPosition() is not 0: fades the row to alpha 0 over 300 ms and reports
        // to the given listener.
        if (holder.getAdapterPosition() != 0)
        {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(itemView);
            animator.alpha(0f);
            animator.setDuration(300L);
            animator.setListener(listener);
            animator.start();
        }
    }
}
