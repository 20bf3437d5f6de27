/*
 * Kotlin function reference object for the fragment's showReportDetails, taking one report.
 * Invoking it stops following the user and opens the report details sheet in the fragment's state
 * holder. It then sets a ReportCameraAnimator for the report as the holder's item-selected action,
 * shows the holder and clears the fragment handler's queue. The remaining overrides give Kotlin
 * reflection the owner class, name and JVM signature of the referenced function.
 */
package app.mapscreen.listeners;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.Unit;

import app.dialog.report.ReportDetailsSheet;
import app.valsaren.map.ValsarenMapFragment;
import app.valsaren.map.ReportCameraAnimator;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Function reference for the fragment's showReportDetails; the receiver is cast to
 * ValsarenMapFragment, so it must be one.
 */
public final class ShowReportDetailsFunction extends FunctionReference implements Function1 {
        @Override
        public Object invoke(Object object) {
            ValsarenMapFragment valsarenMapFragment;
            BaseReport baseReport = (BaseReport)object;
            // A null report throws from the Kotlin null check before anything changes on screen.
            if (baseReport == null) {
                Intrinsics.checkNotNullParameter(null, "p1");
                throw null;
            }
            valsarenMapFragment = (ValsarenMapFragment) this.receiver;
            valsarenMapFragment.disableFollowing();
            ReportDetailsSheet.show(valsarenMapFragment.stateHolder, baseReport, null, false, 6);
            valsarenMapFragment.stateHolder.onItemSelected = new ReportCameraAnimator(valsarenMapFragment, baseReport);
            valsarenMapFragment.stateHolder.show(valsarenMapFragment.getContext());
            // Clearing the handler drops anything queued on it, such as a resume runnable from an
            // earlier gesture, so following does not restart while the details are shown.
            valsarenMapFragment.handler.removeCallbacksAndMessages(null);
            return Unit.INSTANCE;
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(BaseMapFragment.class);
        }

        @Override
        public final String getName() {
            return "showReportDetails";
        }

        @Override
        public final String getSignature() {
            return "showReportDetails(Lnl/talririx/fmcore/data/model/reports/BaseReport;)V";
        }

        public ShowReportDetailsFunction(BaseMapFragment baseMapFragment) {
            // Arity 1, with the fragment as the bound receiver that invoke reads back.
            super(1, baseMapFragment);
        }
    }
