/*
 * Holds one turn-by-turn step of a route and derives two things a view needs from it: a road
 * label, fixed once at construction, and a drawable icon, looked up on each call. The label comes
 * from the destination road, then the origin road, then the current route name for straight-on
 * steps. The icon comes from the report config, which must act as a DirectionIconProvider.
 * Roundabout steps choose among twelve 30-degree sectors by exit angle, with separate icon sets
 * for clockwise and anticlockwise. Equality and hashing look only at the kind of step and its road
 * and exit identifiers, not at distance or angle.
 */
package app.navigation

import androidx.annotation.DrawableRes
import app.config2.ConfigAccess
import app.map.icon.DirectionIconProvider
import app.route.model.RouteInstruction
import app.state.RouteState
import lu.rtl.newmedia.rtltrafic.R
import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * Every constructor property and displayText is a val, so the label and the fields that equals
 * compares are fixed once the instance exists.
 */
open class DirectionInstruction(
    val type: RouteInstruction,
    /**
     * The distance until this turn.
     */
    val distanceToNext: Float,
    val roundaboutAngle: Float,
    val roundaboutExitNumber: Int,
    val motorwayExitNumber: String,
    val roadTo: String,
    val roadFrom: String) {

    /**
     * Set once in init by the first rule that applies: a non-empty roadTo, else a non-empty
     * roadFrom, else the route name for CONTINUE and STRAIGHT, else an empty string; it is never
     * null.
     */
    val displayText: String
    private val absoluteDistance: Float = Math.abs(distanceToNext)

    init {
        val distanceText: String
        if (absoluteDistance > 9900) {
            distanceText = String.format(Locale.US, "%d", (absoluteDistance / 1000).toInt()) + "km"
        } else if (absoluteDistance >= 1000) {
            distanceText = String.format(Locale.US, "%.1f", (Math.ceil(absoluteDistance.toDouble() / 100) / 10)) + "km"
        } else {
            distanceText = absoluteDistance.toInt().toString() + "m"
        }

        // A roadTo holding several names separated by semicolons is shown joined with slashes, and
        // trailing empty pieces are dropped before counting. For example, "A1;N7;" splits to [A1,
        // N7] and yields "A1 / N7", while ";A1" keeps its leading empty piece and yields " / A1".
        if (roadTo.isNotEmpty()) {
            // Remove all consecutive empty entries at the end of the array
            val split = roadTo.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Result is not used
            hashCode()

            displayText = if (split.size > 1) {
                StringUtils.join(split, " / ")
            } else {
                // With at most one piece left after trimming, the raw string is kept, so "A1;" is
                // shown as "A1;" with its semicolon.
                roadTo
            }
        } else if (roadFrom.isNotEmpty()) {
            displayText = roadFrom
        } else if (RouteInstruction.CONTINUE == type
                || RouteInstruction.STRAIGHT == type) {
            // RouteState.routeName is read only here, so a later change to the route name does not
            // update this label; a null name gives an empty string.
            displayText = RouteState.routeName ?: ""
        } else {
            displayText = ""
        }
    }

    /**
     * Returns a drawable resource id, or -1 for any type not matched below, such as NONE.
     */
    @DrawableRes
    fun getDirectionIcon(): Int {
        // Each branch fetches the report config again and casts it to DirectionIconProvider; a
        // config that does not implement it makes the cast throw ClassCastException.
        return when (type) {
            RouteInstruction.CONTINUE -> (ConfigAccess.getReportConfig() as DirectionIconProvider).continueIcon
            RouteInstruction.STRAIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).straightIcon
            RouteInstruction.STRAIGHT_AHEAD -> (ConfigAccess.getReportConfig() as DirectionIconProvider).straightAheadIcon
            RouteInstruction.FINISH -> (ConfigAccess.getReportConfig() as DirectionIconProvider).finishIcon
            RouteInstruction.BEAR_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).bearLeftIcon
            RouteInstruction.BEAR_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).bearRightIcon
            RouteInstruction.KEEP_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).keepLeftIcon
            RouteInstruction.KEEP_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).keepRightIcon
            RouteInstruction.TURN_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).turnLeftIcon
            RouteInstruction.TURN_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).turnRightIcon
            // Plain U-turn steps use the Alt icons, which are distinct from the lhUturnIcon and
            // rhUturnIcon used for roundabout exits near 0 degrees.
            RouteInstruction.U_TURN_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).lhUturnAltIcon
            RouteInstruction.U_TURN_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).rhUturnAltIcon
            RouteInstruction.EXIT_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).exitLeftIcon
            RouteInstruction.EXIT_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).exitRightIcon
            RouteInstruction.JOIN_LEFT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).joinLeftIcon
            RouteInstruction.JOIN_RIGHT -> (ConfigAccess.getReportConfig() as DirectionIconProvider).joinRightIcon
            RouteInstruction.TAKE_FERRY -> (ConfigAccess.getReportConfig() as DirectionIconProvider).takeFerryIcon
            RouteInstruction.WAYPOINT_REACHED -> (ConfigAccess.getReportConfig() as DirectionIconProvider).waypointReachedIcon
            // Anticlockwise roundabouts use the rh icons. The angle falls into 30-degree sectors
            // centred on multiples of 30, so 100 lies in [75, 105) and gives rh90Icon, and both
            // 350 and 10 give rhUturnIcon.
            RouteInstruction.ROUNDABOUT_ANTICLOCKWISE -> {
                // Negative angles are below 15 and land here too, and values of 345 or more also
                // land here. Every other real value falls in a sector, so only NaN reaches the
                // final takeFerryIcon branch.
                if (roundaboutAngle >= 345f || roundaboutAngle < 15f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rhUturnIcon
                } else if (roundaboutAngle >= 15f && roundaboutAngle < 45f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh30Icon
                } else if (roundaboutAngle >= 45f && roundaboutAngle < 75f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh60Icon
                } else if (roundaboutAngle >= 75f && roundaboutAngle < 105f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh90Icon
                } else if (roundaboutAngle >= 105f && roundaboutAngle < 135f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh120Icon
                } else if (roundaboutAngle >= 135f && roundaboutAngle < 165f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh150Icon
                } else if (roundaboutAngle >= 165f && roundaboutAngle < 195f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh180Icon
                } else if (roundaboutAngle >= 195f && roundaboutAngle < 225f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh210Icon
                } else if (roundaboutAngle >= 225f && roundaboutAngle < 255f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh240Icon
                } else if (roundaboutAngle >= 255f && roundaboutAngle < 285f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh270Icon
                } else if (roundaboutAngle >= 285f && roundaboutAngle < 315f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh300Icon
                } else if (roundaboutAngle >= 315f && roundaboutAngle < 345f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).rh330Icon
                } else {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).takeFerryIcon
                }
            }
            // Clockwise roundabouts mirror the sectors above using the lh icons, so an angle of
            // 100 gives lh90Icon and 350 gives lhUturnIcon.
            RouteInstruction.ROUNDABOUT_CLOCKWISE -> {
                if (roundaboutAngle >= 345f || roundaboutAngle < 15f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lhUturnIcon
                } else if (roundaboutAngle >= 15f && roundaboutAngle < 45f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh30Icon
                } else if (roundaboutAngle >= 45f && roundaboutAngle < 75f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh60Icon
                } else if (roundaboutAngle >= 75f && roundaboutAngle < 105f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh90Icon
                } else if (roundaboutAngle >= 105f && roundaboutAngle < 135f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh120Icon
                } else if (roundaboutAngle >= 135f && roundaboutAngle < 165f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh150Icon
                } else if (roundaboutAngle >= 165f && roundaboutAngle < 195f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh180Icon
                } else if (roundaboutAngle >= 195f && roundaboutAngle < 225f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh210Icon
                } else if (roundaboutAngle >= 225f && roundaboutAngle < 255f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh240Icon
                } else if (roundaboutAngle >= 255f && roundaboutAngle < 285f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh270Icon
                } else if (roundaboutAngle >= 285f && roundaboutAngle < 315f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh300Icon
                } else if (roundaboutAngle >= 315f && roundaboutAngle < 345f) {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).lh330Icon
                } else {
                    (ConfigAccess.getReportConfig() as DirectionIconProvider).takeFerryIcon
                }
            }
            else -> -1
        }
    }

    companion object {
        @JvmStatic
        fun createEmpty(): DirectionInstruction {
            // Type NONE with zero distance and angle and empty strings, so the resulting
            // displayText is empty and getDirectionIcon returns -1.
            return DirectionInstruction(RouteInstruction.NONE,
                    0f,
                    0f,
                    0,
                    "",
                    "",
                    "")
        }
    }

    /**
     * Two instances are equal when type, roundaboutExitNumber, motorwayExitNumber, roadTo and
     * roadFrom match. distanceToNext and roundaboutAngle are ignored, so the same step seen at 800
     * m and at 200 m compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || !(other is DirectionInstruction)) {
            false
        } else type == other.type && roundaboutExitNumber == other.roundaboutExitNumber && motorwayExitNumber == other.motorwayExitNumber && roadTo == other.roadTo && roadFrom == other.roadFrom
    }

    override fun hashCode(): Int {
        // Combines exactly the five fields that equals compares, so equal instances always get
        // equal hashes. The enum ordinal stands for the type, and an Int's hashCode is its own
        // value.
        return (type.ordinal xor roundaboutExitNumber.hashCode()
                xor motorwayExitNumber.hashCode()
                xor roadTo.hashCode()
                xor roadFrom.hashCode())
    }

    /**
     * Includes the signed distanceToNext and the angle, which equals ignores, so the output can
     * tell apart instances that compare equal.
     */
    override fun toString(): String {
        return java.lang.String.format(
                "type[%s], distanceToNext[%s], roundaboutAngle[%s], roundaboutExitNumber[%s], motorwayExitNumber[%s], roadFrom[%s], roadTo[%s]",
                type.name,
                distanceToNext.toString(),
                roundaboutAngle.toString(),
                roundaboutExitNumber.toString(),
                motorwayExitNumber,
                roadFrom,
                roadTo
        )
    }
}
