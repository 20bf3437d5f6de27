/*
 * A vertical, non-reversed LinearLayoutManager that reports no support for predictive item
 * animations, so RecyclerView does not run predictive animations with it.
 */
package nl.talririx.managers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public AnimationLinearLayoutManager(Context context) {
        super(checkContext(context), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Rejects a null context before the super constructor runs. checkNotNullParameter throws, so
     * the throw null is never reached.
     */
    private static Context checkContext(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        return context;
    }
}
