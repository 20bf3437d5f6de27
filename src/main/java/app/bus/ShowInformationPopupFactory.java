package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBus;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Supplies the bus that asks for the information popup, also created with 1.
 */
public final class ShowInformationPopupFactory extends Lambda implements Function0<EventBus<PopupMovementState>> {
    public static final ShowInformationPopupFactory INSTANCE = new ShowInformationPopupFactory();

    public ShowInformationPopupFactory() {
        super(0);
    }

    @Override
    public EventBus<PopupMovementState> invoke() {
        return new EventBus<>("ShowInformationPopup", 1);
    }
}
