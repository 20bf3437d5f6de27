/*
 * Kotlin function-reference object bound to a CalendarSettingsFragment. Invoking it swaps the
 * settings container to the calendar overview. The name, owner and signature methods only describe
 * the reference for Kotlin reflection.
 */
package app.calendar.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to CalendarSettingsFragment::onPermissionAccepted
public final class OnPermissionAcceptedReference extends FunctionReference implements Function0 {
    @Override
    public final String getName() {
        return "onPermissionAccepted";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CalendarSettingsFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onPermissionAccepted()V";
    }

    public OnPermissionAcceptedReference(CalendarSettingsFragment calendarSettingsFragment) {
        // Arity 0, with the fragment stored as the receiver that invoke casts back.
        super(0, calendarSettingsFragment);
    }

    @Override
    public Object invoke() {
        CalendarSettingsFragment.showOverviewFragment((CalendarSettingsFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
