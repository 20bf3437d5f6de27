/*
 * Zero-argument Kotlin function that calls the owning CountdownTask's callback with "00" for
 * hours, minutes and seconds; CountdownTask posts it while its reference date is still ahead.
 */
package app.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZeroTimeCallback extends Lambda implements Function0 {
    public final CountdownTask owner;

    public ZeroTimeCallback(CountdownTask destination) {
        super(0);
        this.owner = destination;
    }

    @Override
    public Object invoke() {
        this.owner.callback.invoke("00", "00", "00");
        return Unit.INSTANCE;
    }
}
