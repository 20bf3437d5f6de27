/*
 * Receives Boolean hide signals and applies them to the navigation direction layout as an override
 * visibility: true gives GONE and false gives VISIBLE.
 */
package app.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.NavigationDirectionLayout;

import rx.functions.Action1;

public final class NavigationDirectionVisibilityAction<T> implements Action1 {
    public final NavigationDirectionLayout layout;

    public NavigationDirectionVisibilityAction(NavigationDirectionLayout navigationDirectionLayout) {
        this.layout = navigationDirectionLayout;
    }

    @Override
    public final void call(Object obj) {
        Boolean hide = (Boolean) obj;
        NavigationDirectionLayout navigationDirectionLayout = this.layout;
        // A null emission fails this Kotlin null check and throws NullPointerException before the
        // cast value is unboxed.
        Intrinsics.checkNotNullExpressionValue(hide, "hide");
        NavigationDirectionLayout.setOverrideVisibility(navigationDirectionLayout, (hide.booleanValue() ? View.GONE : View.VISIBLE));
    }
}
