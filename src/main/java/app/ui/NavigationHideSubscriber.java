/*
 * Hides the navigation layout when a route event arrives without a route. Events that carry a
 * route leave the visibility unchanged, and this class never shows the layout again.
 */
package app.ui;

import android.view.View;
import app.event.bus.RouteEvent;

import nl.talririx.views.NavigationDirectionLayout;

import rx.functions.Action1;

public final class NavigationHideSubscriber<T> implements Action1 {
    public final NavigationDirectionLayout navigationDirectionLayout;

    public NavigationHideSubscriber(NavigationDirectionLayout navigationDirectionLayout) {
        this.navigationDirectionLayout = navigationDirectionLayout;
    }

    @Override
    public void call(Object o) {
        if (((RouteEvent) o).route == null) {
            this.navigationDirectionLayout.setVisibility(View.GONE);
        }
    }
}
