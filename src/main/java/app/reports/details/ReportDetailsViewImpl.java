/*
 * Concrete details view bound to a Context, which also serves as the presenter's context. show and
 * hide do no view work themselves. They queue a ReportDetailsUpdater or a HideDetailsRunnable on
 * the UI thread through UiThreadExecutor, with no delay and an empty id.
 */
package app.reports.details;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

import app.welrenix.DefaultWelreNixManager;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ReportDetailsViewImpl extends ReportDetailsView2 {
    public Context hostContext;

    public ReportDetailsViewImpl(Context context) {
        this.hostContext = context;
        this.presenter = new DefaultWelreNixManager(this.hostContext);
        this.context = this.hostContext;
    }

    @Override
    public void show(BaseReport baseReport, boolean instantCamera) {
        UiThreadExecutor.runTask("", new ReportDetailsUpdater(this, baseReport, instantCamera), 0L);
    }

    @Override
    public void hide() {
        UiThreadExecutor.runTask("", new HideDetailsRunnable(this), 0L);
    }
}
