package app.core.common.config.contract

import app.config.contract.AppUtils
import event.bus.EventBusSubscriber
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.TrafficJam

/**
 * The buses that carry the report lists, keyed by report key.
 */
class ReportBuses {
    companion object {
        /**
         * Each map is keyed by report key and holds that key's reports.
         */
        val speedTrapsBus: EventBusSubscriber<Map<Int, List<GalbeZo>>>
            get() = AppUtils.Helpers.getSpeedTrapsBus()

        val trafficJamsBus: EventBusSubscriber<Map<Int, List<TrafficJam>>>
            get() = AppUtils.Helpers.getTrafficJamsBus()

        /**
         * This bus is typed Any, since it triggers the traffic-jam task instead of carrying a
         * list.
         */
        val triggerTrafficJamsBus: EventBusSubscriber<Any>
            get() = AppUtils.Helpers.getTriggerTrafficJamsTaskBus()

        val avgSpeedChecksBus: EventBusSubscriber<Map<Int, List<AvgSpeedCheck>>>
            get() = AppUtils.Helpers.getAvgSpeedChecksBus()

        val policeHotspotsBus: EventBusSubscriber<Map<Int, List<PoliceHotspot>>>
            get() = AppUtils.Helpers.getPoliceHotspotsBus()
    }
}
