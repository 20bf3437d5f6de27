/*
 * Describes each report type id from -1 to 79: getTypeInfo maps an id to a speed number, display
 * and speech string resources, a boolean flag, icon ids and a label, and the name, spoken-name,
 * icon and search helpers all read from that mapping. Muting works per category rather than per
 * type: setCategoryMuted and isCategoryMuted keep a set of category numbers as strings in the
 * default SharedPreferences, and isTypeMuted maps a few type ids onto those categories.
 * findTypeByName inverts getTypeName by scanning getAllTypeIds in order, so that array's order
 * decides ties.
 */
package app.report.types;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import lu.rtl.newmedia.rtltrafic.R;

public final class WelreNixTypesKt {

    /**
     * Category numbers are stored in preferences as their decimal strings, so these three values
     * become the set entries "0", "1" and "2"; changing a value orphans whatever users have
     * already saved under the old string.
     */
    final static public int CATEGORY_SPEED = 0;
    final static public int CATEGORY_CONTROL = 1;
    final static public int CATEGORY_RED_LIGHT = 2;

    /**
     * Returns a new 81-element array on each call, holding -1 followed by 0 through 79, which are
     * exactly the ids getTypeInfo has explicit cases for. findTypeByName walks it front to back,
     * so when two types share a name the one listed first wins.
     */
    public static final Integer[] getAllTypeIds() {
        return new Integer[]{
                Integer.valueOf(-1),
                Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2),
                Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5),
                Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8),
                Integer.valueOf(9), Integer.valueOf(10), Integer.valueOf(11),
                Integer.valueOf(12), Integer.valueOf(13), Integer.valueOf(14),
                Integer.valueOf(15), Integer.valueOf(16), Integer.valueOf(17),
                Integer.valueOf(18), Integer.valueOf(19), Integer.valueOf(20),
                Integer.valueOf(21), Integer.valueOf(22), Integer.valueOf(23),
                Integer.valueOf(24), Integer.valueOf(25), Integer.valueOf(26),
                Integer.valueOf(27), Integer.valueOf(28), Integer.valueOf(29),
                Integer.valueOf(30), Integer.valueOf(31), Integer.valueOf(32),
                Integer.valueOf(33), Integer.valueOf(34), Integer.valueOf(35),
                Integer.valueOf(36), Integer.valueOf(37), Integer.valueOf(38),
                Integer.valueOf(39), Integer.valueOf(40), Integer.valueOf(41),
                Integer.valueOf(42), Integer.valueOf(43), Integer.valueOf(44),
                Integer.valueOf(45), Integer.valueOf(46), Integer.valueOf(47),
                Integer.valueOf(48), Integer.valueOf(49), Integer.valueOf(50),
                Integer.valueOf(51), Integer.valueOf(52), Integer.valueOf(53),
                Integer.valueOf(54), Integer.valueOf(55), Integer.valueOf(56),
                Integer.valueOf(57), Integer.valueOf(58), Integer.valueOf(59),
                Integer.valueOf(60), Integer.valueOf(61), Integer.valueOf(62),
                Integer.valueOf(63), Integer.valueOf(64), Integer.valueOf(65),
                Integer.valueOf(66), Integer.valueOf(67), Integer.valueOf(68),
                Integer.valueOf(69), Integer.valueOf(70), Integer.valueOf(71),
                Integer.valueOf(72), Integer.valueOf(73), Integer.valueOf(74),
                Integer.valueOf(75), Integer.valueOf(76), Integer.valueOf(77),
                Integer.valueOf(78), Integer.valueOf(79)};
    }

    /**
     * Yields the first icon id of the type, or null when the type has none; a type listing two
     * icons, such as 24 with {73, 113}, yields 73.
     */
    public static final Integer getFirstIconId(final int typeId) {

        final WelreNixTypeValues typeValues = getTypeInfo(typeId);

        // getTypeInfo builds a value for every int, so typeValues is never null here; only the
        // icon array can be null, which happens for -1 and for ids outside -1..79.
        final int[] typeIds = typeValues.getTypeIds();

        // The length check also guards against an empty array, even though every case in
        // getTypeInfo passes either null or at least one icon id.
        if ((typeIds != null) && (typeIds.length != 0)) {
            return Integer.valueOf(typeIds[0]);
        }

        return null;
    }

    /**
     * Answers whether alerts for one type are silenced by looking up the category the type belongs
     * to; the result therefore changes whenever setCategoryMuted changes that category.
     */
    public static final boolean isTypeMuted(final Context context, final int typeId) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        boolean isTypeMuted;

        // Only the ids listed below are tied to a category. For example, 18 reads category 2,
        // which is absent from the default set, so it reports unmuted until a user mutes it; 25
        // reads category 1, which is in the default set, so it reports muted when nothing has been
        // saved.
        switch (typeId) {
            case 15: // RED_LIGHT
            case 16: // RED_LIGHT_20
            case 17: // RED_LIGHT_30
            case 18: // RED_LIGHT_40
            case 19: // RED_LIGHT_50
            case 20: // RED_LIGHT_60
            case 21: // RED_LIGHT_70
            case 22: // RED_LIGHT_80
            case 23: // RED_LIGHT_90
            case 24: // RED_LIGHT_SPEED
                // All ten red-light ids share one switch, so muting category 2 silences 15 through
                // 24 together.
                isTypeMuted = isCategoryMuted(context, CATEGORY_RED_LIGHT);
                break;
            case 27: // TOLL_CONTROL
                // Ids 25, 26 and 27 each read CATEGORY_CONTROL through separate branches with
                // identical effect.
                isTypeMuted = isCategoryMuted(context, CATEGORY_CONTROL);
                break;
            case 25: // WEIGHT_CONTROL
                isTypeMuted = isCategoryMuted(context, CATEGORY_CONTROL);
                break;
            case 26: // HEIGHT_CONTROL
                isTypeMuted = isCategoryMuted(context, CATEGORY_CONTROL);
                break;
            case 31: // DRIVEWAY_CONTROL
                // Id 31 is tied to CATEGORY_SPEED here, not to CATEGORY_CONTROL.
                isTypeMuted = isCategoryMuted(context, CATEGORY_SPEED);
                break;
            // Every other id, including the plain speed types 0 to 14, reports unmuted without
            // reading preferences at all.
            default:
                isTypeMuted = false;
        }

        return isTypeMuted;
    }

    /**
     * Builds a new value object on each call, so callers never share an instance. The constructor
     * receives, in order, a speed number (0 where the type has none), a display string resource, a
     * speech string resource, a boolean, an icon id array and a text label.
     */
    public static final WelreNixTypeValues getTypeInfo(final int typeId) {

        // Where a type has no separate speech wording, the same resource is passed twice, as in 14
        // and 15; the numbered types use a distinct _tts resource for speech.
        switch (typeId) {
            case 0: // SPEED_10
                return new WelreNixTypeValues(10, R.string.speed_cam_type_10, R.string.speed_cam_type_10_tts, true, new int[]{54}, "SPEED_10");
            case 1: // SPEED_20
                return new WelreNixTypeValues(20, R.string.speed_cam_type_20, R.string.speed_cam_type_20_tts, true, new int[]{68}, "SPEED_20");
            case 2: // SPEED_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_30, R.string.speed_cam_type_30_tts, true, new int[]{42}, "SPEED_30");
            case 3: // SPEED_40
                return new WelreNixTypeValues(40, R.string.speed_cam_type_40, R.string.speed_cam_type_40_tts, true, new int[]{44}, "SPEED_40");
            case 4: // SPEED_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_50, R.string.speed_cam_type_50_tts, true, new int[]{34}, "SPEED_50");
            case 5: // SPEED_60
                return new WelreNixTypeValues(60, R.string.speed_cam_type_60, R.string.speed_cam_type_60_tts, true, new int[]{43}, "SPEED_60");
            case 6: // SPEED_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_70, R.string.speed_cam_type_70_tts, true, new int[]{40}, "SPEED_70");
            case 7: // SPEED_80
                return new WelreNixTypeValues(80, R.string.speed_cam_type_80, R.string.speed_cam_type_80_tts, true, new int[]{38}, "SPEED_80");
            case 8: // SPEED_90
                return new WelreNixTypeValues(90, R.string.speed_cam_type_90, R.string.speed_cam_type_90_tts, true, new int[]{47}, "SPEED_90");
            case 9: // SPEED_100
                return new WelreNixTypeValues(100, R.string.speed_cam_type_100, R.string.speed_cam_type_100_tts, true, new int[]{37}, "SPEED_100");
            case 10: // SPEED_110
                return new WelreNixTypeValues(110, R.string.speed_cam_type_110, R.string.speed_cam_type_110_tts, true, new int[]{48}, "SPEED_110");
            case 11: // SPEED_120
                return new WelreNixTypeValues(120, R.string.speed_cam_type_120, R.string.speed_cam_type_120_tts, true, new int[]{49}, "SPEED_120");
            case 12: // SPEED_130
                return new WelreNixTypeValues(130, R.string.speed_cam_type_130, R.string.speed_cam_type_130_tts, true, new int[]{52}, "SPEED_130");
            case 13: // SPEED_140
                return new WelreNixTypeValues(140, R.string.speed_cam_type_140, R.string.speed_cam_type_140_tts, true, new int[]{111}, "SPEED_140");
            case 14: // SPEED_VARIABLE
                return new WelreNixTypeValues(0, R.string.speed_cam_type_variable_speed, R.string.speed_cam_type_variable_speed, true, new int[]{35}, "SPEED_VARIABLE ");
            case 15: // RED_LIGHT
                // Ids 15 and 24 both use common_speed_cam for display and speech and pass false,
                // so getTypeSpokenName returns that single string without an extra prefix.
                return new WelreNixTypeValues(0, R.string.common_speed_cam, R.string.common_speed_cam, false, new int[]{39}, "RED_LIGHT");
            case 16: // RED_LIGHT_20
                // The red-light variants with a speed reuse the plain speed strings, so 16
                // displays the same text as 1; findTypeByName therefore returns 1 for that text
                // because 1 comes earlier in getAllTypeIds.
                return new WelreNixTypeValues(20, R.string.speed_cam_type_20, R.string.speed_cam_type_20_tts, true, new int[]{74}, "RED_LIGHT_20");
            case 17: // RED_LIGHT_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_30, R.string.speed_cam_type_30_tts, true, new int[]{57}, "RED_LIGHT_30");
            case 18: // RED_LIGHT_40
                return new WelreNixTypeValues(40, R.string.speed_cam_type_40, R.string.speed_cam_type_40_tts, true, new int[]{45}, "RED_LIGHT_40");
            case 19: // RED_LIGHT_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_50, R.string.speed_cam_type_50_tts, true, new int[]{46}, "RED_LIGHT_50");
            case 20: // RED_LIGHT_60
                return new WelreNixTypeValues(60, R.string.speed_cam_type_60, R.string.speed_cam_type_60_tts, true, new int[]{36}, "RED_LIGHT_60");
            case 21: // RED_LIGHT_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_70, R.string.speed_cam_type_70_tts, true, new int[]{53}, "RED_LIGHT_70");
            case 22: // RED_LIGHT_80
                return new WelreNixTypeValues(80, R.string.speed_cam_type_80, R.string.speed_cam_type_80_tts, true, new int[]{83}, "RED_LIGHT_80");
            case 23: // RED_LIGHT_90
                return new WelreNixTypeValues(90, R.string.speed_cam_type_90, R.string.speed_cam_type_90_tts, true, new int[]{82}, "RED_LIGHT_90");
            case 24: // RED_LIGHT_SPEED
                // Id 24 is the only type with two icon ids; getFirstIconId exposes just the first
                // of them.
                return new WelreNixTypeValues(0, R.string.common_speed_cam, R.string.common_speed_cam, false, new int[]{73, 113}, "RED_LIGHT_SPEED");
            case 25: // WEIGHT_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_weight_control, R.string.speed_cam_type_weight_control, false, new int[]{51}, "WEIGHT_CONTROL");
            case 26: // HEIGHT_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_height_control, R.string.speed_cam_type_height_control, false, new int[]{55}, "HEIGHT_CONTROL");
            case 27: // TOLL_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_toll_control, R.string.speed_cam_type_toll_control, false, new int[]{114}, "TOLL_CONTROL");
            case 28: // ENTRANCE_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_entrance_control, R.string.speed_cam_type_entrance_control, false, new int[]{56}, "ENTRANCE_CONTROL");
            case 29: // BUSLANE_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_buslane_control, R.string.speed_cam_type_buslane_control, false, new int[]{58}, "BUSLANE_CONTROL");
            case 30: // PASSING_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_passing_control, R.string.speed_cam_type_passing_control, false, new int[]{77}, "PASSING_CONTROL");
            case 31: // DRIVEWAY_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_driveway_control, R.string.speed_cam_type_driveway_control, false, new int[]{78}, "DRIVEWAY_CONTROL");
            case 32: // CHECKPOINT
                return new WelreNixTypeValues(0, R.string.speed_cam_type_checkpoint, R.string.speed_cam_type_checkpoint, false, new int[]{79}, "CHECKPOINT");
            case 33: // CROSSWALK_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_crosswalk_control, R.string.speed_cam_type_crosswalk_control, false, new int[]{80}, "CROSSWALK_CONTROL");
            case 34: // DISTANCE_CONTROL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_distance_control, R.string.speed_cam_type_distance_control, false, new int[]{81}, "DISTANCE_CONTROL");
            case 35: // DUMMY
                // Id 35 is the only dummy type with speed 0 and shares its display resource with
                // its speech resource.
                return new WelreNixTypeValues(0, R.string.speed_cam_type_dummy, R.string.speed_cam_type_dummy, true, new int[]{72}, "DUMMY");
            case 36: // DUMMY_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_dummy_30, R.string.speed_cam_type_dummy_30_tts, true, new int[]{112}, "DUMMY_30");
            case 37: // DUMMY_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_dummy_50, R.string.speed_cam_type_dummy_50_tts, true, new int[]{64}, "DUMMY_50");
            case 38: // DUMMY_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_dummy_70, R.string.speed_cam_type_dummy_70_tts, true, new int[]{41}, "DUMMY_70");
            case 39: // DUMMY_80
                // DUMMY_80 carries speed 80, matching its 80 strings.
                return new WelreNixTypeValues(80, R.string.speed_cam_type_dummy_80, R.string.speed_cam_type_dummy_80_tts, true, new int[]{62}, "DUMMY_80");
            // The section-start and section-end types, 40 through 67, all pass false, unlike the
            // speed, dummy and tunnel groups.
            case 40: // SECTION_START
                return new WelreNixTypeValues(0, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section, false, new int[]{84}, "SECTION_START");
            case 41: // SECTION_START_20
                return new WelreNixTypeValues(20, R.string.speed_cam_type_start_section_20, R.string.speed_cam_type_start_section_20_tts, false, new int[]{76}, "SECTION_START_20");
            case 42: // SECTION_START_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_start_section_30, R.string.speed_cam_type_start_section_30_tts, false, new int[]{67}, "SECTION_START_30");
            case 43: // SECTION_START_40
                return new WelreNixTypeValues(40, R.string.speed_cam_type_start_section_40, R.string.speed_cam_type_start_section_40_tts, false, new int[]{50}, "SECTION_START_40");
            case 44: // SECTION_START_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_start_section_50, R.string.speed_cam_type_start_section_50_tts, false, new int[]{64}, "SECTION_START_50");
            case 45: // SECTION_START_60
                return new WelreNixTypeValues(60, R.string.speed_cam_type_start_section_60, R.string.speed_cam_type_start_section_60_tts, false, new int[]{61}, "SECTION_START_60");
            case 46: // SECTION_START_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_start_section_70, R.string.speed_cam_type_start_section_70_tts, false, new int[]{71}, "SECTION_START_70");
            case 47: // SECTION_START_80
                return new WelreNixTypeValues(80, R.string.speed_cam_type_start_section_80, R.string.speed_cam_type_start_section_80_tts, false, new int[]{60}, "SECTION_START_80");
            case 48: // SECTION_START_90
                return new WelreNixTypeValues(90, R.string.speed_cam_type_start_section_90, R.string.speed_cam_type_start_section_90_tts, false, new int[]{75}, "SECTION_START_90");
            case 49: // SECTION_START_100
                return new WelreNixTypeValues(100, R.string.speed_cam_type_start_section_100, R.string.speed_cam_type_start_section_100_tts, false, new int[]{59}, "SECTION_START_100");
            case 50: // SECTION_START_110
                return new WelreNixTypeValues(110, R.string.speed_cam_type_start_section_110, R.string.speed_cam_type_start_section_110_tts, false, new int[]{69}, "SECTION_START_110");
            case 51: // SECTION_START_120
                return new WelreNixTypeValues(120, R.string.speed_cam_type_start_section_120, R.string.speed_cam_type_start_section_120_tts, false, new int[]{70}, "SECTION_START_120");
            case 52: // SECTION_START_130
                return new WelreNixTypeValues(130, R.string.speed_cam_type_start_section_130, R.string.speed_cam_type_start_section_130_tts, false, new int[]{66}, "SECTION_START_130");
            case 53: // SECTION_START_VARIABLE
                return new WelreNixTypeValues(0, R.string.speed_cam_type_start_section_variable_speed, R.string.speed_cam_type_start_section_variable_speed, false, new int[]{63}, "SECTION_START_VARIABLE");
            case 54: // SECTION_END
                return new WelreNixTypeValues(0, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section, false, new int[]{109}, "SECTION_END");
            case 55: // SECTION_END_20
                return new WelreNixTypeValues(20, R.string.speed_cam_type_end_section_20, R.string.speed_cam_type_end_section_20_tts, false, new int[]{98}, "SECTION_END_20");
            case 56: // SECTION_END_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_end_section_30, R.string.speed_cam_type_end_section_30_tts, false, new int[]{99}, "SECTION_END_30");
            case 57: // SECTION_END_40
                return new WelreNixTypeValues(40, R.string.speed_cam_type_end_section_40, R.string.speed_cam_type_end_section_40_tts, false, new int[]{105}, "SECTION_END_40");
            case 58: // SECTION_END_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_end_section_50, R.string.speed_cam_type_end_section_50_tts, false, new int[]{104}, "SECTION_END_50");
            case 59: // SECTION_END_60
                return new WelreNixTypeValues(60, R.string.speed_cam_type_end_section_60, R.string.speed_cam_type_end_section_60_tts, false, new int[]{101}, "SECTION_END_60");
            case 60: // SECTION_END_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_end_section_70, R.string.speed_cam_type_end_section_70_tts, false, new int[]{100}, "SECTION_END_70");
            case 61: // SECTION_END_80
                return new WelreNixTypeValues(80, R.string.speed_cam_type_end_section_80, R.string.speed_cam_type_end_section_80_tts, false, new int[]{96}, "SECTION_END_80");
            case 62: // SECTION_END_90
                return new WelreNixTypeValues(90, R.string.speed_cam_type_end_section_90, R.string.speed_cam_type_end_section_90_tts, false, new int[]{106}, "SECTION_END_90");
            case 63: // SECTION_END_100
                return new WelreNixTypeValues(100, R.string.speed_cam_type_end_section_100, R.string.speed_cam_type_end_section_100_tts, false, new int[]{97}, "SECTION_END_100");
            case 64: // SECTION_END_110
                return new WelreNixTypeValues(110, R.string.speed_cam_type_end_section_110, R.string.speed_cam_type_end_section_110_tts, false, new int[]{103}, "SECTION_END_110");
            case 65: // SECTION_END_120
                return new WelreNixTypeValues(120, R.string.speed_cam_type_end_section_120, R.string.speed_cam_type_end_section_120_tts, false, new int[]{108}, "SECTION_END_120");
            case 66: // SECTION_END_130
                return new WelreNixTypeValues(130, R.string.speed_cam_type_end_section_130, R.string.speed_cam_type_end_section_130_tts, false, new int[]{102}, "SECTION_END_130");
            case 67: // SECTION_END_VARIABLE
                return new WelreNixTypeValues(0, R.string.speed_cam_type_end_section_variable_speed, R.string.speed_cam_type_end_section_variable_speed, false, new int[]{107}, "SECTION_END_VARIABLE");
            case 68: // TUNNEL
                return new WelreNixTypeValues(0, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel, true, new int[]{93}, "TUNNEL");
            case 69: // TUNNEL_30
                return new WelreNixTypeValues(30, R.string.speed_cam_type_tunnel_30, R.string.speed_cam_type_tunnel_30_tts, true, new int[]{91}, "TUNNEL_30");
            case 70: // TUNNEL_40
                return new WelreNixTypeValues(40, R.string.speed_cam_type_tunnel_40, R.string.speed_cam_type_tunnel_40_tts, true, new int[]{110}, "TUNNEL_40");
            case 71: // TUNNEL_50
                return new WelreNixTypeValues(50, R.string.speed_cam_type_tunnel_50, R.string.speed_cam_type_tunnel_50_tts, true, new int[]{85}, "TUNNEL_50");
            case 72: // TUNNEL_60
                return new WelreNixTypeValues(60, R.string.speed_cam_type_tunnel_60, R.string.speed_cam_type_tunnel_60_tts, true, new int[]{88}, "TUNNEL_60");
            case 73: // TUNNEL_70
                return new WelreNixTypeValues(70, R.string.speed_cam_type_tunnel_70, R.string.speed_cam_type_tunnel_70_tts, true, new int[]{89}, "TUNNEL_70");
            case 74: // TUNNEL_80
                return new WelreNixTypeValues(80, R.string.speed_cam_type_tunnel_80, R.string.speed_cam_type_tunnel_80_tts, true, new int[]{86}, "TUNNEL_80");
            case 75: // TUNNEL_90
                return new WelreNixTypeValues(90, R.string.speed_cam_type_tunnel_90, R.string.speed_cam_type_tunnel_90_tts, true, new int[]{90}, "TUNNEL_90");
            case 76: // TUNNEL_100
                return new WelreNixTypeValues(100, R.string.speed_cam_type_tunnel_100, R.string.speed_cam_type_tunnel_100_tts, true, new int[]{87}, "TUNNEL_100");
            case 77: // TUNNEL_110
                return new WelreNixTypeValues(110, R.string.speed_cam_type_tunnel_110, R.string.speed_cam_type_tunnel_110_tts, true, new int[]{94}, "TUNNEL_110");
            case 78: // TUNNEL_130
                return new WelreNixTypeValues(130, R.string.speed_cam_type_tunnel_130, R.string.speed_cam_type_tunnel_130_tts, true, new int[]{92}, "TUNNEL_130");
            case 79: // TUNNEL_VARIABLE
                return new WelreNixTypeValues(0, R.string.speed_cam_type_tunnel_variable_speed, R.string.speed_cam_type_tunnel_variable_speed, true, new int[]{95}, "TUNNEL_VARIABLE");
            // Id -1 has real string resources but no icons, so getFirstIconId returns null for it
            // while getTypeName still yields text.
            case -1: // UNKNOWN
                return new WelreNixTypeValues(0, R.string.speed_cam_type_unknown, R.string.speed_cam_type_unknown, true, null, "OTHER");
        }
        // Any id outside -1..79 falls through to this value, with resource ids 0, no icons and the
        // label "ELSE", rather than throwing.
        return new WelreNixTypeValues(0, 0, 0, false, null, "ELSE");
    }

    /**
     * Resolves the type's display string through getTypeInfo and optionally swaps the localized
     * metric speed unit for the miles unit.
     */
    public static final String getTypeName(final int typeId, final Context context, final boolean replaceUnits) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        // Ids outside -1..79 reach getString here with resource id 0 from the fallback in
        // getTypeInfo.
        final String typeString = context.getString(getTypeInfo(typeId).getStringRes());

        // With replaceUnits true, every occurrence of the metric unit text is replaced with the
        // miles unit text, matching case exactly because the ignoreCase argument is false. Only
        // the unit text changes; the number in the string stays as written.
        if (replaceUnits) {

            // Get the localized units from the resource
            final String kmu = context.getString(R.string.view_statistics_speed_metric);

            // Replace units in string if applicable
            return StringsKt.replace(typeString, kmu, context.getString(R.string.view_statistics_speed_metric_miles), false);
        }

        return typeString;
    }

    /**
     * Builds the text to speak for a type from its speech string resource, optionally preceded by
     * the common_speed_cam string.
     */
    public static final String getTypeSpokenName(final int typeId, final Context context) {

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        // getTypeInfo is called twice, creating two value objects; both come from the same case,
        // so flag and resource agree. For id 4 the flag is true, giving common_speed_cam text, a
        // space, then the speed_cam_type_50_tts text; for id 25 the flag is false, giving only the
        // weight-control text.
        final String spokenName = (((getTypeInfo(typeId).getSayWelreNixInSpeech()) ? context.getString(R.string.common_speed_cam) + " " : "") + context.getString(getTypeInfo(typeId).getStringResTTS()));
        Intrinsics.checkNotNullExpressionValue(spokenName, "context.getString(SpeedC\u2026Values(of).mStringResTTS)");

        return spokenName;
    }

    /**
     * Adds or removes one category number in the stored set and writes the whole set back under
     * pref_muted_speed_cam_categories.
     */
    @SuppressLint("ApplySharedPref")
    public static final void setCategoryMuted(final Context context, final boolean isMuted, final int category) {

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        // Copy, as the set returned by SharedPreferences must not be modified
        final Set<String> mutedTypes = new HashSet<>(getMutedCategories(context));

        // Adding a category already present or removing one that is absent leaves the set
        // unchanged, and both cases still write the set back. Once anything is written, the
        // default {"0","1"} no longer applies: unmuting 0 with nothing saved stores {"1"}.
        if (isMuted) {
            mutedTypes.add(String.valueOf(category));
        } else {
            mutedTypes.remove(String.valueOf(category));
        }

        // commit writes synchronously, so a following isCategoryMuted or isTypeMuted call on this
        // thread sees the new state; the lint suppression above covers using commit instead of
        // apply.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("pref_muted_speed_cam_categories", mutedTypes).commit();
    }

    /**
     * Reads the muted set and tests membership of the category's decimal string, so any int can be
     * checked, including numbers that match none of the three constants.
     */
    public static final boolean isCategoryMuted(final Context context, final int category) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        final Set<String> mutedCategories = getMutedCategories(context);
        return mutedCategories.contains(String.valueOf(category));
    }

    /**
     * Returns the stored set of muted category strings, or a new set holding "0" and "1" when
     * nothing has been saved, meaning speed and control categories start muted and red-light does
     * not.
     */
    public static final Set<String> getMutedCategories(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The default set is passed to getStringSet, so with nothing stored the caller receives a
        // set that setCategoryMuted copies before changing.
        Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_muted_speed_cam_categories", new HashSet<>(Arrays.asList("0", "1")));
        Intrinsics.checkNotNullExpressionValue(stringSet, "PreferenceManager.getDef\u2026Arrays.asList(\"0\", \"1\")))");
        return stringSet;
    }

    /**
     * Looks up the type id whose display name equals query, ignoring case; a null query returns
     * null, and a non-null query that matches no name throws.
     */
    public static final Integer findTypeByName(final Context context, final String query, final boolean replaceUnits) {

        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        if (query == null) {
            return null;
        }

        // Each step calls getTypeName, so one search can resolve up to 81 string resources, plus
        // the unit strings when replaceUnits is true.
        for (Integer id : getAllTypeIds()) {
            // replaceUnits must match the flag used when the query text was produced; a name
            // generated with miles units will not equal the metric form of the same type.
            if (StringsKt.equals(query, getTypeName(id.intValue(), context, replaceUnits), true)) {
                return id;
            }
        }

        // No matching name among ids -1 to 79 ends the search with NoSuchElementException rather
        // than null, so callers passing free text must handle that exception.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
