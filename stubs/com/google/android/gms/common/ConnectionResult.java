package com.google.android.gms.common;

/** Stand-in for Play services ConnectionResult: the outcome of a failed connection (connections here do not fail). */
public final class ConnectionResult {
}
