/*
 * Shifts the navigation layout vertically by each translation value from the stream, but only in
 * portrait. In landscape the values are dropped and the layout keeps its current offset.
 */
package app.ui;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.config.contract.AppUtils;

import nl.talririx.views.NavigationDirectionLayout;

import rx.functions.Action1;

public final class NavigationTranslationSubscriber<T> implements Action1 {
    public final NavigationDirectionLayout navigationDirectionLayout;

    public NavigationTranslationSubscriber(NavigationDirectionLayout navigationDirectionLayout) {
        this.navigationDirectionLayout = navigationDirectionLayout;
    }

    @Override
    public void call(Object o) {
        Float translationY = (Float) o;
        if (AppUtils.Helpers.isPortrait(this.navigationDirectionLayout.getContext())) {
            LinearLayout linearLayout = this.navigationDirectionLayout;
            // The value is null-checked before unboxing, so a null Float fails with the checker's
            // exception rather than an unboxing error.
            Intrinsics.checkNotNullExpressionValue(translationY, "translationY");
            linearLayout.setTranslationY(translationY.floatValue());
        }
    }
}
