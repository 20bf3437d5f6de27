/*
 * Two stop reasons that can be used wherever a GlobalEvent is expected.
 */
package app.event.bus;

import app.core.common.navigation.event.GlobalEvent;

public enum ServiceStopReason implements GlobalEvent {
    APP_AUTO_CLOSED, SERVICE_STOPPED;
}
