/*
 * Creates the InformationState bus for PopupMovementState values. It passes 1 as the second
 * argument, as ShowInformationPopupFactory does, where the other bus factories pass 0.
 * InformationBusHolder runs invoke lazily and caches the result.
 */
package app.bus;

import app.popup.PopupMovementState;
import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InformationStateFactory extends Lambda<EventBusSubscriber<PopupMovementState>> implements Function0<EventBusSubscriber<PopupMovementState>> {
    public static final InformationStateFactory INSTANCE = new InformationStateFactory();

    public InformationStateFactory() {
        super(0);
    }

    @Override
    public EventBusSubscriber<PopupMovementState> invoke() {
        return new EventBusSubscriber<>("InformationState", 1);
    }
}
