/*
 * Shows one report as a shareable screen. The report comes from the arguments built by
 * newInstance, and a details view holder chosen by the report's type is bound and pinned to the
 * bottom of the details container. A SupportMapFragment is added as a child, and its ready
 * callback configures the map through ReportMapSetup. Views are found through an id cache that
 * onDestroyView empties, and a set finishOnResume makes the next onResume close the host activity.
 */
package app.report.share;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base2.BaseFragment;

import app.report.detail.view.AvgSpeedCheckViewHolder;
import app.report.detail.view.BaseReportViewHolder;
import app.report.detail.view.IncidentViewHolder;
import app.report.detail.view.WelreNixViewHolder;
import app.report.detail.view.GalbeZoViewHolder;
import app.report.detail.view.TrafficJamViewHolder;

import app.config.contract.AppUtils.Helpers;
import app.state.HmpState;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.WelreNix;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

public final class ReportShareFragment extends BaseFragment implements OnMapReadyCallback {
    private static final String ARGS_REPORT = "report";

    /**
     * Read from the arguments in onViewCreated; it is null when the arguments are missing or hold
     * no report, and then no details view is added.
     */
    public BaseReport report;
    public boolean finishOnResume = false;
    /**
     * Root view of the bound holder; it stays null for report types without a holder, and
     * onMapReady passes it on to ReportMapSetup.
     */
    public View itemView;

    /**
     * Maps view ids to found views for findCachedView; it is created on first lookup and emptied
     * when the view is destroyed.
     */
    public HashMap viewCache;

    public static final void setFinishOnResume(ReportShareFragment fragment, boolean finishOnResume) {
        fragment.finishOnResume = finishOnResume;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws the Kotlin null-parameter exception here.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }

        return inflater.inflate(R.layout.view_share_report, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed tree, so a recreated view is looked up
        // afresh.
        this.clearCache();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null) {
            Intrinsics.checkNotNullParameter(null, "googleMap");
        }

        // The map callback can arrive after the fragment has been removed, so setup runs only
        // while it is added.
        if (this.isAdded()) {
            Helpers.safeLet(this.report, this.getContext(), this.itemView, new ReportMapSetup(this, googleMap));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.finishOnResume) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }

        BaseReportViewHolder viewHolder = null;
        Bundle extras = this.getArguments();
        report = extras != null ? (BaseReport) extras.getParcelable(ARGS_REPORT) : null;

        if (report != null) {
            // Only these five report types get a details holder; any other subtype leaves
            // viewHolder null and no details panel is added.
            if (report instanceof GalbeZo) {
                viewHolder = new GalbeZoViewHolder(((RelativeLayout) this.findCachedView(R.id.detailsContainer)));
            } else if (report instanceof AvgSpeedCheck) {
                viewHolder = new AvgSpeedCheckViewHolder(((RelativeLayout) this.findCachedView(R.id.detailsContainer)));
            } else if (report instanceof Incident) {
                viewHolder = new IncidentViewHolder(((RelativeLayout) this.findCachedView(R.id.detailsContainer)));
            } else if (report instanceof WelreNix) {
                viewHolder = new WelreNixViewHolder(((RelativeLayout) this.findCachedView(R.id.detailsContainer)));
            } else if (report instanceof TrafficJam) {
                viewHolder = new TrafficJamViewHolder(((RelativeLayout) this.findCachedView(R.id.detailsContainer)));
            }

            if (viewHolder != null) {
                itemView = viewHolder.itemView;

                // The holder's share container is hidden and its share button unhooked, so the
                // details show no share action.
                viewHolder.shareContainer.setVisibility(View.GONE);
                if (viewHolder.shareButton != null) {
                    viewHolder.shareButton.setOnClickListener(null);
                }

                viewHolder.bindReport(report);
                viewHolder.itemView.setBackgroundColor(
                        ContextCompat.getColor(viewHolder.itemView.getContext(),
                                HmpState.nightModeActive ? R.color.nightmode_background_night : R.color.nightmode_background_day));

                // Pin the report details to the bottom of the container
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With MATCH_PARENT width and WRAP_CONTENT height, this rule anchors the details
                // card to the container's bottom edge.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                ((RelativeLayout) this.findCachedView(R.id.detailsContainer)).addView(viewHolder.itemView, params);
            }
        }

        SupportMapFragment supportMapFragment = new SupportMapFragment();
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapContainer, supportMapFragment);
        // commitAllowingStateLoss adds the map fragment even if state was already saved;
        // getMapAsync then calls onMapReady on this fragment once the map is available.
        fragmentTransaction.commitAllowingStateLoss();
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Builds the arguments Bundle that holds the report as a Parcelable under the key read by
     * onViewCreated; the caller attaches it to a fragment.
     */
    public static final Bundle newInstance(BaseReport reportForDetails) {
        if (reportForDetails == null) {
            Intrinsics.checkNotNullParameter(null, "reportForDetails");
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGS_REPORT, reportForDetails);
        return bundle;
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
        // A cache miss and a cached null look alike, so ids that findViewById cannot resolve are
        // searched again on every call.
        if (view == null) {
            View rootView = this.getView();
            // Before onCreateView or after onDestroyView there is no root, and null is returned
            // without touching the cache.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
