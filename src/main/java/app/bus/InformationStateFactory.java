package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the information state bus; its second argument is 1, unlike most buses here.
 */
public final class InformationStateFactory extends Lambda<EventBus<PopupMovementState>> implements Function0<EventBus<PopupMovementState>> {
    public static final InformationStateFactory INSTANCE = new InformationStateFactory();

    public InformationStateFactory() {
        super(0);
    }

    @Override
    public EventBus<PopupMovementState> invoke() {
        return new EventBus<>("InformationState", 1);
    }
}
