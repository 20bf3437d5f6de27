/*
 * Receives the suggestion toggle as a Boolean: it stores it on the dashboard view and then
 * recomputes the view's visibility. It returns Unit.
 */
package app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.views.Parking4411DashboardView;

public final class Parking4411ToggleAction extends Lambda implements Function1 {
    public final Parking4411DashboardView view;

    public Parking4411ToggleAction(Parking4411DashboardView parking4411DashboardView) {
        super(1);
        this.view = parking4411DashboardView;
    }

    @Override
    public Object invoke(Object obj) {
        // The unboxing throws NullPointerException if the argument is null. The flag is stored
        // before updateVisibility so the new value is taken into account.
        Parking4411DashboardView.setSuggestionEnabled(this.view, ((Boolean) obj).booleanValue());
        Parking4411DashboardView.updateVisibility(this.view);
        return Unit.INSTANCE;
    }
}
