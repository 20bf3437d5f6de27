/*
 * Factory lambda given to LazyKt.lazy by AlertBusHolder; each invoke builds a new
 * EventBusSubscriber named BusAlertViewTranslateY with second argument 0.
 */
package app.alert.ui;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlertEventBusFactory extends Lambda implements Function0 {
    public static final AlertEventBusFactory INSTANCE = new AlertEventBusFactory();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("BusAlertViewTranslateY", 0);
    }

    public AlertEventBusFactory(){
        super(0);
    }
}
