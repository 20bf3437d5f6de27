/*
 * Opens road assist when the driving-mode view is tapped. It uses the driving-mode view's own
 * context, and the clicked view passed in is ignored.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.misc.AppVariant;

import nl.talririx.views.DrivingModeView;

public final class DrivingModeClickListener implements View.OnClickListener {
    public final DrivingModeView drivingModeView;

    public DrivingModeClickListener(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.drivingModeView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        AppVariant.openRoadAssist(context);
    }
}
