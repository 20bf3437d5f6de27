/*
 * Receives one request's outcome: the body on success, or the body and status on error.
 */
package app.net.touring.callback;

import org.json.JSONObject;

public interface JsonResponseCallback
{
    void onSuccess(JSONObject result);

    void onError(JSONObject result, int statusCode);
}
