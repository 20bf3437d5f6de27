/*
 * Applies each direction instruction from the stream to the navigation layout. When the
 * instruction type is NONE, it hides the layout instead.
 */
package app.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.navigation.DirectionInstruction;
import app.route.model.RouteInstruction;

import nl.talririx.views.NavigationDirectionLayout;

import rx.functions.Action1;

public final class NavigationDirectionSubscriber<T> implements Action1 {
    public final NavigationDirectionLayout navigationDirectionLayout;

    public NavigationDirectionSubscriber(NavigationDirectionLayout navigationDirectionLayout) {
        this.navigationDirectionLayout = navigationDirectionLayout;
    }

    @Override
    public void call(Object o) {
        DirectionInstruction directionInstruction = (DirectionInstruction) o;
        // The NONE case returns before applyInstruction is reached. This subscriber itself never
        // makes the layout visible again, so hiding it here is one-way from this class's side.
        if (RouteInstruction.NONE == directionInstruction.getType()) {
            this.navigationDirectionLayout.setVisibility(View.GONE);
            return;
        }
        NavigationDirectionLayout navigationDirectionLayout = this.navigationDirectionLayout;
        Intrinsics.checkNotNullExpressionValue(directionInstruction, "newDirection");
        NavigationDirectionLayout.applyInstruction(navigationDirectionLayout, directionInstruction);
    }
}
