/*
 * Creates the ShowInformationPopup bus for PopupMovementState values, with 1 as its second
 * argument like InformationStateFactory. InformationBusHolder wraps INSTANCE in a lazy delegate,
 * so invoke runs on first access and the bus is cached.
 */
package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowInformationPopupFactory extends Lambda<EventBusSubscriber<PopupMovementState>> implements Function0<EventBusSubscriber<PopupMovementState>> {
    public static final ShowInformationPopupFactory INSTANCE = new ShowInformationPopupFactory();

    public ShowInformationPopupFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<PopupMovementState> invoke() {
        return new EventBusSubscriber<>("ShowInformationPopup", 1);
    }
}
