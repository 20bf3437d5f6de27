/*
 * Fetches a JSON configuration with a blocking GET inside an Anko async context and posts the
 * outcome to the UI thread. invoke builds the URL from baseUrl and urlPath through
 * CITSPriorityManager and runs the call on its shared OkHttp client. It then takes one of three
 * branches: a 404 answer, any other failure, or a 200 answer whose fields are packed into a
 * PriorityFallbackHandler. Each branch posts its handler with uiThread, and the response is closed
 * afterwards.
 */
package app.sensing;

import landeto.cits.sdk.core.extensions.JSONObject_ExtensionsKt;
import landeto.cits.sdk.core.manager.CITSPriorityManager;
import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import unnamed.PriorityResultHandler;

public final class FetchOAuthConfig extends Lambda implements Function1 {
  public final CITSBaseURL baseUrl;
  public final String urlPath;
  /**
   * Receives the final result; PriorityFallbackHandler reads it through this instance.
   */
  public final Function1 callback;

  public FetchOAuthConfig(CITSBaseURL baseUrl, String urlPath, Function1 callback) {
    super(1);
    this.baseUrl = baseUrl;
    this.urlPath = urlPath;
    this.callback = callback;
  }

  @Override
  public Object invoke(Object context) {
    try {
      AnkoAsyncContext actionReceiver = (AnkoAsyncContext) context;
      Response httpResponse;
      if (actionReceiver == null) {
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
      }
      Response httpResponse2 = null;
      try {
        OkHttpClient okHttpClient = CITSPriorityManager.INSTANCE.getOkHttpClient();
        Request.Builder httpRequestBuilder = new Request.Builder();
        httpRequestBuilder.url(CITSPriorityManager.INSTANCE.getRequestUrl(this.baseUrl, this.urlPath));
        httpRequestBuilder.get();
        Call call = okHttpClient.newCall(httpRequestBuilder.build());
        // Any exception from building or executing the call is swallowed and leaves httpResponse2
        // null, so a network error falls into the non-404 failure branch.
        httpResponse2 = call.execute();
      } catch (Exception e) {
      }
      // A null response passes this test, so only a real 404 status reaches the else branch that
      // posts handler code 1.
      if (httpResponse2 == null || httpResponse2.code() != 404) {
        // Only status 200 counts as success; for example, a 500 or a 204 posts handler code 0.
        boolean succeeded = httpResponse2 != null && (httpResponse2.code() == 200);
        if (!succeeded) {
          AsyncKt.uiThread(actionReceiver, new PriorityResultHandler(0, this));
          httpResponse = httpResponse2;
        } else {
          ResponseBody body;
          JSONObject jSONObject = new JSONObject((httpResponse2 == null || (body = httpResponse2.body()) == null) ? null : body.string());
          // getStringOrNull gives null for a missing key instead of failing, so each field may be
          // null.
          String clientId = JSONObject_ExtensionsKt.getStringOrNull(jSONObject, "oauthClientID");
          String secret = JSONObject_ExtensionsKt.getStringOrNull(jSONObject, "oauthSecret");
          String defaultType = JSONObject_ExtensionsKt.getStringOrNull(jSONObject, "defaultType");
          String defaultSubType = JSONObject_ExtensionsKt.getStringOrNull(jSONObject, "defaultSubType");
          Long providerId = null;
          String providerIdText = JSONObject_ExtensionsKt.getStringOrNull(jSONObject, "providerID");
          if (providerIdText != null) {
            // a provider id that is not a valid number is passed on as null
            try {
              providerId = Long.valueOf(Long.parseLong(providerIdText));
            } catch (NumberFormatException e) {
              providerId = null;
            }
          }
          // The parsed values travel to the UI thread inside the handler, which builds the result
          // there.
          AsyncKt.uiThread(actionReceiver, new PriorityFallbackHandler(this, clientId, secret, defaultType, defaultSubType, providerId));
          httpResponse = httpResponse2;
        }
      } else {
        AsyncKt.uiThread(actionReceiver, new PriorityResultHandler(1, this));
        httpResponse = httpResponse2;
      }
      // Closing releases the response whether or not its body was read.
      if (httpResponse != null) {
        httpResponse.close();
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as from JSON parsing) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
