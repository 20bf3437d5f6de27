/*
 * Kotlin two-argument callback that passes a lane-closed item and its active flag to the
 * AlertNotifier's lane-closed alert, using the owning service's context.
 */
package app.cits.service;

import android.content.Context;

import app.config2.ConfigAccess;
import eltemex.AlertNotifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public final class LaneClosedAction extends Lambda<Unit> implements Function2<CitsLaneClosed, Boolean, Unit> {
    public final BaseCitsService provider;

    public LaneClosedAction(BaseCitsService service) {
        // super(2) declares the arity of two that Function2 expects.
        super(2);
        this.provider = service;
    }

    @Override
    public final Unit invoke(CitsLaneClosed p1, Boolean p2) {
        CitsLaneClosed citsLaneClosed = p1;
        // The Boolean is unboxed before the lane item is null-checked, so a null flag throws
        // NullPointerException first.
        boolean active = p2.booleanValue();
        if (citsLaneClosed != null) {
            AlertNotifier nCtx = (AlertNotifier) ConfigAccess.getAnalyticsConfig();
            Context context = this.provider.context;
            nCtx.showLaneClosedAlert(context, citsLaneClosed, active);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "laneClosed");
        throw null;
    }
}
