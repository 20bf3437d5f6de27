/*
 * Zero-argument predicate that compares a stored id with an Hmp's code and, when they agree, asks
 * RoadInfoService.shouldUpdate about the stored location; every input is fixed at construction.
 */
package app.location.tracking;

import android.location.Location;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.service.roadinfo.model.Hmp;

public final class HmpMatchCondition extends Lambda implements Function0 {
    public final RoadInfoService service;
    public final boolean skipCheck;
    public final String uid;
    public final Hmp hmp;
    public final Location location;

    public HmpMatchCondition(RoadInfoService roadInfoService, boolean skipCheck, String uid, Hmp hmp, Location location) {
        super(0);
        this.service = roadInfoService;
        this.skipCheck = skipCheck;
        this.uid = uid;
        this.hmp = hmp;
        this.location = location;
    }

    @Override
    public Object invoke() {
        // skipCheck takes precedence over everything else: when it is set, the result is false
        // even if the id and the code differ.
        if (this.skipCheck) {
            return false;
        }
        String uid = this.uid;
        // A null hmp counts as a null code, so a null uid with a null hmp goes on to shouldUpdate,
        // while a non-null uid with a null hmp returns true.
        Hmp hmp = this.hmp;
        // A different code always matches; the same code only when an update is due
        if (!Intrinsics.areEqual(uid, (hmp != null ? hmp.getCode() : null))) {
            return true;
        }
        RoadInfoService roadInfoService = this.service;
        Location location = this.location;
        return Boolean.valueOf(RoadInfoService.shouldUpdate(roadInfoService, location));
    }
}
