/*
 * Section header row that inflates the header layout and finds its RoadView once in the
 * constructor. On bind it casts the item to HeaderItem and shows its text; any other ListItem type
 * makes the cast throw ClassCastException.
 */
package app.dashboard.traject;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.list.item.report.HeaderItem;
import app.model.item.ListItem;

import nl.talririx.views.RoadView;

public final class HeaderReportHolder extends BaseViewHolder {
    public final RoadView roadView;

    public HeaderReportHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report_header_view, parent, false));

        roadView = itemView.findViewById(R.id.reportHeaderRoadView);
    }

    @Override
    public void bind(ListItem listItem) {
        HeaderItem item = (HeaderItem) listItem;

        roadView.setText(item.text);
    }
}
