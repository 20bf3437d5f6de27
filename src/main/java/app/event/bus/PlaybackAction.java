/*
 * Commands for media playback: resume, pause or stop.
 */
package app.event.bus;

public enum PlaybackAction {
    RESUME,
    PAUSE,
    STOP
}
