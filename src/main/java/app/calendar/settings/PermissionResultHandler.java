/*
 * Two-argument callback that receives a permission name and whether it was granted. On a grant, it
 * calls the permission fragment's onPermissionAccepted, which swaps in the calendar overview. On a
 * denial, it does nothing, so the permission screen stays.
 */
package app.calendar.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultHandler extends Lambda implements Function2 {
    public final ConnectCalendarClickListener clickListener;

    public PermissionResultHandler(ConnectCalendarClickListener connectCalendarClickListener) {
        super(2);
        this.clickListener = connectCalendarClickListener;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String permission = (String) obj;
        boolean granted = ((Boolean) obj2).booleanValue();
        // A null permission name throws a NullPointerException from Kotlin's parameter check.
        if (permission == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 0>");
            throw null;
        } else if (granted) {
            Function0 callback = this.clickListener.fragment.onPermissionAccepted;
            // An unset callback throws UninitializedPropertyAccessException rather than ignoring
            // the grant.
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onPermissionAcceptedCallback");
                throw null;
            }
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
