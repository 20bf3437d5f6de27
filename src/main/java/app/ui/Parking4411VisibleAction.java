/*
 * Receives Boolean visibility signals for the parking suggestion, passes each to
 * onSuggestionChanged and then recomputes the dashboard view's visibility.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.Parking4411DashboardView;

import rx.functions.Action1;

public final class Parking4411VisibleAction<T> implements Action1 {
    public final Parking4411DashboardView view;

    public Parking4411VisibleAction(Parking4411DashboardView parking4411DashboardView) {
        this.view = parking4411DashboardView;
    }

    @Override
    public final void call(Object obj) {
        Boolean visible = (Boolean) obj;
        Parking4411DashboardView parking4411DashboardView = this.view;
        // A null emission fails this Kotlin check and throws NullPointerException, so neither the
        // suggestion nor the visibility changes.
        Intrinsics.checkNotNullExpressionValue(visible, "visible");
        Parking4411DashboardView.onSuggestionChanged(parking4411DashboardView, visible.booleanValue());
        Parking4411DashboardView.updateVisibility(this.view);
    }
}
