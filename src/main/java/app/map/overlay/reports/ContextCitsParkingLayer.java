/*
 * CitsParkingLayer bound to a given Context, which it keeps and also assigns to the inherited
 * context used to start activities.
 */
package app.map.overlay.reports;

import android.content.Context;

public final class ContextCitsParkingLayer extends CitsParkingLayer {
    public Context layerContext;

    public ContextCitsParkingLayer(Context context) {
        this.layerContext = context;
        this.context = this.layerContext;
    }
}
