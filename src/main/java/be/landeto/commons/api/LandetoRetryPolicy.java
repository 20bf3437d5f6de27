package be.landeto.commons.api;

import com.android.volley.DefaultRetryPolicy;

/**
 * Retry policy with a 15 second timeout, two retries and a backoff multiplier of 1, so the timeout
 * does not grow between attempts.
 */
public class LandetoRetryPolicy extends DefaultRetryPolicy {

    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 15 * 1000;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES = 2;

    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public LandetoRetryPolicy() {
        super(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
