/*
 * Permission callback used by ReportDetailsSheet when sharing a report. When the storage
 * permission result arrives, a granted result logs a share event and starts the sharing activity
 * with the report's share data; a denied result does nothing.
 */
package app.dialog.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.config.contract.AppUtils;
import app.report.share.ReportShareFragment;

import nl.talririx.controllers.activities.sharing.SharingActivity_;
import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * This handler is invoked when the permissions check resolves. If they are granted, share has been
 * confirmed, thus the sharing activity is launched.
 */
public final class ShareConfirmHandler extends Lambda implements Function2 {
    public final Context context;
    public final BaseReport report;

    public ShareConfirmHandler(Context context, BaseReport report) {
        super(2);
        this.context = context;
        this.report = report;
    }

    /**
     * Generic entry point; it casts the first argument to String and unboxes the second, so a null
     * granted value throws a NullPointerException.
     */
    public Object invoke(Object permission, Object granted) {
        this.invoke((String) permission, ((Boolean) granted).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String permission, boolean granted) {
        // The permission name is not otherwise used, but a null one makes the call fail with an
        // exception.
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "<anonymous parameter 0>");
            throw null;
        } else {
            if (granted) {
                AppUtils.Helpers.logEvent("Detail - Delen");
                Context ctx = this.context;
                SharingActivity_.IntentBuilder intent = SharingActivity_.intentBuilder(ctx);
                intent.setSharingType(1);
                Bundle sharingData = ReportShareFragment.newInstance(this.report);
                intent.get().putExtra("sharingData", sharingData);
                // The new-task flag lets startActivity succeed from a context that is not an
                // activity.
                intent.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent.get());
            }
        }
    }
}
