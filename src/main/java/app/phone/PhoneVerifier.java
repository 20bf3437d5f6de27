/*
 * Starts phone-number checks as PhoneVerificationTask runs on a single-thread executor, so
 * requests run one at a time in the order they were sent; the service field must be set before a
 * task reaches doInBackground.
 */
package app.phone;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import n.a.f.q.net.WebserviceClient;

public class PhoneVerifier {

    public interface VerificationCallback {
        void onResult(int code);
    }

    public Executor executor = Executors.newSingleThreadExecutor();
    public Context context;
    public WebserviceClient service;

    public void verifyPhoneNumber(String phoneNumber, String language,
                                  VerificationCallback callback) {
        PhoneVerificationTask task = new PhoneVerificationTask(this, phoneNumber,
            language, callback);
        task.executeOnExecutor(executor);
    }
}
