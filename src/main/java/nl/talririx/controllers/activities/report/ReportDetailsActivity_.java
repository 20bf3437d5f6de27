package nl.talririx.controllers.activities.report;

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

import p.a.a.b.c_2;

/**
 * Subclass that reads the report extra, binds views after setContentView and offers an intent
 * builder.
 */
public final class ReportDetailsActivity_ extends ReportDetailsActivity implements p.a.a.b.a_2, p.a.a.b.b_2 {
    public final c_2 injectionHelper = new c_2();

    @Override
    public <T_UIThread extends View> T_UIThread a(int viewId) {
        return ((T_UIThread) (this.findViewById(viewId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 notifier = this.injectionHelper;
        c_2 previousNotifier = c_2.a;
        // This activity's helper is made current only for the creation steps, and the previous one
        // is put back before setContentView.
        c_2.a = notifier;
        c_2.a((p.a.a.b.b_2) this);
        new DefaultWelreNixManager(this);
        new ContextReporter(this);
        // The report is read before super.onCreate, so it is there before any view setup.
        loadReportFromExtras();
        super.onCreate(savedInstanceState);
        c_2 replacedNotifier = c_2.a;
        c_2.a = previousNotifier;
        setContentView(R.layout.activity_report_details);
    }

    public final void loadReportFromExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("mReport")) {
            // The report stays unset when the extra is missing or there are no extras at all, yet
            // setUpViews reads it.
            this.report = ((BaseReport) (extras.getParcelable("mReport")));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().c(layoutResID);
        // Every setContentView overload rebinds the views, which then runs setUpViews.
        this.injectionHelper.a(((p.a.a.b.a_2) (this)));
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().a(view);
        this.injectionHelper.a(((p.a.a.b.a_2) (this)));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().a(view, params);
        this.injectionHelper.a(((p.a.a.b.a_2) (this)));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the report but does not rebuild the views.
        this.loadReportFromExtras();
    }

    public static ReportDetailsActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new ReportDetailsActivity_.IntentBuilder(context);
    }

    @Override
    public void a(p.a.a.b.a_2 finder) {
        MapWrapperLayout mapContainer = ((MapWrapperLayout) (finder.a(R.id.mapContainer)));
        this.detailsView = ((ReportDetailsView) (finder.a(R.id.reportDetails)));
        this.titleView = ((TextView) (finder.a(android.R.id.title)));
        View view_backButton = finder.a(R.id.backButton);
        if (view_backButton != null) {
            // The back button is optional in the layout.
            view_backButton.setOnClickListener(new DetailsClickListener(this));
        }
        this.setUpViews();
    }

    public static class IntentBuilder extends p.a.a.a.a_2<ReportDetailsActivity_.IntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ReportDetailsActivity_.class);
        }

        public ReportDetailsActivity_.IntentBuilder withReport(BaseReport report) {
            b_4.putExtra("mReport", report);
            return this;
        }

        @Override
        public p.a.a.a.e_2 a(int requestCode) {
            // The launch goes through the support fragment first, then the platform fragment, then
            // the context; a plain context is started without a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b_4, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(b_4, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        Activity activity = ((Activity) a);
                        b.h.a.b_2.a(activity, b_4, requestCode, c);
                    } else {
                        a.startActivity(b_4, c);
                    }
                }
            }
            return new p.a.a.a.e_2(a);
        }
    }
}
