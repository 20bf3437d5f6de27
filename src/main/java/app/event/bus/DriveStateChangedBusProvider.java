package app.event.bus;

import event.bus.EventBusSubscriber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the drive state event bus when its lazy holder is first read.
 */
public final class DriveStateChangedBusProvider extends Lambda implements Function0 {

    public static final DriveStateChangedBusProvider INSTANCE = new DriveStateChangedBusProvider();

    @Override
    public Object invoke() {
        return new EventBusSubscriber<>("DriveStateChanged", 0);
    }

    public DriveStateChangedBusProvider() {
        super(0);
    }
}
