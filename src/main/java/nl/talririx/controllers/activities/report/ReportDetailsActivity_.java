/*
 * Adds view injection and intent parsing on top of ReportDetailsActivity in the AndroidAnnotations
 * style. onCreate installs its own OnViewChangedNotifier, registers the activity as a listener,
 * reads the report from the "mReport" extra and runs the parent setup before restoring the earlier
 * notifier. Each setContentView overload then notifies injectionHelper, which calls onViewChanged
 * to look up the views, hook the back button and run setUpViews. The nested IntentBuilder puts the
 * report under the same key and starts the activity from whichever fragment or context it holds.
 */
package nl.talririx.controllers.activities.report;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.ContextReporter;
import app.welrenix.DefaultWelreNixManager;
import app.listeners.report.DetailsClickListener;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.MapWrapperLayout;
import nl.talririx.views.ReportDetailsView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ReportDetailsActivity_ extends ReportDetailsActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Per-activity notifier; the setContentView overloads notify it directly, so onViewChanged
     * runs even after the global notifier is restored.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public <T_UIThread extends View> T_UIThread internalFindViewById(int viewId) {
        // Unchecked cast: the caller's expected type decides the view type, and a mismatch fails
        // only when the result is used.
        return ((T_UIThread) (this.findViewById(viewId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier notifier = this.injectionHelper;
        // The previous notifier is kept so it can be restored after super.onCreate; registration
        // goes to the notifier installed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Both helpers are built with this activity, and the instances are not kept.
        new DefaultWelreNixManager(this);
        new ContextReporter(this);
        // The report is read before super.onCreate and before the layout is set, so setUpViews can
        // use it.
        loadReportFromExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier replacedNotifier = OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, then onViewChanged, then setUpViews.
        setContentView(R.layout.activity_report_details);
    }

    /**
     * No extras, or no "mReport" key, leaves report as it was.
     */
    public final void loadReportFromExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("mReport")) {
            this.report = ((BaseReport) (extras.getParcelable("mReport")));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
        // Views can only be looked up after the delegate has inflated the layout, so notification
        // follows it.
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().setContentView(view, params);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the report when it carries "mReport".
        this.loadReportFromExtras();
    }

    public static ReportDetailsActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ReportDetailsActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        MapWrapperLayout mapContainer = ((MapWrapperLayout) (finder.internalFindViewById(R.id.mapContainer)));
        this.detailsView = ((ReportDetailsView) (finder.internalFindViewById(R.id.reportDetails)));
        // The title view uses the platform title id, not an app id.
        this.titleView = ((TextView) (finder.internalFindViewById(android.R.id.title)));
        View view_backButton = finder.internalFindViewById(R.id.backButton);
        // The back button is optional in the layout, so no listener is set when it is absent.
        if (view_backButton != null) {
            view_backButton.setOnClickListener(new DetailsClickListener(this));
        }
        // Runs last because setUpViews reads the detailsView and titleView assigned above.
        this.setUpViews();
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ReportDetailsActivity_.IntentBuilder> {
        /**
         * When set, these fragments launch the activity instead of the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ReportDetailsActivity_.class);
        }

        /**
         * Uses the same "mReport" key that loadReportFromExtras reads.
         */
        public ReportDetailsActivity_.IntentBuilder withReport(BaseReport report) {
            intent.putExtra("mReport", report);
            return this;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context; a
            // non-Activity context starts without a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context drops the request code, so no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
