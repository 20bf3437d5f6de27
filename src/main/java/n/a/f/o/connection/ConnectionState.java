/*
 * States carried on the internet bus returned by ConnectionBuses.getBusHasInternetConnection.
 */
package n.a.f.o.connection;

public enum ConnectionState {
    INTERNET,
    NO_INTERNET,
    NO_INTERNET_LONG
}
