/*
 * Lists the three launch stages, from splash screen through launched to closed, as values carried
 * on the launch-state bus.
 */
package app.bus;

public enum AppLaunchState {
    SPLASH_SCREEN,
    LAUNCHED,
    CLOSED
}
