package com.garvevo.mobilesdk.publisher.persistence;

/** Stand-in for the Garvevo ad SDK's DAOException: a failed read or write of the SDK's storage. */
public class DAOException extends Exception {
}
