/*
 * Serves as the base for the report detail holders. The constructor inflates the layout it is
 * given and caches the views shared across layouts, each looked up by a fixed id. Callers use
 * bind, which wires the share listener and then hands off to the subclass's bindReport.
 * findViewById returns null for a view that a layout lacks. Only shareButton is null-checked here,
 * so setCloseButtonHidden expects a layout that has the close button.
 */
package app.report.detail.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class BaseReportViewHolder<T extends BaseReport> extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView contentView;
    public final TextView summaryView;
    public final Button shareButton;
    public final View shareContainer;
    public final View closeButton;

    public BaseReportViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        // With attachToRoot false, RecyclerView attaches the item view itself, while the view
        // still gets layout params from the parent.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        titleView = itemView.findViewById(android.R.id.title);
        contentView = itemView.findViewById(android.R.id.content);
        summaryView = itemView.findViewById(android.R.id.summary);
        shareButton = itemView.findViewById(R.id.shareReport);
        Button verifyButton = itemView.findViewById(R.id.verifyReport);
        shareContainer = itemView.findViewById(R.id.shareReportContainer);
        closeButton = itemView.findViewById(android.R.id.closeButton);
    }

    public void bind(final T report, View.OnClickListener shareClickListener) {
        // The null check lets layouts without a share button use this base class.
        if (shareButton != null) shareButton.setOnClickListener(shareClickListener);
        // The share listener is set first, then the subclass fills in the report-specific views.
        bindReport(report);
    }

    public abstract void bindReport(final T report);

    public void setCloseButtonHidden(boolean isHidden){
        // GONE takes the button out of the layout pass entirely instead of just leaving blank
        // space.
        closeButton.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
