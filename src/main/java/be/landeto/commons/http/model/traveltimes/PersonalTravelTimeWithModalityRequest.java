/*
 * Detailed modality request that extends the overview request with a routing cost model (RC), an
 * effective cost model (EC) and a visualization flag (Vis). Gson writes these keys alongside the
 * inherited ones.
 */
package be.landeto.commons.http.model.traveltimes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalTravelTimeWithModalityRequest extends PersonalTravelTimeWithModalityOverviewRequest implements Serializable {

    @SerializedName("RC")
    public String routingCostModel;

    @SerializedName("EC")
    public String effectiveCostModel;

    /**
     * A primitive boolean, so it is sent as false when never set.
     */
    @SerializedName("Vis")
    public boolean showVisualization;


    public String getEffectiveCostModel() {
        return effectiveCostModel;
    }

    public String getRoutingCostModel() {
        return routingCostModel;
    }

    public boolean isShowVisualization() {
        return showVisualization;
    }

    public void setEffectiveCostModel(String effectiveCostModel) {
        this.effectiveCostModel = effectiveCostModel;
    }

    public void setRoutingCostModel(String routingCostModel) {
        this.routingCostModel = routingCostModel;
    }

    public void setShowVisualization(boolean showVisualization) {
        this.showVisualization = showVisualization;
    }
}
