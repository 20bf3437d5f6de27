/*
 * Sets the route suggestion view's touched flag to true whenever the connection state is INTERNET
 * and to false for any other state.
 */
package app.ui;

import n.a.f.o.connection.ConnectionState;

import nl.talririx.views.RouteSuggestionView;

import rx.functions.Action1;

public final class RouteSuggestionInternetAction<T> implements Action1 {
    public final RouteSuggestionView view;

    public RouteSuggestionInternetAction(RouteSuggestionView routeSuggestionView) {
        this.view = routeSuggestionView;
    }

    @Override
    public final void call(Object obj) {
        RouteSuggestionView routeSuggestionView = this.view;
        // The flag is overwritten on every emission. RouteSuggestionDestinationAction reads it as
        // a condition for choosing a destination.
        routeSuggestionView.touched = (((ConnectionState) obj) == ConnectionState.INTERNET);
    }
}
