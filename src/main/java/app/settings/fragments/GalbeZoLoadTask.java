/*
 * Builds the rows of the speed trap history list off the main thread and installs them on the main
 * thread. doInBackground fetches the reports through the fragment and wraps each one as a list
 * item. onPostExecute puts a summary label on top and hands the whole list to the fragment's
 * adapter.
 */
package app.settings.fragments;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import report.sort.distance.ReportDistanceComparator;

import app.list.item.report.galbezo.GalbeZoVariantItem;
import app.list.labels.LabelListItem;

import nl.talririx.fmcore.data.model.reports.GalbeZo;

public class GalbeZoLoadTask extends AsyncTask<Void, Void, List> {
    public final GalbeZoHistoryFragment owner;

    public GalbeZoLoadTask(GalbeZoHistoryFragment galbeZoHistoryFragment) {
        this.owner = galbeZoHistoryFragment;
    }

    @Override
    public List doInBackground(Void[] voidArr) {
        ArrayList items = new ArrayList();
        // If the fragment is detached or has no context, nothing is fetched and an empty list goes
        // on to onPostExecute.
        if (this.owner.isAdded() && this.owner.getContext() != null) {
            List speedTraps = GalbeZoHistoryFragment.getSpeedTraps(this.owner);
            if (speedTraps != null) {
                Iterator iterator = speedTraps.iterator();
                while (iterator.hasNext()) {
                    items.add(new GalbeZoVariantItem((GalbeZo) iterator.next()));
                }
            }
        }
        // Collections.sort is stable, so after sorting by ReportDistanceComparator the name order
        // from fetchSpeedTraps survives among items that compare equal.
        Collections.sort(items, new ReportDistanceComparator());
        return items;
    }

    @Override
    public void onPostExecute(List list) {
        List list2 = list;
        // Results that arrive after the fragment is no longer added are dropped.
        if (this.owner.isAdded()) {
            // size is read before the label is inserted, so it counts only reports. Three reports
            // give the plural text with 3, one gives the singular text, and zero gives the
            // no-speed-traps text; in every case the label becomes row 0.
            int size = list2.size();
            if (size > 0) {
                if (size == 1) {
                    list2.add(0, new LabelListItem(String.format(this.owner.getText(R.string.flitshistorie_1_speed_trap_on).toString(), new Object[]{GalbeZoHistoryFragment.getDateString(this.owner)})));
                } else {
                    list2.add(0, new LabelListItem(String.format(this.owner.getText(R.string.flitshistorie_x_speed_trap_on).toString(), new Object[]{Integer.valueOf(size), GalbeZoHistoryFragment.getDateString(this.owner)})));
                }
                GalbeZoHistoryFragment.getAdapter(this.owner).updateItems(list2);
            } else {
                list2.add(0, new LabelListItem(String.format(this.owner.getText(R.string.flitshistorie_no_speed_trap_on).toString(), new Object[]{GalbeZoHistoryFragment.getDateString(this.owner)})));
                GalbeZoHistoryFragment.getAdapter(this.owner).updateItems(list2);
            }
        }
    }
}
