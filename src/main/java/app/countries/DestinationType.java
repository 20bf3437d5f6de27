/*
 * Enum of destination kinds, each carrying a fixed int value, plus a mapper that turns a
 * DestinationItem.DestinationGroup into the constant of the same name. Callers reach the one
 * shared mapper through the static converter field.
 */
package app.countries;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.models.data.destinations.DestinationItem;

public enum DestinationType {
    HOME(1),
    WORK(2),
    /**
     * OTHER carries 0, while HOME and WORK carry 1 and 2, so value does not follow declaration
     * order and cannot be swapped for ordinal().
     */
    OTHER(0);
    
    public static final DestinationTypeMapper converter = new DestinationTypeMapper(null);
    public final int value;
    
    DestinationType(int value) {
        this.value = value;
    }

    public static final class DestinationTypeMapper {
        public DestinationTypeMapper(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Maps each group to the type of the same name. A null argument reaches Intrinsics.checkNotNullParameter and
         * then throw null, so it fails with NullPointerException.
         */
        public final DestinationType toDestinationGroup(DestinationItem.DestinationGroup destinationItemGroup) {
            if (destinationItemGroup == null) {
                Intrinsics.checkNotNullParameter(null, "destinationItemGroup");
                throw null;
            }
            switch (destinationItemGroup) {
                case HOME:
                    return DestinationType.HOME;
                case WORK:
                    return DestinationType.WORK;
                case OTHER:
                    return DestinationType.OTHER;
                default:
                    // Any group constant other than the three listed cases ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
