package app.data;

/**
 * Request addresses as they are sent.
 */
public final class RequestUrls {
    private RequestUrls() {
    }

    /** The address without surrounding blanks; it already carries every parameter. */
    public static String build(String url) {
        // Only outer blanks are removed; null stays null and nothing is encoded.
        return url != null ? url.trim() : null;
    }
}
