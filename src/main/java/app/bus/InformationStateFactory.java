package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBus;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Supplies the information state bus; its second argument is 1, unlike most buses here.
 */
public final class InformationStateFactory extends Lambda implements Function0<EventBus<PopupMovementState>> {
    public static final InformationStateFactory INSTANCE = new InformationStateFactory();

    public InformationStateFactory() {
        super(0);
    }

    @Override
    public EventBus<PopupMovementState> invoke() {
        return new EventBus<>("InformationState", 1);
    }
}
