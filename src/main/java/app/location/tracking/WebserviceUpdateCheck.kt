package app.location.tracking

import android.location.Location
import nl.talririx.fmcore.service.roadinfo.model.Hmp

/**
 * Whether the road info webservice may be asked after a hectometre post lookup: not while a
 * webservice answer is being handled, only for a fix with a bearing (the service needs one), and
 * only when the post's road differs from the last one known.
 */
class WebserviceUpdateCheck(
    private val service: RoadInfoService,
    private val updating: Boolean,
    private val lastCode: String?,
    private val hmp: Hmp?,
    private val location: Location
) : () -> Boolean {
    /**
     * A null hmp counts as code null: with lastCode "A" it passes, with lastCode null it does not.
     */
    override fun invoke(): Boolean = !updating && location.hasBearing() && hmp?.code != lastCode
}
