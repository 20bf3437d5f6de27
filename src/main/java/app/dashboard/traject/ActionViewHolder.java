/*
 * Holds one expandable group row built from the list_item_action layout. Each bind sets a click
 * listener that runs the group's reports callback, turns the arrow to show whether the group is
 * expanded, and shows the group's title.
 */
package app.dashboard.traject;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseViewHolder;
import app.model.item.ListItem;
import app.list.item.report.ReportGroupItem;
import app.util.LocalizedText;

public final class ActionViewHolder extends BaseViewHolder {

	public ActionViewHolder(ViewGroup viewGroup) {
		super(LocalizedText.inflate(viewGroup, R.layout.list_item_action, viewGroup, false));
		if (viewGroup == null) {
			Intrinsics.checkNotNullParameter(null, "parent");
			throw null;
		}
	}

	@Override
	public void bind(ListItem listItem) {
		// Any item that is not a ReportGroupItem fails this cast with a ClassCastException; a null
		// item passes the cast and ends in the exception below.
		final ReportGroupItem action = (ReportGroupItem)listItem;
		if (action != null) {
			View itemView = this.itemView;
			itemView.setOnClickListener(new ActionClickListener(action));
			ImageView actionReportArrow = itemView.findViewById(R.id.actionReportArrow);
			Intrinsics.checkExpressionValueIsNotNull(actionReportArrow, "actionReportArrow");
			// 90 degrees when expanded and 0 when collapsed, set on every bind so a recycled row
			// does not keep the previous item's rotation.
			actionReportArrow.setRotation(action.expanded ? 90.0f : 0.0f);
			TextView actionReportText = itemView.findViewById(R.id.actionReportText);
			Intrinsics.checkExpressionValueIsNotNull(actionReportText, "actionReportText");
			actionReportText.setText(action.title);
		} else {
			Intrinsics.checkNotNullParameter(null, "listItem");
			throw null;
		}
	}
}
