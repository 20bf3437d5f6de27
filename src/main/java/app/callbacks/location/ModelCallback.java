/*
 * Callback that delivers an EmailCheckResult model to its receiver.
 */
package app.callbacks.location;

import app.model.EmailCheckResult;

public interface ModelCallback {

    void onModel(EmailCheckResult userResult);

}
