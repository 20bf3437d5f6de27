package app.event.bus;

/**
 * Why the service stopped: closed automatically by the app or stopped directly.
 */
public enum ServiceStopReason {
    APP_AUTO_CLOSED, SERVICE_STOPPED;
}
