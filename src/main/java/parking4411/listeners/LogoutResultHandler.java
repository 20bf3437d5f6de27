/*
 * Completion callback for the logout request; whatever boolean the service reports, it finishes
 * the activity held by the owning LogoutClickListener.
 */
package parking4411.listeners;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LogoutResultHandler extends Lambda implements Function1 {
    public final LogoutClickListener owner;

    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();

       owner.activity.finish();

        return Unit.INSTANCE;
    }

    public LogoutResultHandler(LogoutClickListener logoutClickListener) {
        super(1);
        this.owner = logoutClickListener;
    }
}
