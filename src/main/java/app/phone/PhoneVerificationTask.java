/*
 * Runs one phone-number check off the main thread. doInBackground posts a JSON body with the
 * number and language through the verifier's WebserviceClient. onPostExecute turns the reply into
 * an integer code and passes it to the callback.
 */
package app.phone;

import android.os.AsyncTask;

import app.util.LocalizedText;

import org.json.JSONObject;

public class PhoneVerificationTask extends AsyncTask<Void, Void, String> {

    public final PhoneVerifier verifier;
    public final String phoneNumber;
    public final String language;
    public final PhoneVerifier.VerificationCallback callback;

    public PhoneVerificationTask(PhoneVerifier verifier,
                                 String phoneNumber, String language,
                                 PhoneVerifier.VerificationCallback callback) {
        this.verifier = verifier;
        this.phoneNumber = phoneNumber;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... args) {
        // Any failure while building or posting the request is logged and leaves the result null.
        String result = null;
        try {
            JSONObject root = new JSONObject();
            root.put("phonenumber", this.phoneNumber);
            root.put("language", this.language);
            String data = root.toString();
            result = this.verifier.service.postData("https://service.phonecheck.example/validate_phone", data, "application/json");
        } catch (Exception e) {
            LocalizedText.logException("Exception verifying phone number: ", e);
        }

        return result;
    }

    @Override
    public void onPostExecute(String result) {
        // -1 is passed on when the reply is null, is not valid JSON or has no "result" field. For
        // example, a null result makes the JSONObject constructor throw, and the inner catch
        // handles it.
        int code = -1;
        try {
            try {
                JSONObject response = new JSONObject(result);
                if (response.has("result")) {
                    code = response.getInt("result");
                }
            } catch (Exception e) {
                String msg = "Exception parsing result: " + e;
            }
        } finally {
            // The callback runs in the finally block, so whenever it is set it gets a code on
            // every path.
            if (this.callback != null) {
                this.callback.onResult(code);
            }
        }
    }
}
