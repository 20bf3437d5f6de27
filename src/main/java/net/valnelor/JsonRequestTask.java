/*
 * Performs one HTTP request off the main thread and delivers the reply as a JSON object to an
 * optional callback. Callers set the method, URL and optional body through a constructor, and fill
 * headers and listener before starting the task. doInBackground stores the status in responseCode.
 * onPostExecute then calls onSuccess for status 200 and onError with the parsed body and the
 * status otherwise.
 */
package net.valnelor;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.net.touring.callback.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonRequestTask extends AsyncTask<Void, Void, JSONObject> {

    public static final String TAG = "a";
    public String url;
    public String method;
    public HashMap<String, String> headers;
    public String body;
    public int responseCode;
    public JsonResponseCallback listener;

    public JsonRequestTask(Context context, String method, String url) {
        this.url = url;
        this.method = method;
    }

    public JsonRequestTask(Context context, String method, String url, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    /**
     * Joins lines without separators, so the lines {"a": and 1} become {"a":1}; the reader and its
     * stream are closed once the end is reached.
     */
    public final String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder data = new StringBuilder();
        String response;
        while ((response = in.readLine()) != null) {
            data.append(response);
        }

        in.close();
        return data.toString();
    }

    @Override
    public JSONObject doInBackground(Void... params) {
        JSONObject returnObject = null;
        // -1 means no status was received; if connecting fails it stays -1, and the listener gets
        // onError with -1.
        responseCode = -1;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(this.url).openConnection();
            con.setRequestMethod(this.method);
            // 10 s each for connecting and for reading.
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(10 * 1000);

            if (this.headers != null && this.headers.size() > 0) {
                Set<Map.Entry<String, String>> set = this.headers.entrySet();
                Iterator<Map.Entry<String, String>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> mentry = iterator.next();
                    con.setRequestProperty(mentry.getKey(), mentry.getValue());
                }
            }

            // Only POST sends the body, and other methods ignore it. writeBytes keeps only the low
            // 8 bits of each char, and a null body throws into the catch.
            if (this.method.equals("POST")) {
                con.setDoOutput(true);
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.writeBytes(this.body);
                wr.flush();
                wr.close();
            }

            this.responseCode = con.getResponseCode();
            // For a status of 400 or above, getInputStream throws, and the catch reads the error
            // stream instead.
            String responseString = readStream(con.getInputStream());
            if (TextUtils.isEmpty(responseString)) {
                // An empty reply gives an empty object rather than null.
                returnObject = new JSONObject();
            } else {
                if (responseString.startsWith("{")) {
                    returnObject = (JSONObject) new JSONTokener(responseString).nextValue();
                } else {
                    // Any reply not starting with { is read as an array, and only its first object
                    // is kept: [{"id":1},{"id":2}] yields {"id":1}. Other text throws into the
                    // catch.
                    JSONArray jsonArray = (JSONArray) new JSONTokener(responseString).nextValue();
                    returnObject = jsonArray.getJSONObject(0);
                }
            }


        } catch (Exception e) {

            Log.e(TAG, e.getMessage());

            if (con != null) {
                try {
                    // The server's error body is returned when it parses as an object; the finally
                    // block still disconnects before the return.
                    String responseString = readStream(con.getErrorStream());
                    JSONObject msgObject = (JSONObject) new JSONTokener(
                            responseString).nextValue();
                    return msgObject;
                } catch (Exception e2) {
                    Log.e(TAG,
                            "The following error occurred whilst doing a Voyago request: "
                                    + e2.getMessage());
                }
                // Returns whatever was set before the failure, which is usually null.
                return returnObject;
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return returnObject;
    }

    @Override
    public void onPostExecute(JSONObject result) {
        if (listener != null) {
            // Only exactly 200 counts as success; for example, 201 or 204 goes to onError together
            // with that code.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                listener.onSuccess(result);
            } else {
                listener.onError(result, responseCode);
            }
        }
    }
}
