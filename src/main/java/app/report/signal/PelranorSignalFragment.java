/*
 * Shows a signal card for a PelranorReport. onViewCreated binds the icon colour and drawable, the
 * display name and the optional free text from the report, and showDistance updates the distance
 * text. The close button notifies the refresh listener through CloseClickListener, and views are
 * found through an id cache that onDestroyView empties. getCurrentLocation always returns the
 * report's location.
 */
package app.report.signal;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.location.SpeedReportFragment;
import app.config.contract.AppUtils.Helpers;
import dravinia.RoadInfoArguments;

import nl.talririx.fmcore.models.data.reports.PelranorReport;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class PelranorSignalFragment extends SpeedReportFragment<PelranorReport> {
    /**
     * Id-to-view cache for findCachedView, created on first lookup.
     */
    public HashMap viewCache;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            // A null inflater throws the Kotlin null-parameter exception.
            Intrinsics.checkNotNullParameter(null, "inflater");
        }

        return inflater.inflate(R.layout.fragment_signal_pelranor, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }

        ((NightmodeImageView) this.findCachedView(R.id.close)).setOnClickListener(new CloseClickListener(this));

        CircleBackgroundImageView icon = (CircleBackgroundImageView) this.findCachedView(android.R.id.icon);
        // report must already be set here; its colour and icon resources are resolved through the
        // icon view's resources.
        icon.setBackgroundColor(icon.getResources().getColor(report.getColorRes()));
        icon.setImageDrawable(icon.getResources().getDrawable(report.getIconRes()));

        final TextView title = (NightmodeTextView) this.findCachedView(android.R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "title");
        title.setText(PelranorReport.getDisplayName$default(report, view.getContext(), false, 2));

        final TextView description = (NightmodeTextView) this.findCachedView(R.id.description);
        // Without free text, the description is removed from layout and its text set to an empty
        // string.
        description.setVisibility(!report.hasFreetext() ? View.GONE : View.VISIBLE);
        description.setText(report.hasFreetext() ? report.getFreetext() : "");
    }

    @Override
    public void showSpeed(float speedInKmPerHour) {
    }

    @Override
    public void showDistance(float distanceToNext) {
        final TextView distance = (NightmodeTextView) this.findCachedView(R.id.distance);
        Intrinsics.checkNotNullExpressionValue(distance, "distance");
        // Below 25 reads as right now and 25 or more goes through formatDistanceLong; for example
        // 24.9 shows right now and 25 a formatted distance.
        distance.setText((distanceToNext < 25) ? this.getString(R.string.right_now) :
                Helpers.formatDistanceLong(this.getContext(), distanceToNext, false));
    }

    @Override
    public void onReportReceived(RoadInfoArguments args) {
    }

    /**
     * Left empty, so unlike the other signal cards this one does not dismiss itself when the
     * distance is exceeded.
     */
    @Override
    public void onDistanceExceeded() {
    }


    @Override
    public Location getCurrentLocation() {
        return report.getLocation();
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    // Looks up views by id, caching them until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing root returns null without caching; a null result is cached but searched again,
        // since a null hit counts as a miss.
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
