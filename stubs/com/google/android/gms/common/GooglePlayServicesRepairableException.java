package com.google.android.gms.common;

/** Stand-in for Play services GooglePlayServicesRepairableException: Play services need a user action (never thrown here). */
public class GooglePlayServicesRepairableException extends Exception {
}
