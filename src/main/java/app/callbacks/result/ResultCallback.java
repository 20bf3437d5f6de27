/*
 * Callback that receives a LoginResult object through its onResult method.
 */
package app.callbacks.result;

import app.model.LoginResult;

public interface ResultCallback {
    void onResult(LoginResult obj);
}
