/*
 * Binds an LbaCoordinateExt report into the LBA details layout. Title visibility and content text
 * come from its parent Lba, and the summary from the coordinate's own title.
 */
package app.report.detail.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Lba;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

/**
 * The RecyclerView ViewHolder used to display an LBA coordinate.
 */
public class LbaViewHolder extends BaseReportViewHolder {


    public LbaViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.view_details_lba);
    }

    @Override public void bindReport(BaseReport report) {
        final LbaCoordinateExt lbaCoord = (LbaCoordinateExt) report;
        final Lba lbaInfo = lbaCoord.getParentLba();
        // The title is shown only when a parent exists and its occurrences are not exactly 1.
        // INVISIBLE keeps the title's space, so the rows below do not shift.
        titleView.setVisibility(lbaInfo == null || lbaInfo.getOccurrences() ==  1 ? View.INVISIBLE : View.VISIBLE);
        // With no parent the content is set to an empty string, so text from an earlier bind does
        // not linger.
        contentView.setText(lbaInfo != null ? lbaInfo.getId() : "");
        summaryView.setText(lbaCoord.getTitle());
    }
}
