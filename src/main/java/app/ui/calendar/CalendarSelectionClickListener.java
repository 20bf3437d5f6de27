/*
 * Makes a tap anywhere on a calendar selection row act like a tap on its checkbox. It calls
 * performClick on the checkbox, which toggles it and fires its checked-change listener.
 */
package app.ui.calendar;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import lu.rtl.newmedia.rtltrafic.R;

public final class CalendarSelectionClickListener implements android.view.View.OnClickListener {
    public final CalendarSelectionViewHolder holder;

    public CalendarSelectionClickListener(CalendarSelectionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.holder.itemView;
        ((AppCompatCheckBox)itemView.findViewById(R.id.calendarCheckBox)).performClick();
    }
}
