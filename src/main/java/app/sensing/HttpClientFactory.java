/*
 * Supplies an OkHttpClient with default builder settings; INSTANCE is one shared function object,
 * but every invoke builds a new, separate client.
 */
package app.sensing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class HttpClientFactory extends Lambda implements Function0 {
  public static final HttpClientFactory INSTANCE = new HttpClientFactory();

  public HttpClientFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    return httpClientBuilder.build();
  }
}
