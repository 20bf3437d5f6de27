/*
 * Base for portal reports that are either a variable message sign or a traffic light, holding a
 * commonId and lane index values taken from the feed's LaneInfo. The two create factories pick the
 * subclass, from a feed event or from a PortalType, and getType maps an instance back to its
 * PortalType. Equality depends only on the geohash. Parceling appends commonId and both indexes
 * after the base report fields.
 */
package nl.talririx.fmcore.models.data.cits;

import android.content.Context;
import android.os.Parcel;

import landeto.cits.sdk.core.model.response.TrafficLight;
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.LaneInfo;
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent;

import java.util.ArrayList;

import app.config.contract.AppUtils.Helpers;
import app.report.types.ReportType;
import app.route.model.RouteWarning;

/**
 * Cits portal report class that will extend the CITSBaseReport object for the base functions. This
 * cits portal item can either be of type traffic light or electronic road side unit
 */
public abstract class CitsPortalItem extends CitsBaseReport {

    public int    uniformIndex;
    public int    maxUniformIndex;
    public String commonId;

    static {
        new ArrayList<>();
    }

    /**
     * commonId stays null with this constructor.
     */
    public CitsPortalItem(String geoHash,
                          int uniformIndex,
                          int maxUniformIndex) {
        super(geoHash);
        this.uniformIndex = uniformIndex;
        this.maxUniformIndex = maxUniformIndex;
    }

    public CitsPortalItem(TrafficLight trafficLight) {
        super(trafficLight);
        this.commonId = trafficLight.trafficLightInfo.commonID;
        LaneInfo laneInfo = trafficLight.laneInfo;
        this.uniformIndex = laneInfo.uniformIndex;
        this.maxUniformIndex = laneInfo.maxUniformIndex;
    }

    public CitsPortalItem(VMSBaseEvent vmsBaseEvent) {
        super(vmsBaseEvent);
        LaneInfo laneInfo = vmsBaseEvent.laneInfo;
        this.uniformIndex = laneInfo.uniformIndex;
        this.maxUniformIndex = laneInfo.maxUniformIndex;
        this.commonId = vmsBaseEvent.vms.commonID;
    }

    /**
     * A VMSBaseEvent becomes a CitsVMSSign and a TrafficLight a CitsTrafficLight; any other event
     * yields null, so callers must check the result. Only the traffic light receives the context.
     */
    public static CitsPortalItem create(Context context, BaseEvent baseEvent) {
        return baseEvent instanceof VMSBaseEvent ?
                new CitsVMSSign((VMSBaseEvent) baseEvent) :
                baseEvent instanceof TrafficLight ?
                        new CitsTrafficLight(context, (TrafficLight) baseEvent) :
                        null;
    }

    /**
     * Builds an item in an inactive state: a traffic light with NOT_ACTIVE_OR_BROKEN or a sign
     * with RouteWarning.NOT_ACTIVE and 0. A null type returns null.
     */
    public static CitsPortalItem create(PortalType type,
                                        String commonId,
                                        int uniformIndex,
                                        int maxUniformIndex) {
        return type == PortalType.VRI ?
                new CitsTrafficLight(commonId,
                                     uniformIndex,
                                     maxUniformIndex,
                                     CitsTrafficLight.TrafficLightDirection.NOT_ACTIVE_OR_BROKEN) :
                type == PortalType.VMS ?
                        new CitsVMSSign(commonId,
                                        RouteWarning.NOT_ACTIVE,
                                        0,
                                        uniformIndex,
                                        maxUniformIndex) :
                        null;
    }

    public String getCommonId() {
        return commonId;
    }

    public int getUniformIndex() {
        return uniformIndex;
    }

    public int getMaxUniformIndex() {
        return maxUniformIndex;
    }

    @Override
    public String getDescription(Context context) {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public ReportType getCategory() {
        return null;
    }

    /**
     * Inverse of the factories; any other subclass gives null.
     */
    public PortalType getType() {
        return this instanceof CitsVMSSign ?
                PortalType.VMS :
                this instanceof CitsTrafficLight ? PortalType.VRI : null;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their geohashes match, whatever their type, commonId or
        // indexes.
        if (obj != null && obj instanceof CitsPortalItem && ((CitsPortalItem) obj).getGeoHash()
                                                                                  .equals(this.getGeoHash())) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order commonId, uniformIndex, maxUniformIndex must match the Parcel constructor.
        super.writeToParcel(dest, flags);
        Helpers.writeNullableString(dest, commonId);
        Helpers.writeNullableInteger(dest, uniformIndex);
        Helpers.writeNullableInteger(dest, maxUniformIndex);
    }

    public CitsPortalItem(Parcel in) {
        super(in);
        commonId = Helpers.readNullableString(in);
        uniformIndex = Helpers.readNullableInteger(in);
        maxUniformIndex = Helpers.readNullableInteger(in);
    }

    public enum PortalType {

        VMS,
        VRI

    }

}
