/*
 * Title row that inflates the title report layout; each bind casts the item to TitleItem and sets
 * its title on the reportTitle view.
 */
package app.dashboard.traject;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base.BaseViewHolder;
import app.list.item.report.TitleItem;
import app.model.item.ListItem;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class TitleReportHolder extends BaseViewHolder {
    public TitleReportHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title_report, parent, false));
    }

    @Override
    public void bind(ListItem listItem) {
        TitleItem item = (TitleItem) listItem;

        // The view is looked up again on every bind instead of being kept in a field.
        NightmodeTextView reportTitle = itemView.findViewById(R.id.reportTitle);
        reportTitle.setText(item.title);
    }
}
