/*
 * Receives each dispatch message that parsed successfully.
 */
package landeto.cits.sdk.core.interfaces;

import landeto.cits.sdk.core.model.response.fleet.FleetDispatchMessage;

public interface FleetDispatchMessageListener {

   void onMessageReceived(FleetDispatchMessage message);
}
