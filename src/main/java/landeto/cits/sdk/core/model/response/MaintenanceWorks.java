/*
 * Event of type "MaintenanceWorks" adding nothing to BaseEvent; both constructors simply call
 * their parent counterparts.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining MaintenanceWorks event.
 */

public class MaintenanceWorks extends BaseEvent {

    public static final String TYPE = "MaintenanceWorks";

    public MaintenanceWorks(JSONObject obj) {
        super(obj);
    }

    public MaintenanceWorks(){}
}
