/*
 * Zero-argument Kotlin function that carries one tick's hour, minute and second strings and, when
 * invoked, passes them to the owning CountdownTask's callback and returns Unit.
 */
package app.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TickCallback extends Lambda implements Function0 {
    /**
     * The strings are fixed at construction, so a delayed invoke still reports the tick that
     * created it.
     */
    public final CountdownTask owner;
    public final String hours;
    public final String minutes;
    public final String seconds;

    public TickCallback(CountdownTask destination, String hours, String minutes, String seconds) {
        super(0);
        this.owner = destination;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public Object invoke() {
        this.owner.callback.invoke(this.hours, this.minutes, this.seconds);
        return Unit.INSTANCE;
    }
}
