/*
 * Sends account requests (external registration, registration check, password-grant login,
 * external-login listing, password reset and password change), each as a JsonRequestTask built on
 * the stored appContext. Each method builds its headers and an optional body, sets the task's
 * listener to the caller's callback, attaches the headers, and then calls execute, so results
 * reach the caller only through that callback. Calls that need a user token put it after "Bearer "
 * in an Authorization header. createGson is separate from the requests: it builds a Gson that
 * reads and writes booleans through one BooleanIntAdapter.
 */
package accountapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.json.adapter.BooleanIntAdapter;
import app.net.touring.callback.JsonResponseCallback;
import net.valnelor.JsonRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {
    static {
        AccountApi.class.getSimpleName();
    }
    public AccountApi(Context context) {
        this.appContext = context;
    }

    /**
     * Sends a GET with the Authorization header and no body. The token is concatenated as given,
     * so a null token gives the header value "Bearer null".
     */
    public void fetchRegisterExternal(String accessToken, JsonResponseCallback responseHandler) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        JsonRequestTask requestTask = new JsonRequestTask(this.appContext, "GET", "https://api.service.example/api/Account/RegisterExternal");
        requestTask.listener = responseHandler;
        requestTask.headers = headers;
        requestTask.execute(new Void[0]);
    }

    /**
     * Has the same shape as fetchRegisterExternal and differs only in the endpoint path
     * (IsRegister).
     */
    public void checkRegistered(String token, JsonResponseCallback responseHandler) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        JsonRequestTask requestTask = new JsonRequestTask(this.appContext, "GET", "https://api.service.example/api/Account/IsRegister");
        requestTask.listener = responseHandler;
        requestTask.headers = headers;
        requestTask.execute(new Void[0]);
    }

    /**
     * Both values are URL-encoded as UTF-8 and placed in a form body after grant_type=password.
     * For example, user "a b" and password "p&q" give
     * grant_type=password&username=a+b&password=p%26q. If encoding throws, the method returns
     * without building a task and without calling the callback.
     */
    public void login(String username, String password, JsonResponseCallback callback) {
        String encUserName = null;
        String encPassword = null;
        try {
            encUserName = URLEncoder.encode(username, "UTF-8");
            encPassword = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e){
            return;
        }
        String body = String.format("grant_type=password&username=%s&password=%s", new Object[]{encUserName, encPassword});
        HashMap<String, String> headers = new HashMap();
        // The form content type matches the urlencoded body built above. This request carries no
        // Authorization header.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        JsonRequestTask task = new JsonRequestTask(this.appContext, "POST", "https://api.service.example/Token", body);
        task.listener = callback;
        task.headers = headers;
        task.execute(new Void[0]);
    }

    /**
     * Sends a GET with no headers or body. The query string is already percent-encoded in the
     * constant URL, where %2F is a slash.
     */
    public void fetchExternalLogins(JsonResponseCallback callback) {
        JsonRequestTask task = new JsonRequestTask(this.appContext, "GET", "https://api.service.example/api/Account/ExternalLogins?returnUrl=%2F&generateState=true");
        task.listener = callback;
        task.execute(new Void[0]);
    }

    /**
     * Posts {"Email": username} as JSON. If put throws, the callback gets onError(null, 400) and
     * execution still continues to build and send the request below.
     */
    public void requestPasswordReset(String username, JsonResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Email", username);
        }catch (JSONException ex){
            if (callback != null) {
                callback.onError(null, 400);
            }
        }

        HashMap<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json");
        JsonRequestTask task = new JsonRequestTask(this.appContext, "POST", "https://api.service.example/api/Account/lostPassword", jsonObject.toString());
        task.headers = headers;
        task.listener = callback;
        task.execute(new Void[0]);
    }

    /**
     * Posts the three password fields as JSON with both the JSON content type and the bearer
     * token. A JSONException is handled in the same way as in requestPasswordReset.
     */
    public void changePassword(String oldPassword, String newPassword, String confirmPassword, String accessToken, JsonResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OldPassword", oldPassword);
            jsonObject.put("NewPassword", newPassword);
            jsonObject.put("ConfirmPassword", confirmPassword);
        } catch (JSONException ex) {
            if (callback != null) {
                callback.onError(null, 400);
            }
        }

        HashMap<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + accessToken);
        JsonRequestTask task = new JsonRequestTask(this.appContext, "POST", "https://api.service.example/api/Account/ChangePassword", jsonObject.toString());
        task.headers = headers;
        task.listener = callback;
        task.execute(new Void[0]);
    }

    /**
     * Registers the same adapter for Boolean.class and Boolean.TYPE, so it handles wrapper Boolean
     * fields and primitive boolean fields alike. A new Gson is built on every call.
     */
    public final Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        BooleanIntAdapter adapter = new BooleanIntAdapter();
        gsonBuilder.registerTypeAdapter(Boolean.class, adapter);
        gsonBuilder.registerTypeAdapter(Boolean.TYPE, adapter);
        return gsonBuilder.create();
    }

    /**
     * This context is passed to every JsonRequestTask. The field is public and can be reassigned
     * after construction.
     */
    public Context appContext;
}
