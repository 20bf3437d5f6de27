/*
 * A deferred log action built by NavigationLog.logDirection. It captures a direction instruction,
 * a context and the location where the instruction arrived. When it is invoked with a non-null
 * receiver, it writes both as JSON on one info line through the shared navigation logger.
 */
package app.navigation.checker;

import android.content.Context;
import android.location.Location;

import app.navigation.DirectionInstruction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.slf4j.Logger;

public final class DirectionLogAction extends Lambda implements Function1 {
    public final Context context;
    public final DirectionInstruction direction;
    public final Location location;

    /**
     * The arguments come in the order direction, context, location, which differs from the field
     * order.
     */
    public DirectionLogAction(DirectionInstruction direction, Context context, Location location) {
        super(1);
        this.direction = direction;
        this.context = context;
        this.location = location;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            // Serialization to JSON happens when invoke runs, not when the action is built;
            // locationToJson gives an empty string here if the config is unavailable.
            logger.info(new StringBuilder().append("[DIRECTION] ")
                    .append(NavigationLog.directionToJson(this.direction))
                    .append(" [RECEIVED_AT_LOCATION] ")
                    .append(NavigationLog.locationToJson(this.context, this.location))
                    .toString());
        }
        return Unit.INSTANCE;
    }
}
