package com.garvevo.mobilesdk.publisher.vast.cache;

import com.garvevo.mobilesdk.publisher.ErrorCause;

/** Stand-in for the Garvevo ad SDK's IncompleteConfigurationException: the app lacks what video caching needs. */
public class IncompleteConfigurationException extends Exception {
    private final ErrorCause errorCause;

    public IncompleteConfigurationException(ErrorCause errorCause, String message) {
        super(message);
        this.errorCause = errorCause;
    }
}
