/*
 * Creates a new MapActivateAlertView on each invoke call, built with the context of the
 * MapActivateAlertContainerView held in container; kinds 0 to 3 all produce the same kind of view.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

public final class MapActivateAlertViewFactory extends Lambda implements Function0 {
    /**
     * Cast to MapActivateAlertContainerView only inside invoke, so a wrong type fails on first
     * use, not at construction.
     */
    public final Object container;
    public final int kind;

    public MapActivateAlertViewFactory(int kind, Object container) {
        super(0);
        this.kind = kind;
        this.container = container;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                return new MapActivateAlertView(((MapActivateAlertContainerView) this.container).getContext());
            default:
                // Any other kind throws a NullPointerException when invoked.
                throw null;
        }
    }
}
