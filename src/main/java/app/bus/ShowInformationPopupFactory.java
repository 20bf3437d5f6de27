package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the bus that asks for the information popup, also created with 1.
 */
public final class ShowInformationPopupFactory extends Lambda<EventBus<PopupMovementState>> implements Function0<EventBus<PopupMovementState>> {
    public static final ShowInformationPopupFactory INSTANCE = new ShowInformationPopupFactory();

    public ShowInformationPopupFactory() {
        super(0);
    }

    @Override
    public EventBus<PopupMovementState> invoke() {
        return new EventBus<>("ShowInformationPopup", 1);
    }
}
