/*
 * Listener told when one event is added, changed or deleted, or when all events are cleared.
 */
package landeto.cits.sdk.core.interfaces;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

public interface CITSEventListener {

   void onEventAdded(BaseEvent event);

   void onEventChanged(BaseEvent event);

   void onEventDeleted(BaseEvent event);

   void onDeleteAllEvents();

}
