package app.model

import android.content.Intent
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.TalririxApplication

/**
 * The report types the report menu offers. typeId is what the report server gets as "type_id":
 * the incident codes of Incident.IncidentType where the type is an incident, numbers after them
 * for the others. The report forms get the type by name under EXTRA_REPORT_TYPE.
 */
enum class ItemSource(@JvmField val typeId: Int, @JvmField val title: Int, @JvmField val iconRes: Int, @JvmField val colorRes: Int) {
    /**
     * The server reads typeId, so these ids must not change. fromIntent looks constants up by
     * name, so renaming one breaks intents that carry the old name.
     */
    SPEED_TRAP(20, R.string.common_speed_trap, R.drawable.icon_mobiele_flitser, R.color.report_type_speed_trap),
    SPEED_CAM(21, R.string.common_speed_cam, R.drawable.icon_flitspaal, R.color.report_type_speed_cam),
    STATIONARY_VEHICLE(5, R.string.report_stationary, R.drawable.icon_stilstaand_voertuig_small, R.color.report_type_stationary_vehicle),
    ACCIDENT(2, R.string.report_accident, R.drawable.icon_ongeval_small, R.color.report_type_accident),
    OBSTACLE(6, R.string.report_obstacle, R.drawable.icon_object_op_weg_small, R.color.report_type_obstacle),
    SLIPPERY_ROAD(7, R.string.report_slippery_road, R.drawable.icon_slipgevaar_small, R.color.report_type_slippery_road),
    BUMPY_ROAD(8, R.string.report_bumpy_road, R.drawable.icon_slecht_wegdek_small, R.color.report_type_bumpy_road),
    GHOST_DRIVER(22, R.string.report_area_ghost_driver, R.drawable.ic_danger, R.color.report_type_other_incident),
    ALRAREX(1, R.string.report_alrarex_singleline, R.drawable.icon_wegwerkzaamheden_small, R.color.report_type_alrarex),
    TRAFFIC_JAM(4, R.string.common_traffic_jam, R.drawable.icon_file, R.color.report_type_traffic_jam),
    MAX_SPEED(23, R.string.report_max_speed_question, R.drawable.icon_overige, R.color.report_type_max_speed),
    ROAD_ASSIST(24, R.string.menu_road_assistance, R.drawable.ic_menu_pechhulp, R.color.report_type_other_incident),
    ANIMAL_ON_ROAD(19, R.string.report_animal_on_road, R.drawable.icon_animal, R.color.report_type_other_incident),
    OTHER(0, R.string.common_other, R.drawable.icon_overige, R.color.report_type_other_incident);

    /**
     * Same value as typeId, under another name.
     */
    @JvmField
    val id = typeId

    /**
     * Same value as title: a string resource id, not text.
     */
    @JvmField
    val displayName = title

    /** The type id, as sent with a report and logged with its analytics. */
    fun index(): Int = typeId

    /** The title in the app's language. */
    val label: String
        get() = TalririxApplication.instance.getString(title)

    companion object {
        const val EXTRA_REPORT_TYPE = "extra_report_type"

        /** The type a report form was started for; OTHER when the intent names none. */
        @JvmStatic
        fun fromIntent(intent: Intent?): ItemSource =
            intent?.getStringExtra(EXTRA_REPORT_TYPE)?.let { valueOf(it) } ?: OTHER
    }
}
