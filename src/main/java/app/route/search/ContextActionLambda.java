/*
 * Zero-argument Kotlin function that calls toggle on the navigation-directions preference, using
 * the owning route item fragment's context. When the fragment has no context, for example after it
 * is detached, nothing is toggled. In both cases it returns Unit.
 */
package app.route.search;

import android.content.Context;

import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final RouteItemFragment owner;

    @Override
    public Unit invoke() {
        Context context = owner.getContext();
        if (context != null) {
            PreferenceStore preference = PrefKeys.enableNavigationDirections;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            preference.toggle(context);
        }
        return Unit.INSTANCE;
    }

    public ContextActionLambda(RouteItemFragment routeItemFragment) {
        super(0);
        this.owner = routeItemFragment;
    }
}
