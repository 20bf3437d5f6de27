/*
 * Holds three int tables indexed by enum ordinal, filled once when the class loads: two for
 * ParkingLoginFragment.AuthMode and one for Language.
 */
package app.parking.location;

import language.Language;

// Lookup tables mapping enum ordinals to the branches of switch statements
public final class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[ParkingLoginFragment.AuthMode.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Each table maps an ordinal to a case number starting at 1, and constants not listed stay
        // 0, which matches no case. For example, LOGIN gives 1 and REGISTER gives 2 in both
        // AuthMode tables, while DUTCH gives 1 and FRENCH gives 2 in the Language table.
        $EnumSwitchMapping$0[ParkingLoginFragment.AuthMode.LOGIN.ordinal()] = 1;
        $EnumSwitchMapping$0[ParkingLoginFragment.AuthMode.REGISTER.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[Language.values().length];
        $EnumSwitchMapping$1[Language.DUTCH.ordinal()] = 1;
        $EnumSwitchMapping$1[Language.FRENCH.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[ParkingLoginFragment.AuthMode.values().length];
        $EnumSwitchMapping$2[ParkingLoginFragment.AuthMode.LOGIN.ordinal()] = 1;
        $EnumSwitchMapping$2[ParkingLoginFragment.AuthMode.REGISTER.ordinal()] = 2;
    }
}
