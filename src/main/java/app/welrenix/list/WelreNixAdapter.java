/*
 * RecyclerView adapter showing one dashboard row per WelreNix report, with a single view type.
 */
package app.welrenix.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.list.item.report.welrenix.WelreNixItem;
import app.reports.welrenix.DashboardWelreNixViewHolder;
import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelreNixAdapter extends RecyclerView.Adapter {
    //region Fields

    public List<WelreNix> reports;

    //endregion

    //region Constructor

    public WelreNixAdapter(List<WelreNix> speedcams) {
        // The list is held by reference; its size at each call sets the item count.
        this.reports = speedcams;
    }

    //endregion

    //region View builder

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder; each report is wrapped
        // in a new WelreNixItem before binding.
        DashboardWelreNixViewHolder portraitHolder = (DashboardWelreNixViewHolder) holder;
        portraitHolder.bind(new WelreNixItem(reports.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardWelreNixViewHolder(parent);
    }

    //endregion
}
